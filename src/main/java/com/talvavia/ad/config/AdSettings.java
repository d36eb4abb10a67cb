/*
 * Passed to ServerConfigCallback; AdSdk sends interstitialConfig to WeInterstitialAd and
 * videoConfig to WeAd, and both lists start empty.
 */
package com.talvavia.ad.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Which ads take part: with ad_switch off none does.
 */
public class AdSettings {
    public boolean ad_switch;
    public List<AdChannelConfig> interstitialConfig = new ArrayList<>();
    public List<AdChannelConfig> videoConfig = new ArrayList<>();
}
