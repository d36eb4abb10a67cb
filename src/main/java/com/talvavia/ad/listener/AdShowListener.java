/*
 * Called once per show; an empty adId means no ad took part.
 */
package com.talvavia.ad.listener;

/**
 * The end of a show through WeAd or WeInterstitialAd; adId is the name of the ad that showed.
 */
public interface AdShowListener {
    void onSuccess(String adId);

    void onFail(String adId, String reason);
}
