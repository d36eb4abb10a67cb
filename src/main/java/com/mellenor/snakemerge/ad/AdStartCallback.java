package com.mellenor.snakemerge.ad;

import com.talvavia.adbase.callback.AdShowCallback;

/**
 * Adds a hook that AdListener.onShow fires when the ad starts showing.
 */
public interface AdStartCallback extends AdShowCallback {
    void onStartShow();
}
