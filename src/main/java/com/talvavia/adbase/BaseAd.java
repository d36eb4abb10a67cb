/*
 * Shared base for ad providers: keeps the config, the prepare listener and the state of the last
 * show request, and gives subclasses hooks to report request, load, show, click, close and display
 * results. A subclass's showAd calls super first to record the callback, pending flag and param.
 * When a later load succeeds with a show pending, onLoadResult replays showAd with them. Display
 * results are posted to the main thread, and lifecycle and cache methods are empty defaults to
 * override.
 */
package com.talvavia.adbase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talvavia.adbase.config.AdConfig;
import com.talvavia.adbase.config.AdEnvironment;
import com.talvavia.adbase.api.AdLogger;
import com.talvavia.adbase.api.AdPrepareListener;
import com.talvavia.adbase.api.AdProvider;
import com.talvavia.adbase.api.AdShowCallback;
import com.talvavia.framework.ActivityLifecycleListener;

/**
 * 各广告基础类
 */

public abstract class BaseAd<T extends AdConfig> implements AdProvider,
        ActivityLifecycleListener {
    /**
     * Main-looper handler, so show callbacks run on the UI thread whichever thread the ad SDK
     * reports from.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    private T config;
    protected AdShowCallback showCallback;
    protected AdPrepareListener prepareListener;
    /**
     * True while a show was requested before an ad was ready. onLoadResult clears it when it
     * replays the show.
     */
    protected boolean pendingShow = false;
    protected Object showParam;
    private AdLogger logger;

    /**
     * 广告业务
     *
     * @param config 广告配置类, 不能为空
     */
    public BaseAd(@NonNull T config) {
        this.config = config;
    }

    public T getConfig() {
        return config;
    }

    public void initApp(Application application, AdEnvironment env) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Defaults to true; subclasses that must stay in one process override it.
     */
    public boolean supportMultiProcess() {
        return true;
    }

    @Override
    public void setLog(AdLogger logger) {
        this.logger = logger;
    }

    public void log(String tag, String msg) {
        if (logger != null) {
            logger.log(tag, msg);
        }
    }

    @Override
    public void setPrepareListener(AdPrepareListener listener) {
        prepareListener = listener;
    }

    @Override
    public void showAd(Activity activity, boolean pendingShow, @Nullable Object param, AdShowCallback listener) {
        showCallback = listener;
        this.pendingShow = pendingShow;
        showParam = param;
    }


    public long getCacheSize() {
        return 0;
    }

    public boolean clearCache() {
        return true;
    }


    public void onLoadResult(Activity activity, boolean success) {
        if (prepareListener != null) {
            prepareListener.onAdLoad(success);
        }
        // pendingShow is cleared before the replay, so showAd receives false and a failed replay
        // queues no further show. A failed load leaves the flag set for the next successful one.
        if (success && pendingShow) {
            pendingShow = false;
            showAd(activity, pendingShow, showParam, showCallback);
        }
    }

    /**
     * 调用广告SDK加载广告数据时调用
     */
    public void onRequest() {
        if (prepareListener != null) {
            prepareListener.onRequest();
        }
    }

    /**
     * 调用广告SDK显示广告曝光时调用
     */
    public void onShow() {
        if (prepareListener != null) {
            prepareListener.onShow();
        }
    }

    /**
     * 调用广告SDK显示广告点击时调用
     */
    public void onClick() {
        if (prepareListener != null) {
            prepareListener.onClick();
        }
    }

    /**
     * 广告关闭时回调
     */
    public void onClose() {
        if (prepareListener != null) {
            prepareListener.onClose();
        }
    }

    public void displaySuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (showCallback != null) {
                    showCallback.onSuccess();
                    // Clearing the callback makes success a one-time report: any later
                    // displaySuccess or displayFail for this show finds null and does nothing.
                    showCallback = null;
                }
            }
        });
    }

    public void displayFail(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (showCallback != null) {
                    // Unlike success, this keeps the callback, so several failures, or a failure
                    // followed by a success, all reach it.
                    showCallback.onFail(msg);
                }
            }
        });
    }

}
