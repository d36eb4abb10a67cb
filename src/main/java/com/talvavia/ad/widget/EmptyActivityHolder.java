/*
 * A single static, replaceable slot for the listener; setting a new provider drops the previous
 * one.
 */
package com.talvavia.ad.widget;

import android.app.Activity;

/**
 * Where an ad that needs GDTEmptyActivity waits for it: provider hears when it is ready.
 */
public class EmptyActivityHolder {
    public static Provider provider;

    public interface Provider {
        void activityReady(Activity activity);
    }
}
