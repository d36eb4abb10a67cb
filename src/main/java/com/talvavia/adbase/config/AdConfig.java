/*
 * Plain data for one ad; AdSdk reads name and writes isDebug. With no equals override, each
 * instance is a separate key in AdFailureManager's count map.
 */
package com.talvavia.adbase.config;

/**
 * One ad source: its app key, its slot and the name that the settings' AdChannelConfig matches.
 */
public class AdConfig {
    public String adKey;
    public String adPos;
    public String name;
    /**
     * 1 视频, 2 插屏
     */
    public int type;
    /**
     * Set by AdSdk from WeAdConfig.setDebug before the ad's initApp.
     */
    public boolean isDebug;

    public AdConfig(String adKey, String adPos, String name, int type) {
        this.adKey = adKey;
        this.adPos = adPos;
        this.name = name;
        this.type = type;
    }
}
