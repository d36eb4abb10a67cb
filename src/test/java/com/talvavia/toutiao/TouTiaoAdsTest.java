package com.talvavia.toutiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talvavia.adbase.api.AdShowCallback;
import com.talvavia.adbase.config.AdEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * What the TouTiao ads tell the one who asked for a show, with the ad service's stand-in answering:
 * a show that starts a load, and a reward video that is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouTiaoAdsTest {
    /**
     * Each test starts with an empty list, because JUnit makes a new instance of the class for
     * every test method.
     */
    private List<String> calls = new ArrayList<>();
    /**
     * setup() takes the activity through create, start and resume, so an ad can be shown on it.
     */
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AdShowCallback recordingCallback(final String show) {
        return new AdShowCallback() {
            @Override
            public void onSuccess() {
                calls.add(show + " success");
            }

            @Override
            public void onFail(String msg) {
                calls.add(show + " fail " + msg);
            }
        };
    }

    @Test
    public void anInterstitialShowThatStartsALoadHearsHowTheLoadEnds() {
        TouTiaoInterstitialAd waiting = new TouTiaoInterstitialAd(new TouTiaoConfig("key", "slot", "toutiao", 2));
        waiting.initApp(activity.getApplication(), new AdEnvironment());
        waiting.showAd(activity, true, null, recordingCallback("waiting"));
        TouTiaoInterstitialAd noSlot = new TouTiaoInterstitialAd(new TouTiaoConfig("key", "", "toutiao", 2));
        noSlot.initApp(activity.getApplication(), new AdEnvironment());
        noSlot.showAd(activity, false, null, recordingCallback("no slot"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("waiting success", "no slot fail no code id"), calls);
    }

    @Test
    public void aSkippedRewardVideoEndsInFailureThoughTheRewardIsVerifiedAfter() {
        TouTiaoRewardAd ad = new TouTiaoRewardAd(new TouTiaoConfig("key", "slot", "toutiao", 1));
        // Puts a fake in place of the ad. Its show reports a skip, then a successful reward check,
        // then the close.
        ad.rewardVideoAd = new TTRewardVideoAd() {
            private RewardAdInteractionListener listener;

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                listener.onAdShow();
                listener.onSkippedVideo();
                listener.onRewardVerify(true, 1, "reward");
                listener.onAdClose();
            }
        };
        ad.showAd(activity, false, null, recordingCallback("reward"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only one failure is expected: the earlier skip decides the outcome, and the verified
        // reward must not add a success.
        assertEquals(List.of("reward fail 完整观看广告,才有奖励哦～"), calls);
    }
}
