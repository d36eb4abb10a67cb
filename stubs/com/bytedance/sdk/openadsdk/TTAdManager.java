// Stand-in for the ad service's SDK (com.bytedance.sdk.openadsdk), which this build can't have:
// what its start gives.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /**
     * The context is not used here.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
