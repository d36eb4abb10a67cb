/*
 * Receives commands from the Cocos JavaScript layer as JSON strings and routes them by the integer
 * "command_key" to static handlers in JSBridgeHandler. Query commands hand the handler's string
 * straight back to the caller. All other commands return "", and any later result reaches the
 * script through callCocosEvent. callCocosEvent turns a reply string into a
 * window.addAction('...') call and evaluates it on the Cocos GL thread.
 */
package com.mellenor.snakemerge.bridge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellenor.snakemerge.util.LogUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSBridge {

    private static final String TAG = "JSBridge";

    /**
     * The input must be a JSON object with an integer "command_key". A parse error, a non-object
     * or a missing key (Gson's get returns null) all end in the catch below and yield "".
     */
    public static String onCocosEvent(String json) {
        LogUtils.i(TAG, "onCocosEvent = " + json);
        try {
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            int commandKey = jsonObject.get("command_key").getAsInt();
            // Cases that return hand the handler's string back synchronously. Cases that break
            // fall through to "", even when their handler later replies through callCocosEvent.
            switch (commandKey) {
                case 1:
                    JSBridgeHandler.loadVideoAd(jsonObject);
                    break;
                case 2:
                    // 返回值
                    return JSBridgeHandler.isVideoAdReady(jsonObject);
                case 3:
                    JSBridgeHandler.showVideoAd(jsonObject);
                    break;
                case 4:
                    JSBridgeHandler.showVideoBt(jsonObject);
                    break;
                case 5:
                    JSBridgeHandler.videoBtClick(jsonObject);
                    break;
                case 6:
                    return JSBridgeHandler.isInterstitialReady(jsonObject);
                case 7:
                    JSBridgeHandler.showInterstitial(jsonObject);
                    break;
                case 8:
                    JSBridgeHandler.trackUMNormal(jsonObject);
                    break;
                case 9:
                    return JSBridgeHandler.getDeviceId();
                case 10:
                    JSBridgeHandler.goAppStore();
                    break;
                case 11:
                    JSBridgeHandler.doVibrate(true);
                    break;
                case 12:
                    JSBridgeHandler.doVibrate(false);
                    break;
                case 13:
                    // Commands 13 to 16 map in order to talkingDataEvent types 1 to 4; for
                    // example, command 15 calls type 3.
                    JSBridgeHandler.talkingDataEvent(1);
                    break;
                case 14:
                    JSBridgeHandler.talkingDataEvent(2);
                    break;
                case 15:
                    JSBridgeHandler.talkingDataEvent(3);
                    break;
                case 16:
                    JSBridgeHandler.talkingDataEvent(4);
                    break;
                case 17:
                    JSBridgeHandler.notification(jsonObject);
                    break;
                case 18:
                    JSBridgeHandler.uploadUserInfo(jsonObject);
                    break;
                case 19:
                    return JSBridgeHandler.getMarket(jsonObject);
                case 20:
                    return JSBridgeHandler.isDebug();
                case 21:
                    return JSBridgeHandler.getAdSwitch();
                case 22:
                    return JSBridgeHandler.getTDID();
                case 23:
                    return JSBridgeHandler.getVersionName();
                case 24:
                    return JSBridgeHandler.isThirdVerify();
                case 25:
                    return JSBridgeHandler.isVerifyOpen();
                case 26:
                    JSBridgeHandler.showThirdVerify(jsonObject);
                    break;
                case 27:
                    JSBridgeHandler.updateThirdVerify(jsonObject);
                    break;
                // Unknown command keys do nothing and produce "".
                default:
                    break;
            }
        } catch (Throwable e) {
            // Throwable is caught so that no error propagates back to the JavaScript caller, which
            // gets "" instead.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Evaluation is posted with runOnGLThread, so the method returns before the script runs and
     * can be called from any thread, such as ad or verification callbacks. It assumes
     * AppActivity.getContext() is an AppActivity, otherwise the cast throws.
     */
    public static void callCocosEvent(String command) {
        ((AppActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 转义反斜杠和单引号，避免破坏 JS 字符串字面量
                String escapedCommand = command == null ? null
                        : command.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again. For example, a'b\c becomes
                // window.addAction('a\'b\\c'); and a null command is formatted as the text null.
                String finalCommand = String.format("window.addAction('%s');", escapedCommand);
                LogUtils.i(TAG, "call cocos command = " + finalCommand);
                Cocos2dxJavascriptJavaBridge.evalString(finalCommand);
            }
        });
    }
}
