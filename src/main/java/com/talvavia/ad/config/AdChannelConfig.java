/*
 * One entry of the settings' weight lists; AdGroup finds an ad's weight by comparing this name
 * with the ad's AdConfig name.
 */
package com.talvavia.ad.config;

/**
 * One ad network in the settings: the name its AdConfig carries, and its share of the shows.
 */
public class AdChannelConfig {
    public String name;
    /**
     * 0 or less keeps the network out.
     */
    public int weight;

    public AdChannelConfig(String name, int weight) {
        this.name = name;
        this.weight = weight;
    }
}
