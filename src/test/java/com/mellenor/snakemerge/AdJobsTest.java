/*
 * Checks the ad jobs end to end on a launched game screen: the permission prompts and ad
 * initialisation at start, then the reward-video and interstitial commands sent as JSON through
 * the driver. Each test reads three outputs: the driver's start report, the scripts that reached
 * JS through Cocos2dxJavascriptJavaBridge.takeScripts, and the analytics events from
 * MobclickAgent.takeEvents. LaunchedGame has already taken the scripts and events the launch
 * produced, so both start empty for the test.
 */
package com.mellenor.snakemerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The ad jobs, from the manifest's start with the ad service's stand-in answering.
 */
public class AdJobsTest extends LaunchedGame {
    @Test
    public void adsStartAfterThreePermissionsOneAfterAnother() {
        // The filter keeps only the lines GameDriver.allowPermissions wrote. The order shows that
        // each dialog asked for one permission and was answered before the next one was asked.
        assertEquals(Arrays.asList(
                "permission asked: android.permission.READ_PHONE_STATE -> Allow",
                "permission asked: android.permission.WRITE_EXTERNAL_STORAGE -> Allow",
                "permission asked: android.permission.READ_EXTERNAL_STORAGE -> Allow"),
                startReport.stream().filter(line -> line.startsWith("permission")).collect(Collectors.toList()));
        // Exactly these two ADHelper lines show that ad init ran once at start, with the
        // interstitial before the video.
        assertEquals(Arrays.asList("init Interstitial", "init video"), ShadowLog.getLogsForTag("ADHelper").stream()
                .map(item -> item.msg).collect(Collectors.toList()));
        assertTrue(startReport.contains("log: TouTiaoFulInterstitial: onFullScreenVideoAdLoad: "));
    }

    @Test
    public void rewardVideoIsCheckedShownAndRewarded() {
        // The same check answers "0" and then "1", so the answer depends on work the first call
        // set going. The events below hold two step-1 pairs, one for each check.
        assertEquals("0", driver.command("{\"command_key\":2,\"scene_id\":\"7\"}"));
        assertEquals("1", driver.command("{\"command_key\":2,\"scene_id\":\"7\"}"));
        driver.command("{\"command_key\":4,\"scene_id\":\"7\"}");
        driver.command("{\"command_key\":5,\"scene_id\":\"7\"}");
        driver.command("{\"command_key\":3,\"scene_id\":\"7\",\"pid\":5}");
        assertEquals(Arrays.asList(
                "window.addAction('{\"command_key\":1,\"pid\":3,\"scene_id\":\"7\"}');",
                "window.addAction('{\"command_key\":1,\"pid\":5,\"scene_id\":\"7\"}');"),
                Cocos2dxJavascriptJavaBridge.takeScripts());
        // Every step is tracked as a pair, once under the scene id and once under scene 0. The six
        // pairs come from the two checks (step 1 twice) and then steps 2 to 5.
        assertEquals(Arrays.asList("reward_ads_7_1", "reward_ads_0_1", "reward_ads_7_1", "reward_ads_0_1",
                "reward_ads_7_2", "reward_ads_0_2", "reward_ads_7_3", "reward_ads_0_3",
                "reward_ads_7_4", "reward_ads_0_4", "reward_ads_7_5", "reward_ads_0_5"), MobclickAgent.takeEvents());
    }

    @Test
    public void rewardVideoShowWithNothingLoadedToastsAndTellsJsNothing() {
        // A show sent with no check before it finds nothing to play, so the app toasts a failure
        // and sends no reply to JS.
        driver.command("{\"command_key\":3,\"scene_id\":\"7\",\"pid\":5}");
        assertEquals("视频广告播放失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Cocos2dxJavascriptJavaBridge.takeScripts().isEmpty());
    }

    @Test
    public void interstitialIsCheckedAndShown() {
        // Unlike the reward video, the interstitial check answers "1" on its first call.
        assertEquals("1", driver.command("{\"command_key\":6,\"scene_id\":\"2\"}"));
        driver.command("{\"command_key\":7,\"scene_id\":\"2\",\"pid\":4}");
        assertEquals(Collections.singletonList("window.addAction('{\"command_key\":1,\"pid\":4,\"scene_id\":\"2\"}');"),
                Cocos2dxJavascriptJavaBridge.takeScripts());
        // Interstitial events have an empty segment after "ads", which gives the double
        // underscore. There is no scene-0 copy, and steps 2 and 3 never appear.
        assertEquals(Arrays.asList("interstitial_ads__2_1", "interstitial_ads__2_4", "interstitial_ads__2_5"),
                MobclickAgent.takeEvents());
    }
}
