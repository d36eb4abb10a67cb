// Stand-in for the Cocos2d-x engine's JS bridge (org.cocos2dx.lib): there is no JS engine here, so
// each script handed to the game is kept, in order, for the start to print and a test to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static List<String> scripts = new ArrayList<>();

    /**
     * Runs nothing. takeScripts, below, has no counterpart in the engine.
     */
    public static synchronized int evalString(String script) {
        scripts.add(script);
        return 0;
    }

    /**
     * The scripts given since the last call, oldest first.
     */
    public static synchronized List<String> takeScripts() {
        List<String> taken = scripts;
        scripts = new ArrayList<>();
        return taken;
    }
}
