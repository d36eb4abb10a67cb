/*
 * Reads facts about the running app through the application instance from
 * SMApplication.getInstance(), using the PackageManager and ActivityManager. The version,
 * package-name and meta-data readers catch any exception and fall back to a built-in default, so
 * they hand back a value instead of throwing.
 */
package com.mellenor.snakemerge.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.mellenor.snakemerge.SMApplication;

import java.util.List;

public class AppUtils2 {
    private static String TAG=AppUtils2.class.getSimpleName();
    /**
     * On any failure the result is "1.0.2" rather than the installed name; a null versionName
     * reported by the system is returned as null.
     */
    public static String getVersionName(){
        String versionName="";
        try {
            PackageInfo packageInfo = SMApplication.getInstance().getPackageManager()
                    .getPackageInfo(SMApplication.getInstance().getPackageName(), 0);
            versionName=packageInfo.versionName;
        }catch (Exception e){
            Log.i(TAG, "getVersionName: ");
            versionName="1.0.2";
        }
        return versionName;
    }
    /**
     * Reads a boolean from the application's manifest meta-data; a missing key, a missing
     * meta-data bundle or any error gives false.
     */
    public static boolean getBooleanFromMeta(String key){
        boolean booleanValue = false;
        try {
            PackageManager pm = SMApplication.getInstance().getPackageManager();
            if(pm != null){
                ApplicationInfo ai = pm.getApplicationInfo(SMApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                if(ai != null){
                    if(ai.metaData != null){
                        booleanValue = ai.metaData.getBoolean(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return booleanValue;
    }
    /**
     * Falls back to the literal package name only if the lookup throws; otherwise it returns what
     * the system reports.
     */
    public static String getPackageName(){
        String packageName="com.mellenor.snakemerge";
        try {
            PackageInfo packageInfo = SMApplication.getInstance().getPackageManager()
                    .getPackageInfo(SMApplication.getInstance().getPackageName(), 0);
            packageName=packageInfo.packageName;
        }catch (Exception e){

        }
        return packageName;
    }

    /**
     * Defaults to 4 when the lookup fails; otherwise versionCode is the integer field read from
     * PackageInfo.
     */
    public static int getVersionCode(){
        int versionCode=4;
        try {
            PackageInfo packageInfo = SMApplication.getInstance().getPackageManager()
                    .getPackageInfo(SMApplication.getInstance().getPackageName(), 0);
            versionCode=packageInfo.versionCode;
        }catch (Exception e){
        }
        return versionCode;
    }
    public static boolean isAppTop(){
        String packName=SMApplication.getInstance().getPackageName();
        ActivityManager am = (ActivityManager) SMApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for this app's own process among the running ones and asks whether it is in the
        // foreground; the list may be null when nothing runs.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches on process name, which equals the package name for the default process; a
            // process with its own name, such as one with a colon suffix, does not match.
            if(!TextUtils.isEmpty(packName) && packName.equals(process.processName)){
                // The first matching process decides: any importance other than
                // IMPORTANCE_FOREGROUND, such as visible or service, gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

}
