/*
 * Builds the AdSettings that AdManager hands to the ad SDK as its server config. As a side effect
 * it registers one Toutiao interstitial ad and one Toutiao reward-video ad with AdManager. Each ad
 * carries the device id as its user name. Each config list gets a single "toutiao" entry with the
 * value 100.
 */
package com.mellenor.snakemerge.ad;

import com.talvavia.ad.config.AdChannelConfig;
import com.talvavia.ad.config.AdSettings;
import com.talvavia.toutiao.TouTiaoConfig;
import com.talvavia.toutiao.TouTiaoInterstitialAd;
import com.talvavia.toutiao.TouTiaoRewardAd;
import com.mellenor.snakemerge.util.common.DeviceInfo;

public class AdConfigFactory {
    public static AdSettings injectAd() {
        AdSettings adSettings = new AdSettings();
        adSettings.ad_switch = true;

        String uid = DeviceInfo.getDid();
        TouTiaoConfig touTiaoConfig;

        //插屏广告
        touTiaoConfig = new TouTiaoConfig("YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_INTERSTITIAL_SLOT_ID", "toutiao", 2);
        touTiaoConfig.appName = "贪吃蛇进化论";
        touTiaoConfig.userName = uid;
        // Each call to injectAd appends another ad object to AdManager's static list, because that
        // list is only ever added to.
        AdManager.addInterstAd(new TouTiaoInterstitialAd(touTiaoConfig));
        adSettings.interstitialConfig.add(new AdChannelConfig("toutiao", 100));

        //视频广告
        touTiaoConfig = new TouTiaoConfig("YOUR_TOUTIAO_APP_ID", "YOUR_TOUTIAO_VIDEO_SLOT_ID", "toutiao", 1);
        touTiaoConfig.appName = "贪吃蛇进化论";
        touTiaoConfig.userName = uid;
        AdManager.addVideoAd(new TouTiaoRewardAd(touTiaoConfig));
        adSettings.videoConfig.add(new AdChannelConfig("toutiao", 100));
        return adSettings;
    }
}
