/*
 * Chooses which ads of one kind load and show. The ads come from AdSdk's config; the switch and
 * weights come from the settings callback. Every call rebuilds the list of ads that take part, so
 * new settings apply at once. show draws one of them at random in proportion to its weight and
 * reports the result with the chosen ad's name.
 */
package com.talvavia.ad;

import android.app.Activity;

import com.talvavia.ad.config.AdChannelConfig;
import com.talvavia.ad.listener.AdShowListener;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.api.AdShowCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The ads of one kind, video (WeAd) or interstitial (WeInterstitialAd). Only ads whose name the
 * settings list with a weight above 0 take part, and none with the ad switch off.
 */
abstract class AdGroup {
    private List<BaseAd> ads = new ArrayList<>();
    private boolean adSwitch;
    /**
     * Empty, and the switch false, until settings arrive, so before then no ad takes part.
     */
    private List<AdChannelConfig> channels = new ArrayList<>();
    private Random random = new Random();

    void setAds(List<BaseAd> ads) {
        this.ads = ads;
    }

    void setSettings(boolean adSwitch, List<AdChannelConfig> channels) {
        this.adSwitch = adSwitch;
        this.channels = channels;
    }

    List<BaseAd> getAds() {
        return ads;
    }

    /**
     * The weight of the first channel that names the ad; 0 when none does.
     */
    private int weightOf(BaseAd ad) {
        for (AdChannelConfig channel : channels) {
            // Names must match exactly, case included, and a later channel with the same name is
            // never read.
            if (channel.name.equals(ad.getConfig().name)) {
                return channel.weight;
            }
        }
        return 0;
    }

    private List<BaseAd> activeAds() {
        List<BaseAd> active = new ArrayList<>();
        if (adSwitch) {
            for (BaseAd ad : ads) {
                if (weightOf(ad) > 0) {
                    active.add(ad);
                }
            }
        }
        return active;
    }

    public void onAdInit(Activity activity) {
        for (BaseAd ad : activeAds()) {
            ad.onAdInit(activity);
        }
    }

    public void onAdDestroy(Activity activity) {
        // Every ad is destroyed, switched off or not, so an ad initialised before the settings
        // changed is still torn down.
        for (BaseAd ad : ads) {
            ad.onAdDestroy(activity);
        }
    }

    public void loadAd(Activity activity) {
        for (BaseAd ad : activeAds()) {
            ad.loadAd(activity);
        }
    }

    public boolean checkAdReady(Activity activity) {
        for (BaseAd ad : activeAds()) {
            if (ad.isAdReady(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows one ad, picked by weight among the ready ones, or among all that take part when none
     * is ready: that ad's showAd then deals with its not being loaded.
     */
    void show(Activity activity, final AdShowListener listener) {
        List<BaseAd> active = activeAds();
        List<BaseAd> ready = new ArrayList<>();
        for (BaseAd ad : active) {
            if (ad.isAdReady(activity)) {
                ready.add(ad);
            }
        }
        // Every candidate has a weight above 0, so the total passed to nextInt is positive.
        List<BaseAd> candidates = ready.isEmpty() ? active : ready;
        if (candidates.isEmpty()) {
            listener.onFail("", "no ad takes part");
            return;
        }
        int pick = random.nextInt(totalWeight(candidates));
        BaseAd chosen = candidates.get(0);
        // Each ad covers a slice of [0, total) as wide as its weight. With weights A=1 and B=3,
        // pick 0 gives A and picks 1 to 3 give B. The slices cover the whole range, so the loop
        // always finds an ad.
        for (BaseAd ad : candidates) {
            pick -= weightOf(ad);
            if (pick < 0) {
                chosen = ad;
                break;
            }
        }
        // Kept in a final local so the callbacks can report which ad showed.
        final String name = chosen.getConfig().name;
        chosen.showAd(activity, false, null, new AdShowCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess(name);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(name, msg);
            }
        });
    }

    private int totalWeight(List<BaseAd> candidates) {
        int total = 0;
        for (BaseAd ad : candidates) {
            total += weightOf(ad);
        }
        return total;
    }
}
