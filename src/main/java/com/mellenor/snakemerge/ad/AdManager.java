/*
 * Starts the ad SDK. Interstitial and video ad objects are collected in two static lists. initApp
 * then receives a config object, an image-loader bridge and the shared environment. injectAd runs
 * first inside initAdSdk, so AdConfigFactory fills the lists before the builder reads them. The
 * server-config callback is answered at once with the locally built AdSettings.
 */
package com.mellenor.snakemerge.ad;

import android.app.Application;
import android.widget.ImageView;

import com.talvavia.ad.AdSdk;
import com.talvavia.ad.config.AdSettings;
import com.talvavia.ad.config.WeAdConfig;
import com.talvavia.ad.listener.AdEventListener;
import com.talvavia.ad.listener.AdSdkConfig;
import com.talvavia.ad.listener.ServerConfigCallback;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.config.AdEnvironment;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    private static ArrayList<BaseAd> interstitialAds = new ArrayList<>();
    private static ArrayList<BaseAd> videoAds = new ArrayList<>();


    public static void addVideoAd(BaseAd ad) {
        // Null ads and null lists are ignored, and duplicates are kept.
        if (ad != null) {
            videoAds.add(ad);
        }
    }

    public static void addVideoAd(List<BaseAd> ads) {
        if (ads != null) {
            videoAds.addAll(ads);
        }
    }

    public static void addInterstAd(BaseAd ad) {
        if (ad != null) {
            interstitialAds.add(ad);
        }
    }

    public static void addInterstAd(List<BaseAd> ads) {
        if (ads != null) {
            interstitialAds.addAll(ads);
        }
    }

    static void initAdSdk(final Application application, AdEventListener eventListener) {
        // Must come first, because injectAd fills interstitialAds and videoAds, which the builder
        // below reads.
        final AdSettings adConfig = AdConfigFactory.injectAd();
        AdSdk.initApp(new AdSdkConfig() {
            @Override
            public WeAdConfig getWeAdConfig() {
                return WeAdConfig.newBuilder(application)
                        .addInterstitialAds(interstitialAds)
                        .addVideoAds(videoAds)
                        .setDebug(true);
            }

            @Override
            public void getServerConfig(ServerConfigCallback callback) {
                if (callback != null) {
                    callback.callback(adConfig);
                }
            }
        }, new com.talvavia.ad.image.loader.ImageLoader() {
            @Override
            public void preLoad(String... urls) {
                // A null varargs array is ignored. The try wraps the whole loop, so the first
                // failing url prints its stack trace and the remaining urls are skipped.
                if (urls == null) return;
                try {
                    for (String url : urls) {
                        ImageLoader.preload(SMApplication.getInstance(), url);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void load(ImageView imageView, String url) {
                ImageLoader.loadNormalImage(url, imageView);
            }
        }, adEnvironment, eventListener);
    }

    /**
     * Static field set at class load, so it is ready before initAdSdk reads it; one instance is
     * shared by every init.
     */
    private static AdEnvironment adEnvironment = new AdEnvironment();
}
