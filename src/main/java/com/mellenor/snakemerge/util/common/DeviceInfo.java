/*
 * Gives the device an id: ANDROID_ID when the system returns a non-empty one, otherwise a random
 * UUID saved once so that later calls return the same value.
 */
package com.mellenor.snakemerge.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.mellenor.snakemerge.SMApplication;

import java.util.UUID;

public class DeviceInfo {

    /**
     * 设备ID: the system's ANDROID_ID, else an id made once and kept in the app's preferences.
     */
    public static String getDid() {
        String did = Settings.Secure.getString(SMApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(did)) {
            return did;
        }
        SharedPreferences preferences = SMApplication.getInstance().getSharedPreferences("device_info", Context.MODE_PRIVATE);
        did = preferences.getString("did", null);
        // Only a missing entry makes a new UUID; apply writes it to disk in the background, while
        // the preferences object already returns it to the next read.
        if (did == null) {
            did = UUID.randomUUID().toString();
            preferences.edit().putString("did", did).apply();
        }
        return did;
    }
}
