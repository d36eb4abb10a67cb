/*
 * Static facade over the WeAd video singleton and the WeInterstitialAd singleton. The
 * package-private init and destroy hooks are used by AdChannel; the public check and show methods
 * are for the game. Each show method pairs the SDK's result listener with a start callback parked
 * in AdListener. The caller hears onStartShow when the SDK reports the ad displayed, and onSuccess
 * or onFail when the show ends.
 */
package com.mellenor.snakemerge.ad;

import android.app.Activity;

import com.talvavia.ad.WeAd;
import com.talvavia.ad.WeInterstitialAd;
import com.talvavia.ad.listener.AdShowListener;
import com.mellenor.snakemerge.util.LogUtils;

public class AdHelper {

    static void initVideo(final Activity activity) {
        LogUtils.i("ADHelper", "init video");
        // Video init also registers the SDK's activity lifecycle hook, and destroyVideo
        // unregisters it again.
        WeAd.getInstance().registerActivityLifeCycle();
        WeAd.getInstance().onAdInit(activity);
    }


    static void destroyVideo(final Activity activity) {
        LogUtils.i("ADHelper", "destroy video");
        WeAd.getInstance().unregisterActivityLifeCycle();
        WeAd.getInstance().onAdDestroy(activity);
    }

    static void initInterstitial(final Activity activity) {
        LogUtils.i("ADHelper", "init Interstitial");
        WeInterstitialAd.getInstance().onAdInit(activity);
    }


    static void destroyInterstitial(final Activity activity) {
        LogUtils.i("ADHelper", "destroy Interstitial");
        WeInterstitialAd.getInstance().onAdDestroy(activity);
    }

    /********************************** 激励被广告 *******************************************************/
    public static boolean checkVideo(final Activity activity) {
        LogUtils.i("ADHelper", "check video");
        // Each check first asks the SDK to load, then returns the readiness flag as it stands at
        // that moment.
        WeAd.getInstance().loadAd(activity);
        return WeAd.getInstance().checkAdReady(activity);
    }

    public static void showVideo(final Activity activity, final AdStartCallback startCallback) {
        LogUtils.i("ADHelper", "show video");
        // The start callback is parked in the shared AdListener, which runs it when the SDK
        // reports the video shown through onShow. Only one video callback is held, so a second
        // showVideo before the first ends replaces it.
        AdListener.getInstance().registerStartVideo(new Runnable() {
            @Override
            public void run() {
                if (startCallback != null) {
                    startCallback.onStartShow();
                }
            }
        });
        WeAd.getInstance().showAd(activity, new AdShowListener() {
            @Override
            public void onSuccess(String adId) {
                // Clearing here drops a start callback that never fired, for example when the ad
                // fails before it is shown, so it cannot run for a later ad.
                AdListener.getInstance().unregisterStartVideo();
                if (startCallback != null) {
                    startCallback.onSuccess();
                }
            }

            @Override
            public void onFail(String adId, String reason) {
                AdListener.getInstance().unregisterStartVideo();
                if (startCallback != null) {
                    // The SDK's reason is not passed on; callers always get this fixed message.
                    startCallback.onFail("视频广告播放失败");
                }
            }
        });
    }

    /********************************** 插屏被广告 *******************************************************/
    public static boolean checkInterstitial(final Activity activity) {
        LogUtils.i("ADHelper", "check Interstitial");
        WeInterstitialAd.getInstance().loadAd(activity);
        // Same load-then-check order as checkVideo.
        return WeInterstitialAd.getInstance().checkAdReady(activity);
    }

    public static void showInterstitial(final Activity activity, final AdStartCallback startCallback) {
        LogUtils.i("ADHelper", "show Interstitial");
        // Same pattern as showVideo, using the interstitial slot in AdListener.
        AdListener.getInstance().registerStartInterstitial(new Runnable() {
            @Override
            public void run() {
                if (startCallback != null) {
                    startCallback.onStartShow();
                }
            }
        });
        WeInterstitialAd.getInstance().showInterstitial(activity, new AdShowListener() {
            @Override
            public void onSuccess(String adId) {
                AdListener.getInstance().unregisterStartInterstitial();
                if (startCallback != null) {
                    startCallback.onSuccess();
                }
            }

            @Override
            public void onFail(String adId, String reason) {
                AdListener.getInstance().unregisterStartInterstitial();
                if (startCallback != null) {
                    startCallback.onFail("广告播放失败");
                }
            }
        });
    }
}
