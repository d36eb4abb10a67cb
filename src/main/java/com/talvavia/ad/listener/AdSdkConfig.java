/*
 * Supplies AdSdk.initApp with the ads to start and, through a callback, the settings that weight
 * them.
 */
package com.talvavia.ad.listener;

import com.talvavia.ad.config.WeAdConfig;

/**
 * What the host hands AdSdk.initApp: its ads, and the settings that say which of them take part.
 */
public interface AdSdkConfig {
    WeAdConfig getWeAdConfig();

    void getServerConfig(ServerConfigCallback callback);
}
