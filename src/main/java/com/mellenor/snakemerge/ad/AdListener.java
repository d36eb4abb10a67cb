/*
 * Process-wide ad event listener handed to the ad SDK at init. It holds at most one pending start
 * callback for video and one for interstitial. AdHelper registers a callback before showing an ad.
 * onShow runs and clears the matching one, and AdHelper clears it again when the show ends.
 */
package com.mellenor.snakemerge.ad;

import android.app.Application;

import com.talvavia.ad.listener.AdEventListener;
import com.talvavia.adbase.PlatformAD;

public class AdListener implements AdEventListener {
    private Runnable videoStartCallback;
    private Runnable interstitialStartCallback;

    public void initAd(Application application) {
        // Passes this listener to AdManager, which builds the settings and starts the SDK.
        AdManager.initAdSdk(application, this);
    }

    public void registerStartVideo(Runnable runnable) {
        this.videoStartCallback = runnable;
    }

    public void unregisterStartVideo() {
        this.videoStartCallback = null;
    }

    public void registerStartInterstitial(Runnable runnable) {
        this.interstitialStartCallback = runnable;
    }

    public void unregisterStartInterstitial() {
        this.interstitialStartCallback = null;
    }

    public static AdListener getInstance() {
        return AdListenerHolder.instance;
    }

    @Override
    public void onRequest(PlatformAD.ADType adType, String name) {

    }

    @Override
    public void onShow(PlatformAD.ADType adType, String name) {
        if (adType == PlatformAD.ADType.VIDEO) {
            if (videoStartCallback != null) {
                videoStartCallback.run();
            }
            // Cleared after running, so a callback fires at most once even if onShow is reported
            // again for the same type.
            videoStartCallback = null;
        } else if (adType == PlatformAD.ADType.INTERSTITIAL) {
            if (interstitialStartCallback != null) {
                interstitialStartCallback.run();
            }
            interstitialStartCallback = null;
        }
    }


    @Override
    public void onClick(PlatformAD.ADType adType, String name) {

    }

    @Override
    public void onClose(PlatformAD.ADType adType, String name) {

    }

    /**
     * Holder class makes the singleton lazy, created once by class initialisation on the first
     * getInstance call.
     */
    private static class AdListenerHolder {
        private static final AdListener instance = new AdListener();
    }
}
