/*
 * Holds the ad kinds that AdSdk passes to event listeners with each ad.
 */
package com.talvavia.adbase;

public class PlatformAD {

    public enum ADType {
        VIDEO,
        INTERSTITIAL
    }
}
