/*
 * Collects the host's ads for AdSdk.initApp through chained calls that start with newBuilder,
 * which stores the application the ads are initialised with.
 */
package com.talvavia.ad.config;

import android.app.Application;

import com.talvavia.adbase.BaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads AdSdk starts: interstitial ads and video ads. Each builder call returns this config.
 */
public class WeAdConfig {
    private Application application;
    private List<BaseAd> interstitialAds = new ArrayList<>();
    private List<BaseAd> videoAds = new ArrayList<>();
    /**
     * False unless setDebug is called.
     */
    private boolean debug;

    public static WeAdConfig newBuilder(Application application) {
        WeAdConfig config = new WeAdConfig();
        config.application = application;
        return config;
    }

    public WeAdConfig addInterstitialAds(List<BaseAd> ads) {
        // Adds to the list rather than replacing it, so two calls keep both sets of ads in call
        // order.
        interstitialAds.addAll(ads);
        return this;
    }

    public WeAdConfig addVideoAds(List<BaseAd> ads) {
        videoAds.addAll(ads);
        return this;
    }

    public WeAdConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public List<BaseAd> getInterstitialAds() {
        // Returns the config's own list, which AdSdk hands to WeInterstitialAd as it is.
        return interstitialAds;
    }

    public List<BaseAd> getVideoAds() {
        return videoAds;
    }

    public boolean isDebug() {
        return debug;
    }
}
