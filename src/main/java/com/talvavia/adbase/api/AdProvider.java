/*
 * The methods AdGroup and AdSdk call on every ad: init, load, readiness, show and destroy while
 * the game runs, plus a logger and a listener set once at start.
 */
package com.talvavia.adbase.api;

import android.app.Activity;

/**
 * What every ad does; BaseAd implements it and the ads of each network fill it in.
 */
public interface AdProvider {
    void onAdInit(Activity activity);

    boolean isAdReady(Activity activity);

    void loadAd(Activity activity);

    void showAd(Activity activity, boolean pendingShow, Object param, AdShowCallback callback);

    void onAdDestroy(Activity activity);

    void setLog(AdLogger logger);

    void setPrepareListener(AdPrepareListener listener);
}
