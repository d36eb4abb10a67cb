/*
 * Receives the ad settings, which AdSdk applies to both ad groups.
 */
package com.talvavia.ad.listener;

import com.talvavia.ad.config.AdSettings;

public interface ServerConfigCallback {
    void callback(AdSettings settings);
}
