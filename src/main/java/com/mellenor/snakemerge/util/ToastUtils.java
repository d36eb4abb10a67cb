/*
 * Shows short toasts from any thread by posting to the main looper; the static toast holds the
 * latest one so cancel() can dismiss it.
 */
package com.mellenor.snakemerge.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.mellenor.snakemerge.SMApplication;

public class ToastUtils {

    static Toast toast = null;
    private static Handler handler=new Handler(Looper.getMainLooper());
    public static void show(final String message) {
        // Null or empty messages are dropped before anything is posted.
        if ("".equals(message) ||message == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    toast = Toast.makeText(SMApplication.getInstance(), message, Toast.LENGTH_SHORT);
                    toast.show();
                }catch (Throwable e){

                }
            }
        });

    }

    public static void show(@StringRes int stringId) {
        show(SMApplication.getInstance().getString(stringId));
    }

    /**
     * Formats with String.format before showing, so show("%d left", 3) displays "3 left"; a plain
     * show("text") call picks the single-String overload instead.
     */
    public static void show(String text, Object... args) {
        show(String.format(text, args));
    }

    public static void show(@StringRes int stringId, Object... args) {
        show(SMApplication.getInstance().getString(stringId), args);
    }

    /**
     * Posted like show, so it runs after any show already queued and cancels whichever toast was
     * created last.
     */
    public static void cancel(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(toast!=null){
                    toast.cancel();
                }
            }
        });

    }
}
