/*
 * Singleton channel that starts the TalkingData AppCpa SDK and reports activity pause and resume
 * to it. A static getter returns the device id from the SDK.
 */
package com.mellenor.snakemerge.channel;

import android.app.Application;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;
import com.mellenor.snakemerge.util.LogUtils;

public class TalkingDataChannel extends ChannelBase {
    @Override
    public void initSDK(Application application) {
        //初始化需要的SDK，如果有
        LifeCycleManager.getInstance().registerLifeCycle(this);
        // Given the Application rather than an Activity, since this runs from
        // SMApplication.onCreate before any activity exists.
        TalkingDataAppCpa.init(application, "YOUR_TALKINGDATA_APP_ID", "hykb");
        LogUtils.i("TDImpl", "initTD");

    }

    @Override
    public void onPause() {
        super.onPause();
        TalkingDataAppCpa.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataAppCpa.onResume(getActivity());
    }

    public static void onEvent1() {

    }

    public static void onEvent2() {

    }

    public static void onEvent3() {

    }

    public static void onEvent4() {

    }

    public static String getTDID() {
        // Uses the Application context, so no current activity is needed.
        return TalkingDataAppCpa.getDeviceId(SMApplication.getInstance());
    }


    public static TalkingDataChannel getInstance() {
        return TalkingDataHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call.
     */
    private static class TalkingDataHolder {
        private static final TalkingDataChannel instance = new TalkingDataChannel();
    }
}
