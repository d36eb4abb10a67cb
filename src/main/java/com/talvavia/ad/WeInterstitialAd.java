/*
 * Holds the interstitial ads as one shared group; showInterstitial shows one through AdGroup's
 * weighted pick, and unlike WeAd this group has no lifecycle hooks.
 */
package com.talvavia.ad;

import android.app.Activity;

import com.talvavia.ad.listener.AdShowListener;

/**
 * 插屏广告
 */
public class WeInterstitialAd extends AdGroup {
    private static WeInterstitialAd instance = new WeInterstitialAd();

    public static WeInterstitialAd getInstance() {
        return instance;
    }

    public void showInterstitial(Activity activity, AdShowListener listener) {
        show(activity, listener);
    }
}
