/*
 * Adds the app name passed to SDK init and the user id sent with reward ad requests.
 */
package com.talvavia.toutiao;

import com.talvavia.adbase.config.AdConfig;

public class TouTiaoConfig extends AdConfig {
    public String appName;
    public String userName;


    public TouTiaoConfig(String adKey, String adPos, String name, int type) {
        super(adKey, adPos, name, type);
    }
}
