/*
 * Show callback that adds onStartShow, fired once the ad actually appears.
 */
package com.mellenor.snakemerge.ad;

import com.talvavia.adbase.api.AdShowCallback;

public interface AdStartCallback extends AdShowCallback {
    void onStartShow();
}
