/*
 * Runs the app's jobs other than ads from a launch driven by the manifest: the application and
 * activity getters, the lifecycle fan-out to channels and the ad layer, ad teardown on close and
 * on recreate, foreground detection, the back-key exit window, and each bridge command the game's
 * JS sends. Tests reach the app only through GameDriver. The driver settles the main looper, the
 * engine thread and AsyncTask work after each step, so every assertion sees the finished effect.
 * Results are read from Robolectric shadows (logs, toasts, started activities, the vibrator,
 * alarms and notifications) and from the drained script and analytics queues.
 */
package com.mellenor.snakemerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.mellenor.snakemerge.channel.ChannelHolder;
import com.mellenor.snakemerge.channel.ExitOnBackChannel;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;
import com.mellenor.snakemerge.util.AppUtils2;
import com.talvavia.framework.LifecycleDispatcher;
import com.talvavia.toutiao.TouTiaoConfig;
import com.talvavia.toutiao.TouTiaoRewardAd;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's jobs, from the manifest's start, with JSON handed to the bridge as the game sends it.
 */
public class AppJobsTest extends LaunchedGame {
    @Test
    public void startCreatesTheApplicationFromTheManifestAndLaunchesTheGame() {
        // The launch went through the manifest, so the static getters return the app's own
        // Application subclass and the game activity the driver holds.
        assertTrue(driver.app instanceof SMApplication);
        assertEquals(driver.app, SMApplication.getInstance());
        assertEquals(driver.activity, AppActivity.getActivity());
        // The back-key behaviour tested below comes from this channel.
        assertTrue(ChannelHolder.getChannelImpl() instanceof ExitOnBackChannel);
        // Exactly one line under each tag shows that each SDK was set up once during launch, not
        // once per screen.
        assertEquals(1, ShadowLog.getLogsForTag("TDImpl").size());
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
    }

    @Test
    public void lifecycleReachesTheChannelsAndTheAdLayerAndClosingTearsTheAdsDown() {
        // A single list records the calls from both dispatchers, so the assertion can check how
        // they interleave.
        List<String> calls = new ArrayList<>();
        // Only onPause is overridden, so the channel adds a line for the pause and nothing for the
        // resume.
        ExitOnBackChannel channel = new ExitOnBackChannel() {
            @Override
            public void onPause() {
                calls.add("channel pause");
            }
        };
        LifeCycleManager.getInstance().registerLifeCycle(channel);
        // Each override notes whether it was given the driver's activity, so a dispatcher that
        // passes a different or null activity shows up in the recorded text.
        TouTiaoRewardAd adLayer = new TouTiaoRewardAd(new TouTiaoConfig("key", "slot", "toutiao", 1)) {
            @Override
            public void onPause(Activity activity) {
                calls.add("ad layer pause" + (activity == driver.activity ? "" : " without the activity"));
            }

            @Override
            public void onResume(Activity activity) {
                calls.add("ad layer resume" + (activity == driver.activity ? "" : " without the activity"));
            }
        };
        LifecycleDispatcher.getInstance().register(adLayer);
        driver.controller.pause().resume();
        // Both listeners are removed before close, which keeps close's own pause out of calls.
        LifecycleDispatcher.getInstance().unregister(adLayer);
        LifeCycleManager.getInstance().unregisterLifeCycle(channel);
        // The ad layer hears the pause before the channel does.
        assertEquals(List.of("ad layer pause", "channel pause", "ad layer resume"), calls);
        // Closing pauses, stops and destroys the activity. The ADHelper log then shows both ads
        // destroyed after they were initialised.
        driver.close();
        assertEquals(List.of("init Interstitial", "init video", "destroy Interstitial", "destroy video"),
                ShadowLog.getLogsForTag("ADHelper").stream().map(item -> item.msg).collect(Collectors.toList()));
    }

    @Test
    public void aRecreatedGameScreenStartsTheAdsAgain() {
        // recreate destroys the activity and builds a new one. The driver must point at the new
        // instance before settle, or back and command would act on the dead one.
        driver.controller.recreate();
        driver.activity = driver.controller.get();
        driver.settle();
        // The old screen destroys both ads and the new screen initialises them again, so the log
        // reads init, destroy, init.
        assertEquals(List.of("init Interstitial", "init video", "destroy Interstitial", "destroy video",
                "init Interstitial", "init video"),
                ShadowLog.getLogsForTag("ADHelper").stream().map(item -> item.msg).collect(Collectors.toList()));
    }

    @Test
    public void theAppIsOnTopOnlyWhileItsProcessIsInTheForeground() {
        // The process carries the app's own package name. The two asserts show that isAppTop
        // answers from this process's importance.
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(driver.app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) driver.app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        assertTrue(AppUtils2.isAppTop());
        // The same object is changed in place with no second setProcesses call, so the second
        // check relies on the shadow still holding it.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        assertFalse(AppUtils2.isAppTop());
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsLeavesForTheLauncher() throws Exception {
        // The first press only toasts and starts nothing.
        driver.back();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(driver.app).getNextStartedActivity());
        // A second press inside the window starts an activity in the home category, which leaves
        // for the launcher.
        driver.back();
        Intent home = shadowOf(driver.app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // A press more than 2 s after the toasted one starts the window again.
        Thread.sleep(2100);
        driver.back();
        // Two toasts in all, from the first press and this one: 2100 ms is past the 2000 ms
        // window, so this press counts as a first press again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }

    @Test
    public void trackingCommandSendsPrefixSceneAndType() {
        // The event name joins track_prefix, scene_id and track_type with underscores: lv, 3 and
        // win give lv_3_win.
        driver.command("{\"command_key\":8,\"scene_id\":\"3\",\"track_type\":\"win\",\"track_prefix\":\"lv\"}");
        assertEquals(Collections.singletonList("lv_3_win"), MobclickAgent.takeEvents());
    }

    @Test
    public void queriesAnswer() {
        // Both ids must be non-empty and the same on every call, but their values are not fixed.
        String did = driver.command("{\"command_key\":9}");
        assertTrue(did.length() > 0);
        assertEquals(did, driver.command("{\"command_key\":9}"));
        // The remaining keys return fixed strings in this build, including a JSON object of ad
        // switches for key 21.
        assertEquals("hykb", driver.command("{\"command_key\":19}"));
        assertEquals("0", driver.command("{\"command_key\":20}"));
        assertEquals("{\"video\":true,\"interstitial\":true}", driver.command("{\"command_key\":21}"));
        String tdid = driver.command("{\"command_key\":22}");
        assertTrue(tdid.length() > 0);
        assertEquals(tdid, driver.command("{\"command_key\":22}"));
        assertEquals("1.0.2", driver.command("{\"command_key\":23}"));
        assertEquals("0", driver.command("{\"command_key\":24}"));
        assertEquals("1", driver.command("{\"command_key\":25}"));
    }

    @Test
    public void storeCommandOpensTheAppPageInTheMatchingStore() {
        // With this store installed, the market intent is pinned to the store's package.
        driver.install("com.xmcy.hykb");
        driver.command("{\"command_key\":10}");
        Intent intent = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The details URI carries the app's own package name.
        assertEquals("market://details?id=com.mellenor.snakemerge", intent.getDataString());
        assertEquals("com.xmcy.hykb", intent.getPackage());
    }

    @Test
    public void vibrationCommandsAreLightAndStrong() {
        // The vibrator shadow keeps only the last duration asked for, so each command is checked
        // straight after it runs.
        Vibrator vibrator = (Vibrator) driver.app.getSystemService(Context.VIBRATOR_SERVICE);
        driver.command("{\"command_key\":11}");
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        driver.command("{\"command_key\":12}");
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void reminderIsPostedTwoHoursLater() {
        // The reminder is not posted at once: the command sets an alarm.
        driver.command("{\"command_key\":17,\"title\":\"蛇蛇想你了\"}");
        NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf((AlarmManager) driver.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        // Nothing is posted at 119 minutes, and one more minute posts it, which places the delay
        // at 120 minutes to within a minute. Alarms fire here because launch turned on
        // auto-scheduling.
        driver.waitMinutes(119);
        assertEquals(0, shadowOf(notifications).size());
        driver.waitMinutes(1);
        // The posted title is the one the command gave.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("蛇蛇想你了", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void roleInfoReachesTheChannel() {
        // The channel logs the role fields under the ChannelBase tag, and the assert reads the
        // first line under that tag.
        driver.command("{\"command_key\":18,\"uid\":\"u1\",\"nick_name\":\"阿蛇\",\"role_level\":3}");
        assertEquals("reportRoleInfo uid = u1 nickName = 阿蛇 level = 3",
                ShadowLog.getLogsForTag("ChannelBase").get(0).msg);
    }

    @Test
    public void verifyCommandsGetNoReplyFromTheNoopApi() {
        // Both keys answer with an empty string and send nothing to JS.
        assertEquals("", driver.command("{\"command_key\":26,\"pid\":2}"));
        assertEquals("", driver.command("{\"command_key\":27,\"pid\":2}"));
        assertTrue(Cocos2dxJavascriptJavaBridge.takeScripts().isEmpty());
    }

    @Test
    public void badInputReturnsEmpty() {
        // The inputs are text that is not JSON, JSON with no command_key, an unknown key, and key
        // 17 without its title.
        for (String input : Arrays.asList("not json", "{\"scene_id\":\"1\"}", "{\"command_key\":99}",
                "{\"command_key\":17}")) {
            // The input is passed as the assertion message, so a failure names the case that
            // broke.
            assertEquals(input, "", driver.command(input));
        }
        // None of the bad inputs may send a reply to JS.
        assertTrue(Cocos2dxJavascriptJavaBridge.takeScripts().isEmpty());
    }
}
