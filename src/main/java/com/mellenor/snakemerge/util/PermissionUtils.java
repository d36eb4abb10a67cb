/*
 * Runs code behind a runtime permission. requestPermission stores the runnable under a fresh
 * request code. onRequestPermissionsResult, which AppActivity calls, runs the runnable and drops
 * it when that code comes back.
 */
package com.mellenor.snakemerge.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

public class PermissionUtils {
    /**
     * Runnables waiting for the answer to a request, by request code.
     */
    private static SparseArray<Runnable> pending = new SparseArray<>();
    /**
     * Codes start at 1000 and rise by one per request, so each waiting runnable has its own key.
     */
    private static int nextRequestCode = 1000;

    /**
     * Runs the runnable at once when the permission is held; otherwise asks for it and runs the
     * runnable once the request is answered, whether it was granted or not.
     */
    public static void requestPermission(Activity activity, String permission, Runnable runnable) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            runnable.run();
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, runnable);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Called from the activity's onRequestPermissionsResult; codes it did not ask with are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable runnable = pending.get(requestCode);
        if (runnable != null) {
            // Removing the entry before running it means each runnable runs at most once, even if
            // a result for its code arrives again.
            pending.remove(requestCode);
            runnable.run();
        }
    }
}
