/*
 * Fans activity callbacks out from one shared instance. Whoever owns the activity calls the on
 * methods, and each method loops over the registered listeners, so a listener hears only callbacks
 * that arrive after it registers.
 */
package com.talvavia.framework;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each activity callback it is given to every listener registered with it, in registration
 * order. A listener may unregister from inside a callback.
 */
public class LifecycleDispatcher {
    private static LifecycleDispatcher instance = new LifecycleDispatcher();
    /**
     * Each loop runs over a snapshot of the list taken when it starts, so changes made during a
     * round apply from the next callback; a listener removed partway through a round is still
     * called in that round.
     */
    private CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    /**
     * A listener already registered is not added again.
     */
    public void register(ActivityLifecycleListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(ActivityLifecycleListener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    public void onCreate(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            // An exception from a listener ends the loop, so later listeners miss this callback.
            listener.onCreate(activity);
        }
    }

    public void onStart(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStart(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityLifecycleListener listener : listeners) {
            // Every listener gets every result, whichever one made the request, so each must check
            // the code itself.
            listener.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
