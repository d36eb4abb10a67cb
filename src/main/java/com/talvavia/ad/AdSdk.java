/*
 * Wires up the ad layer at app start. The image loader goes to NetImageUtil, and each interstitial
 * and video ad is initialised and given a logger and a prepare listener. The two lists then go to
 * WeInterstitialAd and WeAd. The settings are asked for last, and the groups learn the switch and
 * weights only when the callback runs, so until then neither group loads or shows anything.
 */
package com.talvavia.ad;

import com.talvavia.ad.config.AdSettings;
import com.talvavia.ad.config.WeAdConfig;
import com.talvavia.ad.image.loader.ImageLoader;
import com.talvavia.ad.listener.AdEventListener;
import com.talvavia.ad.listener.AdSdkConfig;
import com.talvavia.ad.listener.ServerConfigCallback;
import com.talvavia.ad.util.LogUtil;
import com.talvavia.ad.util.NetImageUtil;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.PlatformAD;
import com.talvavia.adbase.api.AdLogger;
import com.talvavia.adbase.api.AdPrepareListener;
import com.talvavia.adbase.config.AdEnvironment;

import java.util.List;

/**
 * Starts the ad layer: every ad of the config gets its init, a logger and a prepare listener that
 * tells the event listener of it; the settings then say which ads WeAd and WeInterstitialAd use.
 */
public class AdSdk {

    public static void initApp(AdSdkConfig sdkConfig, ImageLoader imageLoader, AdEnvironment environment,
                               AdEventListener eventListener) {
        WeAdConfig config = sdkConfig.getWeAdConfig();
        NetImageUtil.init(imageLoader);
        initAds(config, config.getInterstitialAds(), PlatformAD.ADType.INTERSTITIAL, environment, eventListener);
        initAds(config, config.getVideoAds(), PlatformAD.ADType.VIDEO, environment, eventListener);
        WeInterstitialAd.getInstance().setAds(config.getInterstitialAds());
        WeAd.getInstance().setAds(config.getVideoAds());
        // Each time the callback runs, it replaces both groups' settings.
        sdkConfig.getServerConfig(new ServerConfigCallback() {
            @Override
            public void callback(AdSettings settings) {
                WeInterstitialAd.getInstance().setSettings(settings.ad_switch, settings.interstitialConfig);
                WeAd.getInstance().setSettings(settings.ad_switch, settings.videoConfig);
            }
        });
    }

    private static void initAds(WeAdConfig config, List<BaseAd> ads, final PlatformAD.ADType adType,
                                AdEnvironment environment, final AdEventListener eventListener) {
        for (BaseAd ad : ads) {
            // The name is read once, so the listener reports each event under the config's name;
            // the type comes from the list the ad was in, not from AdConfig.type.
            final String name = ad.getConfig().name;
            ad.getConfig().isDebug = config.isDebug();
            ad.initApp(config.getApplication(), environment);
            ad.setLog(new AdLogger() {
                @Override
                public void log(String tag, String msg) {
                    LogUtil.i(tag, msg);
                }
            });
            ad.setPrepareListener(new AdPrepareListener() {
                @Override
                public void onAdLoad(boolean success) {
                    // Load results are only logged; the event listener hears requests, shows,
                    // clicks and closes.
                    LogUtil.i("AdSdk", name + " " + adType + " loaded: " + success);
                }

                @Override
                public void onRequest() {
                    eventListener.onRequest(adType, name);
                }

                @Override
                public void onShow() {
                    eventListener.onShow(adType, name);
                }

                @Override
                public void onClick() {
                    eventListener.onClick(adType, name);
                }

                @Override
                public void onClose() {
                    eventListener.onClose(adType, name);
                }
            });
        }
    }
}
