/*
 * Tests the ad layer's rules with FakeAd, a BaseAd whose readiness is fixed when it is built and
 * whose load and show only record into calls. The tests cover the failure counter, how a group
 * chooses among its ads by listed weight and readiness, how one ad's show ends at its callback, a
 * show deferred until a load, and AdListener's one-shot start callbacks. Some results are posted
 * to the main looper, so those tests idle it before reading calls.
 */
package com.talvavia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mellenor.snakemerge.ad.AdListener;
import com.talvavia.ad.config.AdChannelConfig;
import com.talvavia.ad.listener.AdShowListener;
import com.talvavia.adbase.BaseAd;
import com.talvavia.adbase.PlatformAD;
import com.talvavia.adbase.api.AdShowCallback;
import com.talvavia.adbase.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad layer's rules: failures in a row, which ad a show goes to, how a show ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRulesTest {
    private List<String> calls = new ArrayList<>();

    private class FakeAd extends BaseAd<AdConfig> {
        /**
         * isAdReady always answers ready, so loading never makes an unready FakeAd ready.
         */
        private final boolean ready;

        FakeAd(String name, boolean ready) {
            super(new AdConfig("key", "slot", name, 1));
            this.ready = ready;
        }

        @Override
        public void onAdInit(Activity activity) {
        }

        @Override
        public boolean isAdReady(Activity activity) {
            return ready;
        }

        @Override
        public void loadAd(Activity activity) {
            calls.add(getConfig().name + " load");
        }

        @Override
        public void showAd(Activity activity, boolean pendingShow, Object param, AdShowCallback callback) {
            // super runs first, so the base class holds the callback that displayFail and
            // displaySuccess answer later.
            super.showAd(activity, pendingShow, param, callback);
            calls.add(getConfig().name + " show pending=" + pendingShow);
        }

        @Override
        public void onAdDestroy(Activity activity) {
        }
    }

    private AdShowCallback recordingCallback() {
        return new AdShowCallback() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onFail(String msg) {
                calls.add("fail " + msg);
            }
        };
    }

    /**
     * The listener records only the ad id, so "fail " followed by nothing is a failure that names
     * no ad.
     */
    private AdShowListener recordingListener() {
        return new AdShowListener() {
            @Override
            public void onSuccess(String adId) {
                calls.add("success " + adId);
            }

            @Override
            public void onFail(String adId, String reason) {
                calls.add("fail " + adId);
            }
        };
    }

    /**
     * Runs whatever was posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failuresInARowReachTheThresholdAndALoadResetsThem() {
        AdFailureManager failures = AdFailureManager.getInstance();
        AdConfig config = new AdConfig("key", "slot", "toutiao", 1);
        // Three failures for one config reach the threshold, and two do not.
        failures.addAndReportFailTimes(null, config, 1, "no code id");
        failures.addAndReportFailTimes(null, config, 1, "no code id");
        assertFalse(failures.hasReachFailTimesThreshold(config));
        failures.addAndReportFailTimes(null, config, 1, "no code id");
        assertTrue(failures.hasReachFailTimesThreshold(config));
        // A separate config with equal values is not at the threshold, so failures are counted for
        // each config object.
        assertFalse(failures.hasReachFailTimesThreshold(new AdConfig("key", "slot", "toutiao", 1)));
        failures.resetFailTimes(config);
        assertFalse(failures.hasReachFailTimesThreshold(config));
    }

    @Test
    public void onlyListedAdsWithWeightTakePartAndAReadyOneShowsFirst() {
        WeAd group = new WeAd();
        // heavy has the largest weight but is not ready. zero has weight 0 and unlisted has no
        // entry, so neither takes part.
        List<BaseAd> ads = List.of(new FakeAd("heavy", false), new FakeAd("light", true),
                new FakeAd("zero", true), new FakeAd("unlisted", true));
        group.setAds(ads);
        group.setSettings(true, List.of(new AdChannelConfig("heavy", 100), new AdChannelConfig("light", 1),
                new AdChannelConfig("zero", 0)));
        // Loading touches only the listed ads with weight, heavy and light.
        group.loadAd(null);
        assertTrue(group.checkAdReady(null));
        // The ready ad is chosen over the heavier one that is not ready, and it is shown with
        // pending false.
        group.showAd(null, recordingListener());
        idle();
        assertEquals(List.of("heavy load", "light load", "light show pending=false"), calls);

        calls.clear();
        // With only the unready heavy ad listed, the group is not ready. A show still goes to
        // heavy, with pending false.
        group.setSettings(true, List.of(new AdChannelConfig("heavy", 100)));
        assertFalse(group.checkAdReady(null));
        group.showAd(null, recordingListener());
        assertEquals(List.of("heavy show pending=false"), calls);
    }

    @Test
    public void withTheSwitchOffNothingLoadsAndAShowFails() {
        WeInterstitialAd group = new WeInterstitialAd();
        group.setAds(List.of(new FakeAd("light", true)));
        // The false first argument turns the group off.
        group.setSettings(false, List.of(new AdChannelConfig("light", 1)));
        group.loadAd(null);
        assertFalse(group.checkAdReady(null));
        group.showInterstitial(null, recordingListener());
        // The failure arrives with an empty ad id.
        assertEquals(List.of("fail "), calls);
    }

    @Test
    public void aShowEndsInOneSuccessWhileFailuresKeepTheCallback() {
        FakeAd ad = new FakeAd("light", true);
        ad.showAd(null, false, null, recordingCallback());
        // A failure is passed on but keeps the callback, so the success that follows still
        // arrives. The second success finds the callback gone and adds nothing.
        ad.displayFail("skipped");
        ad.displaySuccess();
        ad.displaySuccess();
        // Idles so that posted deliveries have run before the check.
        idle();
        assertEquals(List.of("light show pending=false", "fail skipped", "success"), calls);
    }

    @Test
    public void aPendingShowRunsOnceOnTheFirstSuccessfulLoad() {
        FakeAd ad = new FakeAd("light", false);
        // The ad is not ready, so the show is kept pending.
        ad.showAd(null, true, null, recordingCallback());
        // A failed load leaves the show pending. The first good load runs it again with pending
        // false, and the second good load finds nothing pending.
        ad.onLoadResult(null, false);
        ad.onLoadResult(null, true);
        ad.onLoadResult(null, true);
        assertEquals(List.of("light show pending=true", "light show pending=false"), calls);
    }

    @Test
    public void startCallbacksRunOnceForTheirOwnType() {
        AdListener listener = new AdListener();
        listener.registerStartVideo(() -> calls.add("video start"));
        listener.registerStartInterstitial(() -> calls.add("interstitial start"));
        // The first interstitial show runs its start callback, and the first video show runs its
        // own. Later shows of either type run nothing more.
        listener.onShow(PlatformAD.ADType.INTERSTITIAL, "toutiao");
        listener.onShow(PlatformAD.ADType.VIDEO, "toutiao");
        listener.onShow(PlatformAD.ADType.VIDEO, "toutiao");
        listener.onShow(PlatformAD.ADType.INTERSTITIAL, "toutiao");
        assertEquals(List.of("interstitial start", "video start"), calls);
    }
}
