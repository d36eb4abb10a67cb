/*
 * AdSdk relays each ad's prepare listener calls here; load results are not relayed.
 */
package com.talvavia.ad.listener;

import com.talvavia.adbase.PlatformAD;

/**
 * Every ad's request, show, click and close, with its type and the name of its config.
 */
public interface AdEventListener {
    void onRequest(PlatformAD.ADType adType, String name);

    void onShow(PlatformAD.ADType adType, String name);

    void onClick(PlatformAD.ADType adType, String name);

    void onClose(PlatformAD.ADType adType, String name);
}
