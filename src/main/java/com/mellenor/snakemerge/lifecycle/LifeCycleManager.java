/*
 * Keeps one process-wide list of lifecycle listeners and relays each callback it receives to them.
 * Callers register and unregister listeners on the single instance from getInstance. Each callback
 * method then logs its name and calls the same method, with the same arguments, on every listener
 * in registration order. Because the manager itself implements LifeCycleListener, one object can
 * take all the callbacks and fan them out.
 */
package com.mellenor.snakemerge.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mellenor.snakemerge.util.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifeCycleManager implements LifeCycleListener {

    /**
     * Listeners stay referenced until unregistered. Each walk goes over the list as it was when the
     * walk began, so listeners may register or unregister from inside a callback.
     */
    private CopyOnWriteArrayList<LifeCycleListener> listeners = new CopyOnWriteArrayList<LifeCycleListener>();

    /**
     * Null is ignored, and so is any listener already present by equals, so registering twice
     * still yields one call per event; a new listener goes to the end and is called last.
     */
    public void registerLifeCycle(LifeCycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not in the list does nothing; null is ignored.
     */
    public void unregisterLifeCycle(LifeCycleListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * The JVM initializes this nested class, and so creates INSTANCE, once and only when
     * getInstance first touches it.
     */
    private static class Holder {
        private static final LifeCycleManager INSTANCE = new LifeCycleManager();
    }

    public static LifeCycleManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onResume() {
        LogUtils.i("LifeCycleManager", "onResume");
        // A listener that throws ends the loop here, so the listeners after it miss this event and
        // the exception reaches the caller; the same holds for every callback below.
        for (LifeCycleListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        LogUtils.i("LifeCycleManager", "onPause");
        for (LifeCycleListener listener : listeners) {
            listener.onPause();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.i("LifeCycleManager", "onDestroy");
        for (LifeCycleListener listener : listeners) {
            listener.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("LifeCycleManager", "onActivityResult");
        for (LifeCycleListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent data) {
        LogUtils.i("LifeCycleManager", "onNewIntent");
        for (LifeCycleListener listener : listeners) {
            listener.onNewIntent(data);
        }
    }

    @Override
    public void onRestart() {
        LogUtils.i("LifeCycleManager", "onRestart");
        for (LifeCycleListener listener : listeners) {
            listener.onRestart();
        }

    }

    @Override
    public void onStop() {
        LogUtils.i("LifeCycleManager", "onStop");
        for (LifeCycleListener listener : listeners) {
            listener.onStop();
        }
    }

    @Override
    public boolean onBackPressed() {
        LogUtils.i("LifeCycleManager", "onBackPressed");
        // Unlike the other callbacks, this one stops at the first listener that returns true. With
        // A returning false, B returning true and C registered after them, A and B are called, C
        // is not, and true is returned; with no listeners, or none returning true, the result is
        // false.
        for (LifeCycleListener listener : listeners) {
            if (listener.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("LifeCycleManager", "onConfigurationChanged");
        for (LifeCycleListener listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.i("LifeCycleManager", "onRestoreInstanceState");
        for (LifeCycleListener listener : listeners) {
            listener.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.i("LifeCycleManager", "onSaveInstanceState");
        for (LifeCycleListener listener : listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        LogUtils.i("LifeCycleManager", "onStart");
        for (LifeCycleListener listener : listeners) {
            listener.onStart();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.i("LifeCycleManager", "onCreate");
        // The Activity is handed to each listener as is; the manager keeps no reference to it.
        for (LifeCycleListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.i("LifeCycleManager", "onRequestPermissionsResult");
        for (LifeCycleListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
