// Stand-in for TalkingData's SDK (com.tendcloud.appcpa), which no registry serves: it sends
// nothing, and its device id is one made once per install and kept in the app's preferences.
package com.tendcloud.appcpa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TalkingDataAppCpa {

    public static void init(Context context, String appId, String channel) {
        Log.i("TalkingData", "init " + appId + " channel " + channel);
    }

    /**
     * Empty here, as is onPause; TalkingData's versions record the session.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
