/*
 * Holds the rewarded video ads as one shared group. showAd goes through AdGroup's weighted pick,
 * and the group's ads can be hooked to LifecycleDispatcher.
 */
package com.talvavia.ad;

import android.app.Activity;

import com.talvavia.ad.listener.AdShowListener;
import com.talvavia.adbase.BaseAd;
import com.talvavia.framework.LifecycleDispatcher;

/**
 * 激励视频广告
 */
public class WeAd extends AdGroup {
    private static WeAd instance = new WeAd();

    public static WeAd getInstance() {
        return instance;
    }

    /**
     * Its ads then hear the game activity's callbacks through LifecycleDispatcher.
     */
    public void registerActivityLifeCycle() {
        for (BaseAd ad : getAds()) {
            // register skips ads already on its list, so calling this twice adds nothing.
            LifecycleDispatcher.getInstance().register(ad);
        }
    }

    public void unregisterActivityLifeCycle() {
        for (BaseAd ad : getAds()) {
            LifecycleDispatcher.getInstance().unregister(ad);
        }
    }

    public void showAd(Activity activity, AdShowListener listener) {
        show(activity, listener);
    }
}
