/*
 * Checks the rules the bridge commands rest on, calling JSBridge and JSBridgeHandler directly or
 * through the driver on a launched screen. Where a call is made directly, the test runs settle
 * before taking the scripts, so any work the call queued has run.
 */
package com.mellenor.snakemerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mellenor.snakemerge.bridge.JSBridge;
import com.mellenor.snakemerge.bridge.JSBridgeHandler;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;

import java.util.List;

/**
 * The rules the bridge commands rest on: tracking types, the pid echoed back, the escaping of
 * what goes to JS and the store matching.
 */
public class BridgeRulesTest extends LaunchedGame {
    @Test
    public void videoTrackingTypeOutOfRangeIsTrackedAsZero() {
        // Type 6 lies outside steps 1 to 5 seen in AdJobsTest, so it is tracked as 0. It is still
        // sent as a pair for the scene and for scene 0.
        JSBridgeHandler.trackVideoAd("7", 6);
        assertEquals(List.of("reward_ads_7_0", "reward_ads_0_0"), MobclickAgent.takeEvents());
    }

    @Test
    public void pidMissingOrNotANumberIsEchoedAsZero() {
        // The first command has no pid and the second has a pid that is not a number. Neither
        // fails: both replies echo pid 0.
        driver.command("{\"command_key\":7,\"scene_id\":\"2\"}");
        driver.command("{\"command_key\":7,\"scene_id\":\"2\",\"pid\":\"abc\"}");
        assertEquals(List.of("window.addAction('{\"command_key\":1,\"pid\":0,\"scene_id\":\"2\"}');",
                "window.addAction('{\"command_key\":1,\"pid\":0,\"scene_id\":\"2\"}');"),
                Cocos2dxJavascriptJavaBridge.takeScripts());
    }

    @Test
    public void backslashesAndQuotesAreEscapedForJs() {
        // For the input a'b\c, the quote becomes \' and the backslash becomes \\, so the
        // single-quoted string literal in window.addAction stays intact.
        JSBridge.callCocosEvent("a'b\\c");
        driver.settle();
        assertEquals(List.of("window.addAction('a\\'b\\\\c');"), Cocos2dxJavascriptJavaBridge.takeScripts());
    }

    @Test
    public void withNoStoreTheAppPageOpensWithoutAStore() {
        // No store package is installed, so the intent names no package and any handler may take
        // it.
        driver.command("{\"command_key\":10}");
        Intent intent = shadowOf(driver.app).getNextStartedActivity();
        assertEquals("market://details?id=com.mellenor.snakemerge", intent.getDataString());
        assertNull(intent.getPackage());
    }

    @Test
    public void withOnlyOtherStoresNothingOpens() {
        // The only store installed is one the app does not match, so no intent starts at all.
        driver.install("com.huawei.appmarket");
        driver.command("{\"command_key\":10}");
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }

    @Test
    public void onePlusStoreStandsForOppoStore() {
        // As the build for the oppo store, whose package ends in .nearme.gamecenter.
        shadowOf(driver.app.getPackageManager()).getInternalMutablePackageInfo(driver.app.getPackageName())
                .packageName = "com.mellenor.snakemerge.nearme.gamecenter";
        // With the package name changed, the installed store counts as the store that the name's
        // suffix selects, and the intent is pinned to that store's package.
        driver.install("com.oneplus.market");
        driver.command("{\"command_key\":10}");
        Intent intent = shadowOf(driver.app).getNextStartedActivity();
        assertEquals("com.oppo.market", intent.getPackage());
    }
}
