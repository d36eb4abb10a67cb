/*
 * Keeps one count of load failures in a row per ad config, in a map held by a single shared
 * instance. addAndReportFailTimes adds one and logs, resetFailTimes clears the count, and
 * hasReachFailTimesThreshold tells callers to stop once the count reaches three.
 */
package com.talvavia.ad;

import android.app.Activity;

import com.talvavia.ad.util.LogUtil;
import com.talvavia.adbase.config.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts each ad config's load failures in a row; at the threshold the ad stops loading.
 */
public class AdFailureManager {
    private static final String TAG = "AdFailureManager";
    private static final int FAIL_TIMES_THRESHOLD = 3;
    private static AdFailureManager instance = new AdFailureManager();
    /**
     * AdConfig does not override equals, so each config object is its own key.
     */
    private Map<AdConfig, Integer> failTimes = new HashMap<>();

    public static AdFailureManager getInstance() {
        return instance;
    }

    private int getFailTimes(AdConfig config) {
        Integer times = failTimes.get(config);
        return times == null ? 0 : times;
    }

    public boolean hasReachFailTimesThreshold(AdConfig config) {
        // With the threshold at 3, this turns true after the third failure with no reset in
        // between.
        return getFailTimes(config) >= FAIL_TIMES_THRESHOLD;
    }

    public void addAndReportFailTimes(Activity activity, AdConfig config, int code, String message) {
        int times = getFailTimes(config) + 1;
        failTimes.put(config, times);
        LogUtil.i(TAG, config.name + " load failed " + times + " times in a row, code: " + code + " message: " + message);
    }

    public void resetFailTimes(AdConfig config) {
        failTimes.remove(config);
    }

    public void reportStopLoad(Activity activity, AdConfig config) {
        LogUtil.i(TAG, config.name + " stops loading after " + getFailTimes(config) + " failures in a row");
    }
}
