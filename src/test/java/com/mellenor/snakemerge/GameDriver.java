/*
 * Holds one launched AppActivity and turns each outside action into a single step followed by
 * settle(), so the effects of posted work are visible before anything is read. settle loops over
 * four steps: idling the main looper, draining the engine's GL-thread queue, draining the
 * AsyncTask serial executor, and answering permission prompts. It stops once a round asks nothing
 * and the looper is idle. report() works in increments: it keeps positions into Robolectric's log,
 * toast, alarm and notification records, so each call returns only what is new since the last one.
 */
package com.mellenor.snakemerge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mellenor.snakemerge.bridge.JSBridge;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Plays the device and the game's JS around the app under Robolectric: launches the game screen as
 * Android does, answers each permission request with Allow, hands bridge commands to JSBridge and
 * lets the main thread, the engine's thread and background tasks finish what they were given.
 * report() tells what came of it. The tests and the start (GameHost) both use it.
 */
public class GameDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<AppActivity> controller;
    public AppActivity activity;
    /**
     * Permission lines gathered by allowPermissions. They wait here until the next report hands
     * them over.
     */
    private List<String> events = new ArrayList<>();
    /**
     * logs, alarms and notifications count the entries of each shadow list that have already been
     * reported. toasts holds the shown count seen at the last report.
     */
    private int logs;
    private int toasts;
    private int alarms;
    private int notifications;

    public static GameDriver launch() {
        // Auto-scheduling makes the alarms the app sets fire once the main looper's clock passes
        // their time, which waitMinutes relies on.
        ShadowAlarmManager.setAutoSchedule(true);
        GameDriver driver = new GameDriver();
        // setup takes the activity through create, start, postCreate, resume and visible, as a
        // real launch does.
        driver.controller = Robolectric.buildActivity(AppActivity.class).setup();
        driver.activity = driver.controller.get();
        // Settling here lets the start's permission requests and ad init finish before the driver
        // is handed back.
        driver.settle();
        return driver;
    }

    /**
     * What JSBridge.onCocosEvent returns, once what the command posted has run.
     */
    public String command(String json) {
        // The result is captured before settling, so it is the synchronous answer. Work the
        // command posted shows up only afterwards, in shadows or report().
        String result = JSBridge.onCocosEvent(json);
        settle();
        return result;
    }

    public void back() {
        // Both the down and the up event are dispatched, as a real key press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public void install(String packageName) {
        shadowOf(app.getPackageManager()).addPackage(packageName);
    }

    /**
     * Lets the clock run on; alarms that fall due fire.
     */
    public void waitMinutes(long minutes) {
        // idleFor moves the main looper's clock forward and runs whatever falls due, including
        // auto-scheduled alarms. settle then finishes the work those alarms started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        settle();
    }

    public void close() {
        // Walks the activity down through pause, stop and destroy, as Android does when a screen
        // finishes.
        controller.pause().stop().destroy();
        settle();
    }

    public void settle() {
        // The loop is capped at 20 rounds, so work that keeps posting more work cannot hang a
        // test; after the last round the method simply returns.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // runOnGLThread is used as an Executor, so the drain waits until everything queued on
            // the engine thread before the marker has run.
            drain(activity::runOnGLThread);
            drain(AsyncTask.SERIAL_EXECUTOR);
            boolean asked = allowPermissions();
            // Answering a dialog delivers a result that may post more work, so a round that
            // answered one always loops again.
            if (!asked && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    private static void drain(Executor executor) {
        // Queues a countdown behind whatever the executor already holds and waits for it, so on a
        // serial executor all earlier tasks have finished. The 10 s cap keeps a stuck executor
        // from blocking forever; whether the wait timed out is ignored.
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Answers the permission dialog the app started, if any, with Allow for each permission.
     */
    private boolean allowPermissions() {
        // peek comes first, so a started activity that is not a permission request stays queued
        // for the test or for report().
        Intent request = shadowOf(app).peekNextStartedActivity();
        if (request == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.getAction())) {
            return false;
        }
        // Only a permission request is taken off the queue.
        shadowOf(app).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        events.add("permission asked: " + String.join(", ", permissions) + " -> Allow");
        // The permissions are granted in the shadow so later permission checks pass. The result
        // intent below is what reaches the activity's callback.
        shadowOf(app).grantPermissions(permissions);
        int[] granted = new int[permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result carries the names and results under the same extras the platform uses, with
        // every entry set to PERMISSION_GRANTED.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        return true;
    }

    /**
     * What came of the last steps: permissions asked, scripts handed to the engine, the app's log
     * lines and what the device was asked to do.
     */
    public List<String> report() {
        // Hands over the collected lines and starts a new list, so they are never reported twice.
        List<String> lines = events;
        events = new ArrayList<>();
        for (String script : Cocos2dxJavascriptJavaBridge.takeScripts()) {
            lines.add("js: " + script);
        }
        List<ShadowLog.LogItem> logItems = ShadowLog.getLogs();
        // The index passes over every log line but adds only INFO lines, so no line is looked at
        // twice.
        for (; logs < logItems.size(); logs++) {
            if (logItems.get(logs).type == Log.INFO) {
                lines.add("log: " + logItems.get(logs).tag + ": " + logItems.get(logs).msg);
            }
        }
        // The shown count is compared with the last one seen. One line with the latest text is
        // added, however many toasts ran since then.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            lines.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        if (vibrator.getMilliseconds() > 0) {
            lines.add("vibrate: " + vibrator.getMilliseconds() + " ms");
            // The shadow is reset so the same vibration is not reported again.
            ShadowVibrator.reset();
        }
        // This takes every started activity, so these intents are no longer there for a later
        // getNextStartedActivity.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            lines.add("activity started: " + intent);
        }
        List<ShadowAlarmManager.ScheduledAlarm> scheduled =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        for (; alarms < scheduled.size(); alarms++) {
            // Minutes from now to the trigger time, by integer division: a trigger 7,200,000 ms
            // away prints 120.
            lines.add("alarm set: in " + (scheduled.get(alarms).triggerAtTime - SystemClock.elapsedRealtime()) / 60000 + " min");
        }
        // The count is set to the current size even after the loop, so it follows the list down if
        // it has shrunk.
        alarms = scheduled.size();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notifications < posted.size(); notifications++) {
            lines.add("notification: " + posted.get(notifications).extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        return lines;
    }
}
