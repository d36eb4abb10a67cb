/*
 * Loads and shows TouTiao full-screen video ads. initApp must run first to get the shared manager.
 * The first loadAd finds no adNative, so it goes through onAdInit, which builds the request slot
 * from the screen size and calls loadAd again. A loaded ad is kept until one showAd plays it;
 * closing it reports success and preloads the next ad while the activity is still held. A show
 * requested before an ad is ready starts a load, and BaseAd.onLoadResult replays it when that load
 * succeeds.
 */
package com.talvavia.toutiao;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talvavia.ad.util.ScreenUtil;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.config.AdEnvironment;
import com.talvavia.adbase.api.AdShowCallback;

public class TouTiaoInterstitialAd extends BaseAd<TouTiaoConfig> {
    private TTFullScreenVideoAd fullScreenAd;
    private TTAdManager adManager;
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Set by onAdInit and cleared by onAdDestroy. The SDK listeners read it to report results and
     * to reload after a close.
     */
    private Activity activity;

    public TouTiaoInterstitialAd(@NonNull TouTiaoConfig config) {
        super(config);
    }

    @Override
    public void onAdInit(final Activity activity) {
        this.activity = activity;
        //创建TTAdNative对象
        int adWidth = ScreenUtil.getScreenWidth(activity);
        int adHeight = ScreenUtil.getScreenHeight(activity);
        // adManager is null unless initApp ran first, in which case this throws.
        adNative = adManager.createAdNative(activity.getApplicationContext());

        //创建广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(getConfig().adPos)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(2)
                .build();
        loadAd(activity);

    }

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


        @Override
        public void onAdShow() {
            onShow();
            log("TouTiaoFulInterstitial", "onAdShow: ");
        }

        @Override
        public void onAdVideoBarClick() {
            log("TouTiaoFulInterstitial", "onAdVideoBarClick: ");
            onClick();
        }

        @Override
        public void onAdClose() {
            log("TouTiaoFulInterstitial", "onAdClose: ");
            onClose();
            displaySuccess();
            if (activity != null) {
                loadAd(activity);
            }
        }

        @Override
        public void onVideoComplete() {
            log("TouTiaoFulInterstitial", "onVideoComplete: ");
        }

        @Override
        public void onSkippedVideo() {
            log("TouTiaoFulInterstitial", "onSkippedVideo: ");
        }
    };

    private TTAdNative.FullScreenVideoAdListener adListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            log("TouTiaoFulInterstitial", "onError: code: " + code + "message: " + message);
            // Tells the prepare listener the load failed, and tells the caller of a pending show
            // through displayFail.
            onLoadResult(activity, false);
            displayFail(message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            log("TouTiaoFulInterstitial", "onFullScreenVideoAdLoad: ");
            fullScreenAd = ttFullScreenVideoAd;
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // With a show pending, this replays showAd, which now finds the ad ready.
            onLoadResult(activity, true);
        }

        @Override
        public void onFullScreenVideoCached() {
            log("TouTiaoFulInterstitial", "onFullScreenVideoCached: ");
        }
    };

    @Override
    public void initApp(Application application, AdEnvironment env) {
        super.initApp(application, env);
        adManager = TouTiaoSdk.doInit(application, getConfig().adKey, getConfig().appName, getConfig().isDebug);
    }

    @Override
    public boolean isAdReady(Activity activity) {
        boolean hasAd = fullScreenAd != null;
        log("TouTiaoFulInterstitial", "isAdReady: " + hasAd);
        return hasAd;
    }

    @Override
    public void loadAd(Activity activity) {
        log("TouTiaoFulInterstitial", "loadAd: ");
        // On the first call this fires, then onAdInit calls loadAd again, so listeners see
        // onRequest twice for that one load.
        onRequest();
        if (adNative != null) {
            adNative.loadFullScreenVideoAd(adSlot, adListener);
        } else {
            onAdInit(activity);
        }
    }

    @Override
    public boolean supportMultiProcess() {
        return false;
    }


    @Override
    public void onAdDestroy(Activity activity) {
        this.activity = null;
    }

    @Override
    public void showAd(Activity activity, boolean pendingShow, @Nullable Object param, AdShowCallback callback) {
        super.showAd(activity, pendingShow, param, callback);
        log("TouTiaoFulInterstitial", "showAd: ");
        if (isAdReady(activity)) {
            fullScreenAd.showFullScreenVideoAd(activity);
            // Dropped once shown, so each loaded ad plays only once. The next ad comes from the
            // reload in onAdClose.
            fullScreenAd = null;
        } else {
            // The pendingShow value recorded by super decides whether the ad shows when this load
            // finishes.
            loadAd(activity);

        }
    }


}
