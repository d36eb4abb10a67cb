/*
 * Callbacks of the game activity, from create to destroy plus activity and permission results.
 * Each one passes the activity in, so a listener such as an ad registered with LifecycleDispatcher
 * needs no stored reference.
 */
package com.talvavia.framework;

import android.app.Activity;
import android.content.Intent;

/**
 * The game activity's callbacks, as LifecycleDispatcher hands them on.
 */
public interface ActivityLifecycleListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
