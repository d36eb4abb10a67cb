/*
 * Screen helpers for ad views: measure the real display size and map it to width and height by the
 * current orientation, convert between dp and px with round-half-up, and hide the navigation and
 * status bars on a view, dialog or activity, either once or again on every system UI change. The
 * size helpers expect an Activity, because getRealScreenSize casts its Context to one.
 */
package com.talvavia.ad.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import java.lang.reflect.Method;

public class ScreenUtil {

    public static int getScreenWidth(Activity context) {
        Point screenSize = getRealScreenSize(context);
        int width;
        // Landscape takes the longer side as width and any other orientation the shorter. A real
        // size of 1080x2340 gives 2340 in landscape and 1080 in portrait, whichever way the
        // display reports x and y.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = screenSize.x > screenSize.y ? screenSize.x : screenSize.y;
        } else {
            width = screenSize.x > screenSize.y ? screenSize.y : screenSize.x;
        }
        return width;
    }

    public static int getScreenHeight(Activity context) {
        Point screenSize = getRealScreenSize(context);
        int height;
        // Mirrors getScreenWidth: portrait takes the longer side as height and any other
        // orientation the shorter.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            height = screenSize.x > screenSize.y ? screenSize.x : screenSize.y;
        } else {
            height = screenSize.x > screenSize.y ? screenSize.y : screenSize.x;
        }
        return height;
    }

    /**
     * 获取屏幕的真实大小
     */
    public static Point getRealScreenSize(Context context) {
        // Throws ClassCastException when the Context is not an Activity.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        Point size = new Point();
        // getSize gives the fallback result. The reflected getRealMetrics call below replaces it
        // with the full display size, and if reflection fails the getSize value is returned.
        defaultDisplay.getSize(size);
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, dm);
            size.set(dm.widthPixels, dm.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Activity context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 1.5, 5dp gives 7.5 + 0.5, cast to 8px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: at density 3.0, 100px gives 33.33 + 0.5, cast to
        // 33dp.
        return (int) (pxValue / scale + 0.5f);
    }


    public static void hideBottomUIMenu(Dialog dialog) {
        View decorView = dialog.getWindow().getDecorView();
        hideBottomUIMenu(decorView);
    }

    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        hideBottomUIMenu(decorView);
    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideBottomUIMenu(View view) {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // API levels 12 to 18 can only hide the navigation bar. Level 19 and up get sticky
            // immersive full screen, and level 11 or lower is left unchanged.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void autoHideBottomUIMenu(Dialog dialog) {
        View decorView = dialog.getWindow().getDecorView();
        autoHideBottomUIMenu(decorView);
    }

    public static void autoHideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        autoHideBottomUIMenu(decorView);
    }

    public static void autoHideBottomUIMenu(final View view) {
        // Replaces any earlier visibility listener on the view. Whenever the system bars change,
        // the flags are set again, so bars the user reveals are hidden once more.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
                } else {
                    // Below KitKat the sticky immersive flag is not used, and LOW_PROFILE dims the
                    // bars instead.
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                view.setSystemUiVisibility(uiOptions);
            }
        });
    }
}
