/*
 * Singleton channel that configures Umeng analytics with automatic page collection and logging
 * turned off. It forwards activity resume and pause to MobclickAgent and offers static helpers for
 * events and error reports. The event helpers use the singleton's activity from ChannelBase, while
 * error reports use the Application context.
 */
package com.mellenor.snakemerge.channel;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;
import com.mellenor.snakemerge.util.LogUtils;

import java.util.Map;

public class UmengChannel extends ChannelBase {
    @Override
    public void initSDK(Application application) {
        //初始化需要的SDK，如果有
        LifeCycleManager.getInstance().registerLifeCycle(this);
        // The final null argument passes no push secret.
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "hykb", UMConfigure.DEVICE_TYPE_PHONE, null);
        //关闭统计Log日志
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);    //自动方式

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static UmengChannel getInstance() {
        return UmengHolder.instance;
    }

    /**
     * 带param参数，做统计
     *
     * @param name 事件名
     * @param kv   参数
     */
    public static void onEvent(String name, Map<String, Object> kv) {
        // The context is the singleton's activity from ChannelBase, not one supplied by the
        // caller; kv is passed through unchanged.
        MobclickAgent.onEventObject(UmengChannel.getInstance().getActivity(), name, kv);
    }

    /**
     * 不带参数，做统计
     *
     * @param name 事件名
     */
    public static void track(String name) {
        LogUtils.i("UMImpl", name);
        MobclickAgent.onEvent(UmengChannel.getInstance().getActivity(), name);
    }

    public static void throwError(Throwable throwable) {
        // Uses the Application, so errors can be reported when no activity is held.
        MobclickAgent.reportError(SMApplication.getInstance(), throwable);
    }

    private static class UmengHolder {
        private static final UmengChannel instance = new UmengChannel();
    }
}
