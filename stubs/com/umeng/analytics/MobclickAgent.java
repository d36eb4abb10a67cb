// Stand-in for Umeng's analytics (com.umeng.analytics): the served AAR's classes fail the JVM's
// verifier here. It sends nothing: each event it is given is kept, in order, and logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static List<String> events = new ArrayList<>();

    public enum PageMode {
        AUTO,
        MANUAL
    }

    /**
     * Does nothing here; Umeng's sets whether pages are tracked automatically.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String name) {
        onEventObject(context, name, null);
    }

    /**
     * Kept as the name, followed by the attributes when there are any.
     */
    public static synchronized void onEventObject(Context context, String name, Map<String, Object> attributes) {
        String event = attributes == null ? name : name + " " + attributes;
        events.add(event);
        Log.i("MobclickAgent", "event " + event);
    }

    public static void reportError(Context context, Throwable error) {
        Log.i("MobclickAgent", "error " + error);
    }

    /**
     * The events given since the last call, oldest first.
     */
    public static synchronized List<String> takeEvents() {
        // takeEvents has no Umeng counterpart. It hands over the list and starts a new one.
        List<String> taken = events;
        events = new ArrayList<>();
        return taken;
    }
}
