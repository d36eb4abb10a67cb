/*
 * Channel that prepares folders and an AdChannel at app start. On each activity creation it asks
 * for phone-state permission, then write-storage permission, then read-storage permission, one
 * after another, before starting the ads.
 */
package com.mellenor.snakemerge.channel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.mellenor.snakemerge.SMApplication;
import com.mellenor.snakemerge.ad.AdChannel;
import com.mellenor.snakemerge.verify.api.ChannelBase;
import com.mellenor.snakemerge.lifecycle.LifeCycleManager;
import com.mellenor.snakemerge.util.PermissionUtils;
import com.mellenor.snakemerge.util.common.FolderUtils;

public class AdChannelModule extends ChannelBase {


    @Override
    public void initSDK(Application application) {
        LifeCycleManager.getInstance().registerLifeCycle(this);
        FolderUtils.initFolder();
        // The AdChannel registers itself for lifecycle callbacks in its own initSDK.
        adChannel = new AdChannel();
        adChannel.initSDK(SMApplication.getInstance());
    }

    private AdChannel adChannel;

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);
        // Each request starts the next only from its callback. initAD runs only after
        // PermissionUtils has invoked all three callbacks in order; if one callback is never
        // invoked, ads are not initialised for that activity.
        PermissionUtils.requestPermission(activity, Manifest.permission.READ_PHONE_STATE, new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtils.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, new Runnable() {
                            @Override
                            public void run() {
                                adChannel.initAD(activity);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
