/*
 * Gives channel modules no-op versions of the LifeCycleListener callbacks, so each subclass
 * overrides only what its SDK needs and must supply initSDK. Besides the callbacks, it offers a
 * role report that here only logs, and a way to send the user to the home screen.
 */
package com.mellenor.snakemerge.verify.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mellenor.snakemerge.lifecycle.LifeCycleListener;
import com.mellenor.snakemerge.model.UserInfo;
import com.mellenor.snakemerge.util.LogUtils;

/**
 * Base of every channel module. The lifecycle callbacks do nothing by default; onCreate keeps the
 * activity that getActivity() returns, and it stays held after onDestroy.
 */
public abstract class ChannelBase implements LifeCycleListener {
    /**
     * Set only by onCreate; null until then.
     */
    private Activity activity;

    public abstract void initSDK(Application application);

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    public boolean onBackPressed() {
        // False leaves the press unhandled; AppActivity runs the default back action only when the
        // manager reports that no channel took it.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onTerminate(Application application) {
    }

    /**
     * 上报角色信息
     */
    public void reportRoleInfo(UserInfo userInfo) {
        // Reads uid, nickName and parseRoleLevel() from the given info, so a null userInfo throws
        // here.
        LogUtils.i("ChannelBase", "reportRoleInfo uid = " + userInfo.uid + " nickName = " + userInfo.nickName
                + " level = " + userInfo.parseRoleLevel());
    }

    /**
     * 回到手机桌面
     */
    public void goBackLaunch(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The home screen starts as a new task, which puts this app in the background without
        // finishing the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
