/*
 * Implements the bridge commands: rewarded video and interstitial readiness and display through
 * AdHelper, event tracking through UmengChannel and TalkingDataChannel, device and build queries,
 * vibration, role reporting and identity verification through ChannelHolder. Boolean answers are
 * the strings "1" and "0" because the bridge returns strings. Asynchronous results go back with
 * JSBridge.callCocosEvent as a DataBuilder payload with command 1 and the request's "pid", which
 * lets the script match a reply to its request. The ad display methods do their work inside a
 * ThreadUtils.post runnable rather than on the calling thread.
 */
package com.mellenor.snakemerge.bridge;

import android.app.Service;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.ad.AdHelper;
import com.mellenor.snakemerge.ad.AdStartCallback;
import com.mellenor.snakemerge.bridge.handler.EvaluateAsyncTask;
import com.mellenor.snakemerge.bridge.handler.NotificationHandler;
import com.mellenor.snakemerge.model.UserInfo;
import com.mellenor.snakemerge.util.LogUtils;
import com.mellenor.snakemerge.util.ThreadUtils;
import com.mellenor.snakemerge.util.ToastUtils;
import com.mellenor.snakemerge.util.common.DeviceInfo;
import com.mellenor.snakemerge.channel.ChannelHolder;
import com.mellenor.snakemerge.channel.TalkingDataChannel;
import com.mellenor.snakemerge.channel.UmengChannel;
import com.mellenor.snakemerge.verify.api.VerifyApi;

import org.cocos2dx.javascript.AppActivity;

public class JSBridgeHandler {

    /**
     * Boolean results travel over the bridge as "1" and "0" strings.
     */
    private static final String True = "1";
    private static final String False = "0";

    public static void loadVideoAd(JsonObject jsonObject) {

    }

    /**
     * Needs "scene_id". A missing key throws into onCocosEvent's catch, so the caller gets "".
     * Type 1 is tracked before the readiness check, so every query is counted whether or not a
     * video is ready.
     */
    public static String isVideoAdReady(JsonObject jsonObject) {
        String adName = jsonObject.get("scene_id").getAsString();
        trackVideoAd(adName, 1);
        return AdHelper.checkVideo(AppActivity.getActivity()) ? True : False;
    }

    /**
     * "scene_id" is read inside the posted runnable. A missing key therefore throws on that thread
     * and not inside onCocosEvent's try.
     */
    public static void showVideoAd(JsonObject jsonObject) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                String sceneId = jsonObject.get("scene_id").getAsString();
                AdHelper.showVideo(AppActivity.getActivity(), new AdStartCallback() {
                    @Override
                    public void onStartShow() {
                        trackVideoAd(sceneId, 4);
                        // A start message is sent with a fixed pid of 3 rather than the request's
                        // pid. A completed video therefore produces two messages: this one, then
                        // the onSuccess reply that carries the request pid.
                        JSBridge.callCocosEvent(DataBuilder.builder().setCommand(1)
                                .add("pid", 3)
                                .add("scene_id", sceneId)
                                .build());
                    }

                    @Override
                    public void onSuccess() {
                        // Type 5 and the request-matched reply are sent only when the video
                        // completes.
                        trackVideoAd(sceneId, 5);
                        JSBridge.callCocosEvent(replyBuilder(jsonObject)
                                .add("scene_id", sceneId)
                                .build());
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failure only shows a toast, and no reply is sent to the script.
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 视频按钮显示时上报
     */
    public static void showVideoBt(JsonObject jsonObject) {
        String adName = jsonObject.get("scene_id").getAsString();
        trackVideoAd(adName, 2);
    }

    /**
     * 视频按钮点击时上报
     */
    public static void videoBtClick(JsonObject jsonObject) {
        String adName = jsonObject.get("scene_id").getAsString();
        trackVideoAd(adName, 3);
    }

    /**
     * Works like isVideoAdReady, but checks and tracks the interstitial.
     */
    public static String isInterstitialReady(JsonObject jsonObject) {
        String adName = jsonObject.get("scene_id").getAsString();
        trackInterstitial(adName, 1);
        return AdHelper.checkInterstitial(AppActivity.getActivity()) ? True : False;
    }

    public static void showInterstitial(JsonObject jsonObject) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                String sceneId = jsonObject.get("scene_id").getAsString();
                // Type 4 is tracked before the show is attempted, and type 5 is tracked once
                // display starts. Unlike video, the request-matched reply is sent at start of
                // display, and onSuccess sends nothing.
                trackInterstitial(sceneId, 4);
                AdHelper.showInterstitial(AppActivity.getActivity(), new AdStartCallback() {
                    @Override
                    public void onStartShow() {
                        trackInterstitial(sceneId, 5);
                        JSBridge.callCocosEvent(replyBuilder(jsonObject)
                                .add("scene_id", sceneId)
                                .build());
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * 上报
     */
    public static void trackUMNormal(JsonObject jsonObject) {
        String key = jsonObject.get("scene_id").getAsString();
        String trackType = jsonObject.get("track_type").getAsString();
        String prefix = jsonObject.get("track_prefix").getAsString();
        // All three keys are required. For example, track_prefix "lv", scene_id "3" and track_type
        // "win" give the event name "lv_3_win".
        UmengChannel.track(prefix + "_" + key + "_" + trackType);
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        return DeviceInfo.getDid();
    }

    /**
     * 获取TD ID
     */
    public static String getTDID() {
        return TalkingDataChannel.getTDID();
    }

    /**
     * 获取版本号
     */
    public static String getVersionName() {
        return "1.0.2";
    }

    /**
     * The market lookup and launch happen in EvaluateAsyncTask, which is created and executed
     * inside the posted runnable with the application instance as its context.
     */
    public static void goAppStore() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                new EvaluateAsyncTask(SMApplication.getInstance()).execute();
            }
        });
    }

    /**
     * 震动
     */
    public static void doVibrate(boolean light) {
        try {
            Vibrator vibrator = (Vibrator) SMApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // A light vibration lasts 20 ms and a strong one 300 ms. A missing vibrator is
                // skipped, and other errors are swallowed.
                vibrator.vibrate(light ? 20 : 300);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报用户信息 提交角色信息
     */
    public static void uploadUserInfo(JsonObject json) {
        try {
            // The whole request object, including "command_key", is mapped onto UserInfo, and Gson
            // ignores keys that have no matching field. Parse errors are printed and not reported.
            UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
            if (userInfo != null) {
                ChannelHolder.getChannelImpl().reportRoleInfo(userInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取渠道
     */
    public static String getMarket(JsonObject json) {
        return "hykb";
    }

    /**
     * 是否开启调试模式
     */
    public static String isDebug() {
        return False;
    }

    /**
     * Both ad types are reported as enabled, in the string produced by DataBuilder.build().
     */
    public static String getAdSwitch() {
        return DataBuilder.builder().add("video", true)
                .add("interstitial", true)
                .build();
    }

    /**
     * 是否使用第三方实名 0是关闭 1是开启
     */
    public static String isThirdVerify() {
        return False;
    }

    /**
     * 是否开启实名 0是关闭 1是开启
     */
    public static String isVerifyOpen() {
        return True;
    }


    /**
     * One builder is made from the request before the verifier is shown. Success adds code 200
     * with age and is_adult, and failure adds code 0 with msg, before the reply is sent through
     * callCocosEvent.
     */
    public static void showThirdVerify(JsonObject requestJson) {
        DataBuilder dataBuilder = replyBuilder(requestJson);
        ChannelHolder.getVerifyApi().showVerify(AppActivity.getContext(), new VerifyApi.VerifyCallback() {
            @Override
            public void onVerifySuccess(int age, int isAdult) {
                JSBridge.callCocosEvent(dataBuilder
                        .add("code", 200)
                        .add("age", age)
                        .add("is_adult", isAdult)
                        .build());
            }

            @Override
            public void onFail(String msg) {
                JSBridge.callCocosEvent(dataBuilder
                        .add("code", 0)
                        .add("msg", msg)
                        .build());
            }
        });
    }


    /**
     * Uses the same reply shape as showThirdVerify, but asks the verifier to update the stored
     * information instead of showing verification.
     */
    public static void updateThirdVerify(JsonObject requestJson) {
        DataBuilder dataBuilder = replyBuilder(requestJson);
        ChannelHolder.getVerifyApi().updateVerifyInfo(AppActivity.getContext(), new VerifyApi.VerifyCallback() {
            @Override
            public void onVerifySuccess(int age, int isAdult) {
                JSBridge.callCocosEvent(dataBuilder
                        .add("code", 200)
                        .add("age", age)
                        .add("is_adult", isAdult)
                        .build());
            }

            @Override
            public void onFail(String msg) {
                JSBridge.callCocosEvent(dataBuilder
                        .add("code", 0)
                        .add("msg", msg)
                        .build());
            }
        });
    }

    /**
     * Types outside 1 to 4 do nothing.
     */
    public static void talkingDataEvent(int type) {
        switch (type) {
            case 1:
                TalkingDataChannel.onEvent1();
                break;
            case 2:
                TalkingDataChannel.onEvent2();
                break;
            case 3:
                TalkingDataChannel.onEvent3();
                break;
            case 4:
                TalkingDataChannel.onEvent4();
                break;
        }
    }

    /**
     * 两小时后推送提醒
     */
    public static void notification(JsonObject jsonObject) {
        // "title" is required; a missing key throws into onCocosEvent's catch.
        String title = jsonObject.get("title").getAsString();
        NotificationHandler.notifyAlarm2HourLater(title);
    }

    /**
     * Each call sends two events: one for the scene and one aggregated under scene "0". For
     * example, scene "rev" with type 5 gives reward_ads_rev_5 and reward_ads_0_5.
     */
    public static void trackVideoAd(String sceneId, int type) {
        LogUtils.i("VideoTag", "sceneId = " + sceneId + "  type = " + type);
        // 1	检查视频是否就绪
        // 2	cocos端界面展示按钮
        // 3	cocos端界面按钮被点击
        // 4	视频广告开始展示
        // 5	视频广告观看完成
        if (type < 1 || type > 5) {
            // Out-of-range types collapse to 0, so type 7 for scene "rev" is tracked as
            // reward_ads_rev_0 and reward_ads_0_0.
            type = 0;
        }
        UmengChannel.track(String.format("reward_ads_%s_%d", sceneId, type));
        UmengChannel.track(String.format("reward_ads_%s_%d", "0", type));
    }

    /**
     * Sends one event per call, and the type is used as given without range checking.
     */
    public static void trackInterstitial(String sceneId, int type) {
        LogUtils.i("InterstitialTag", "sceneId = " + sceneId + "  type = " + type);
        UmengChannel.track(String.format("interstitial_ads__%s_%d", sceneId, type));
    }

    /**
     * Every reply uses command 1. The pid is 0 when the request has none or when it cannot be read
     * as an int; for example, "pid":"abc" makes getAsInt throw and leaves 0.
     */
    private static DataBuilder replyBuilder(JsonObject jsonObject) {
        int pid = 0;
        try {
            if (jsonObject.has("pid")) {
                pid = jsonObject.get("pid").getAsInt();
            }
        } catch (Throwable e) {
            // The error is only printed, and the default pid of 0 is kept.
            e.printStackTrace();
        }
        return DataBuilder.builder().setCommand(1).add("pid", pid);
    }
}
