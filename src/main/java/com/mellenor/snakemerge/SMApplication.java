/*
 * Application subclass that starts the app's SDK channels once per process and exposes itself
 * through a static getter. In onCreate it stores the instance, then initialises the Umeng and
 * TalkingData singletons, a new AdChannelModule and the channel chosen by ChannelHolder, in that
 * order. attachBaseContext installs MultiDex before any of that runs.
 */
package com.mellenor.snakemerge;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.mellenor.snakemerge.channel.AdChannelModule;
import com.mellenor.snakemerge.channel.ChannelHolder;
import com.mellenor.snakemerge.channel.TalkingDataChannel;
import com.mellenor.snakemerge.channel.UmengChannel;

public class SMApplication extends MultiDexApplication {
    private static Application application;


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any initSDK call, because AdChannelModule reads it back through
        // getInstance during its own setup.
        application = this;
        UmengChannel.getInstance().initSDK(this);
        TalkingDataChannel.getInstance().initSDK(this);
        new AdChannelModule().initSDK(this);
        ChannelHolder.getChannelImpl().initSDK(this);
        closeAPICompatibilityWarningDialog();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes kept in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }


    private static void closeAPICompatibilityWarningDialog() {
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        ChannelHolder.getChannelImpl().onTerminate(this);
    }


    public static Application getInstance() {
        // Returns null until onCreate has run.
        return application;
    }
}
