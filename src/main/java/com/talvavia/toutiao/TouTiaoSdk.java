/*
 * Initializes the TouTiao ad SDK once per process and hands the same manager to every ad class.
 * Only the first doInit's app id, app name and debug flag are used; later calls return the stored
 * manager without rebuilding the config.
 */
package com.talvavia.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TouTiaoSdk {
    private static TTAdManager adManager;
    /**
     * Set only after init returns, so an init that throws leaves it false and the next doInit
     * tries again.
     */
    private static boolean initialized = false;

    public static TTAdManager doInit(Context context, String appId, String appName, boolean debug) {
        if (!initialized) {
            adManager = TTAdSdk.init(context, buildConfig(context, appId, appName, debug));
            initialized = true;
        }
        return adManager;
    }

    /**
     * Null until doInit has run once.
     */
    public static TTAdManager getTtAdManager() {
        return adManager;
    }

    private static TTAdConfig buildConfig(Context context, String appId, String appName, boolean debug) {
        return new TTAdConfig.Builder()
                .appId(appId)  //穿山甲平台上的广告appId
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(appName) //广告appName
                .titleBarTheme(-1) //落地页主题
                .allowShowNotify(false) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(debug) //是否开启debug日志
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }
}
