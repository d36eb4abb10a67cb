// Stand-in for Umeng's common SDK (com.umeng.commonsdk): the served AAR's classes fail the JVM's
// verifier here. It only logs what it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " channel " + channel);
    }

    /**
     * Does nothing here, not even log; Umeng's switches its SDK log output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
