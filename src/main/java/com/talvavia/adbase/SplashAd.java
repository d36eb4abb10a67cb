/*
 * Contract for splash ads built on BaseAd. It adds a SplashActionListener for state events, a
 * check for whether a confirm dialog is needed with a matching message, and hooks that bind
 * exposure tracking to a container and clicks to a view.
 */
package com.talvavia.adbase;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.talvavia.adbase.config.AdConfig;
import com.talvavia.adbase.api.SplashActionListener;

public abstract class SplashAd<T extends AdConfig> extends BaseAd {
    protected SplashActionListener splashListener;

    public SplashAd(@NonNull AdConfig config) {
        super(config);
    }

    /**
     * 设置广告状态监听
     * @param listener 回调
     */
    public void setSplashActionListener(SplashActionListener listener){
        splashListener=listener;
    }

    /**
     * 需要的话可以做初始化
     */
    @Override
    public void onAdInit(Activity activity){
    }


    /**
     * Overload that takes the container the splash is shown in. It is empty by default, like the
     * one-argument form.
     */
    public void onAdInit(Activity activity, ViewGroup container){

    }

    public SplashActionListener getListener() {
        return splashListener;
    }

    /**
     * 检查是否需要弹窗
     * @param activity 上下文
     * @return 是否弹窗
     */
    public abstract boolean checkConfirmDialog(Context activity);

    /**
     * 和弹窗配合使用, 返回弹窗描述
     * @param activity 上下文
     */
    public String getAdMsg(Activity activity) {
        // Default for providers that have no dialog message.
        return "";
    }

    /**
     * 设置广告曝光监听
     * @param container 曝光容器
     */
    public abstract void setExposure(View container);

    /**
     * 设置点击广告事件
     * @param v 需要点击响应事件的view
     */
    public abstract void setClick(View v);
}
