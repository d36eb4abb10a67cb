// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which this repository does not
// hold: only what the game's activity and the bridge call. There is no renderer; the engine's
// thread is one thread of its own.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    private static ExecutorService glThread = Executors.newSingleThreadExecutor();

    /**
     * The running engine activity.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /**
     * Runs the runnable on the engine's thread, after what is already queued there.
     */
    public void runOnGLThread(Runnable runnable) {
        // One static executor is shared by every activity; the engine instead queues the runnable
        // on its GL view's render thread.
        glThread.execute(runnable);
    }
}
