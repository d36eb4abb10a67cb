/*
 * Loads and shows TouTiao rewarded video ads and turns the watch outcome into a success or failure
 * on the show callback. initApp must run before onAdInit, which builds the slot and adNative.
 * loadAd then requests one ad unless AdFailureManager says this config has failed too often;
 * failures are counted, and the count is reset when an ad loads. showAd plays a loaded ad with
 * fresh listeners that report the reward and track download state for click toasts. With no ad, it
 * initializes, loads and fails at once. The ad is cleared on close, so each one plays once.
 */
package com.talvavia.toutiao;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talvavia.ad.AdFailureManager;
import com.talvavia.ad.util.ScreenUtil;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.config.AdEnvironment;
import com.talvavia.adbase.api.AdShowCallback;

public class TouTiaoRewardAd extends BaseAd<TouTiaoConfig> {
    TTAdManager adManager;
    TTAdNative adNative;
    AdSlot adSlot;
    TTRewardVideoAd rewardVideoAd;
    int downloadState = 1; // 1未开始，2开始下载，3下载完成

    public TouTiaoRewardAd(TouTiaoConfig config) {
        super(config);
    }

    @Override
    public void initApp(Application application, AdEnvironment env) {
        super.initApp(application, env);
        adManager = TouTiaoSdk.doInit(application, getConfig().adKey, getConfig().appName, getConfig().isDebug);
    }

    @Override
    public void onAdInit(Activity activity) {
        int adWidth = ScreenUtil.getScreenWidth(activity);
        int adHeight = ScreenUtil.getScreenHeight(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(getConfig().adPos) //广告位id
                .setUserID(getConfig().userName)
                .setImageAcceptedSize(adWidth, adHeight ) //期望的广告图片尺寸
                .setAdCount(1) //请求1条广告
                .setOrientation(2)
                .build();
        // Created from the activity itself. onAdDestroy drops it, and the next loadAd or showAd
        // rebuilds it here.
        adNative = adManager.createAdNative(activity);
        log("toutiao_tag", "init");
    }

    @Override
    public boolean isAdReady(Activity activity) {
        return rewardVideoAd != null;
    }

    @Override
    public void loadAd(final Activity activity) {
        // Past the failure threshold nothing is requested; the stop is only reported.
        if (AdFailureManager.getInstance().hasReachFailTimesThreshold(getConfig())) {
            AdFailureManager.getInstance().reportStopLoad(activity, getConfig());
        } else {
            if (adNative != null) {
                log("toutiao_tag", "load");
                onRequest();
                // Results go only to AdFailureManager and rewardVideoAd. onLoadResult is not
                // called here, so BaseAd's pending show is not replayed when this load finishes.
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AdFailureManager.getInstance().addAndReportFailTimes(activity, getConfig(), code, message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        log("toutiao_tag", "onRewardVideoAdLoad");
                        AdFailureManager.getInstance().resetFailTimes(getConfig());
                        rewardVideoAd = ttRewardVideoAd;
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }
                });
            } else {
                // With no adNative this call only initializes. Nothing loads until loadAd runs
                // again, as showAd does right after.
                onAdInit(activity);
            }
        }
    }

    @Override
    public void showAd(final Activity activity, boolean pendingShow, Object param, AdShowCallback callback) {
        super.showAd(activity, pendingShow, param, callback);
        if (rewardVideoAd != null) {
            log("toutiao_tag", "show ad");
            // Reset for each show, then moved to 2 and 3 by the download listener below. The click
            // toast reads it.
            downloadState = 1;
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                // One flag per show, since each showAd call builds a new listener.
                private boolean skipped = false;

                @Override
                public void onAdShow() {
                    onShow();
                    log("toutiao_tag", "on ad show");
                }

                @Override
                public void onAdVideoBarClick() {
                    log("toutiao_tag", "on ad video bar click");
                    String message = "开始下载";
                    if (downloadState == 2) {
                        message = "下载中...";
                    } else if (downloadState == 3) {
                        message = "已下载";
                    }
                    // Shown on every bar click. The text is picked by downloadState, so a click
                    // during a download gets the in-progress message.
                    Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSkippedVideo() {
                    // Skipping ends this showing in failure; a verify that follows reports nothing.
                    skipped = true;
                    displayFail("完整观看广告,才有奖励哦～");
                }

                @Override
                public void onAdClose() {
                    log("toutiao_tag", "on ad close");
                    if (rewardVideoAd != null) {
                        // Clearing the ad makes isAdReady false. No new load starts here, so the
                        // next showAd fails and reloads.
                        rewardVideoAd = null;
                    }
                }

                @Override
                public void onVideoComplete() {
                    log("toutiao_tag", "on ad video complete");
                }

                @Override
                public void onVideoError() {
                    log("toutiao_tag", "onVideoError");
                }

                @Override
                public void onRewardVerify(boolean isSuccess, int rewardAmount, String rewardName) {
                    log("toutiao_tag", "on ad reward verify, verify:" + isSuccess + " amount:" + rewardAmount + " name:" + rewardName);
                    if (skipped) {
                        return;
                    }
                    // A verified reward is the only path to displaySuccess, which also clears the
                    // callback so nothing later reaches it.
                    if (isSuccess) {
                        displaySuccess();
                    } else {
                        displayFail("完整观看广告,才有奖励哦～");
                    }
                }
            });
            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    log("toutiao_tag", "download on idle");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    log("toutiao_tag", "download active");
                    downloadState = 2;
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    log("toutiao_tag", "download Paused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    log("toutiao_tag", "download failed");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    log("toutiao_tag", "download finished");
                    downloadState = 3;
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    log("toutiao_tag", "download installed");
                }
            });
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            // Initializes first so that loadAd finds an adNative and requests an ad. This show
            // still fails at once and is not retried when the load ends.
            onAdInit(activity);
            loadAd(activity);
            displayFail("广告未加载");
        }
    }

    @Override
    public void onAdDestroy(Activity activity) {
        // Dropping both forces the next loadAd or showAd to rebuild adNative through onAdInit and
        // load a fresh ad.
        if (adNative != null) {
            adNative = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }
}
