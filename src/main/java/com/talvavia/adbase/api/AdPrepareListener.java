/*
 * AdSdk gives each ad one; it logs onAdLoad and relays the rest.
 */
package com.talvavia.adbase.api;

/**
 * What an ad reports while it loads and shows; BaseAd calls it.
 */
public interface AdPrepareListener {
    void onAdLoad(boolean success);

    void onRequest();

    void onShow();

    void onClick();

    void onClose();
}
