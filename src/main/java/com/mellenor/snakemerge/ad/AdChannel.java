/*
 * Ad channel that forwards every Activity lifecycle callback it receives to the ad framework's
 * LifecycleDispatcher, passing the Activity held by ChannelBase. initSDK only registers it with
 * LifeCycleManager. The ad SDK itself is started later by initAD, which needs a live Activity.
 * onDestroy tears down the interstitial and video ads after the dispatcher has been told.
 */
package com.mellenor.snakemerge.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.talvavia.framework.LifecycleDispatcher;
import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;

public class AdChannel extends ChannelBase {

    @Override
    public void initSDK(Application application) {
        // Registration lets LifeCycleManager deliver the Activity callbacks below; no ad work
        // happens at this point.
        LifeCycleManager.getInstance().registerLifeCycle(this);
    }

    public void initAD(Activity activity) {
        // AdListener builds the ad settings and starts the ad SDK through AdManager, so this runs
        // before the interstitial and video helpers are attached to the activity.
        AdListener.getInstance().initAd(SMApplication.getInstance());
        AdHelper.initInterstitial(activity);
        AdHelper.initVideo(activity);
    }


    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        LifecycleDispatcher.getInstance().onCreate(getActivity());
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.getInstance().onResume(getActivity());
    }

    @Override
    public void onPause() {
        LifecycleDispatcher.getInstance().onPause(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        LifecycleDispatcher.getInstance().onRestart(getActivity());
    }

    @Override
    public void onStop() {
        LifecycleDispatcher.getInstance().onStop(getActivity());
    }

    @Override
    public void onStart() {
        LifecycleDispatcher.getInstance().onStart(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().onDestroy(getActivity());
        // Interstitial and video are released only after the dispatcher has seen onDestroy, and
        // both use the same Activity.
        AdHelper.destroyInterstitial(getActivity());
        AdHelper.destroyVideo(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifecycleDispatcher.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

}
