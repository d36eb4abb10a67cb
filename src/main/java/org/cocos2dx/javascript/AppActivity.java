/*
 * The Cocos game activity. Each callback runs the framework's own handling first and then goes to
 * the manager, so channels see the activity in its new state. It also keeps the created instance
 * in a static field for code without an activity reference, and passes permission results to
 * PermissionUtils.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mellenor.snakemerge.lifecycle.LifeCycleManager;
import com.mellenor.snakemerge.util.PermissionUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. Every activity callback goes on to LifeCycleManager, which hands it to the
 * registered channels.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Replaced on each onCreate.
     */
    private static AppActivity activity;

    /**
     * The running game activity; null before the first onCreate.
     */
    public static AppActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so getActivity returns the instance only once the framework
        // has built it.
        activity = this;
        LifeCycleManager.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifeCycleManager.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LifeCycleManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifeCycleManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifeCycleManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifeCycleManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The channels hear onDestroy after the framework has torn the activity down.
        LifeCycleManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifeCycleManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifeCycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils goes first, so a runnable waiting on this code runs before any channel
        // sees the result.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifeCycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reaches the channels only when the manifest lets the activity handle the change itself;
        // otherwise the system recreates the activity.
        LifeCycleManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The framework writes first, so channels add to a bundle that already holds its state.
        LifeCycleManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LifeCycleManager.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The channels get the press first; the default back only runs when none takes it.
        if (!LifeCycleManager.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
