/*
 * Moves work onto the main thread through one Handler tied to the main looper, so post can be
 * called from any thread.
 */
package com.mellenor.snakemerge.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the runnable on the main thread, after what is already queued there.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
