/*
 * Declares the Activity lifecycle and result callbacks that LifeCycleManager fans out to each
 * registered listener, in the same shape as the Activity methods they mirror.
 */
package com.mellenor.snakemerge.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

public interface LifeCycleListener {

    public void onResume();

    public void onPause();

    public void onDestroy();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onNewIntent(Intent data);

    public void onRestart();

    public void onStop();

    /**
     * Returning true marks the back press as handled, and LifeCycleManager then stops and skips
     * the listeners after this one.
     */
    public boolean onBackPressed();

    public void onConfigurationChanged(Configuration newConfig);

    public void onRestoreInstanceState(Bundle savedInstanceState);

    public void onSaveInstanceState(Bundle outState);

    public void onStart();

    public void onCreate(Activity activity);

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

}
