// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which this build can't have:
// its start.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    /**
     * Only logs the app id; it starts nothing.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + config.getAppId());
        return new TTAdManager();
    }
}
