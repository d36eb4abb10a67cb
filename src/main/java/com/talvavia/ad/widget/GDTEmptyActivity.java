/*
 * A full-screen host activity that hides the system bars on create, resume and focus change. It
 * tells EmptyActivityHolder's provider, if one is set, that it is ready. Whoever receives it can
 * attach an ActivityBridge to get pause, resume and back-press events.
 */
package com.talvavia.ad.widget;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.ad.util.ScreenUtil;

public class GDTEmptyActivity extends Activity {
    /**
     * Set from outside after activityReady. While it is null, pause and resume forward nothing and
     * back press behaves as usual.
     */
    public ActivityBridge mActivityBridge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.autoHideBottomUIMenu(this);
        hideSystemUi();
        if (EmptyActivityHolder.provider != null)
            EmptyActivityHolder.provider.activityReady(this);
    }

    protected void hideSystemUi() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Written into the window attributes, not the decor view. The plain immersive flag is
            // not sticky, so hideSystemUi runs again on each focus change and resume.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenUtil.autoHideBottomUIMenu(this);
        hideSystemUi();
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // The bridge returns true to consume the back press; otherwise the activity handles it and
        // finishes as usual.
        if (mActivityBridge == null || !mActivityBridge.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public interface ActivityBridge {
        boolean onBackPressed();

        void onPause();

        void onResume();
    }
}
