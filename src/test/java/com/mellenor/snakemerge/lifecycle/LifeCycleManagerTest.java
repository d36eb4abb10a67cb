/*
 * Checks LifeCycleManager's dispatch rules on a new manager rather than the singleton, under a
 * plain Application so the app's own start does not run. Recorder channels write each call they
 * receive into calls, so the asserts can see both order and count.
 */
package com.mellenor.snakemerge.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mellenor.snakemerge.verify.api.ChannelBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCycleManagerTest {
    /**
     * A new instance for each test, so registrations from other tests or from the app can never
     * reach it.
     */
    private LifeCycleManager manager = new LifeCycleManager();
    private List<String> calls = new ArrayList<>();

    private class Recorder extends ChannelBase {
        private final String name;
        /**
         * takesBack is what onBackPressed answers: true means the press counts as handled.
         */
        private final boolean takesBack;

        Recorder(String name, boolean takesBack) {
            this.name = name;
            this.takesBack = takesBack;
        }

        @Override
        public void initSDK(Application application) {
        }

        @Override
        public void onResume() {
            calls.add(name + " resume");
        }

        @Override
        public boolean onBackPressed() {
            calls.add(name + " back");
            return takesBack;
        }

        @Override
        public void onDestroy() {
            calls.add(name + " destroy");
            // Unregistering inside the callback checks that dispatch copes with the list changing
            // while it is being walked.
            manager.unregisterLifeCycle(this);
        }
    }

    @Test
    public void aListenerRegisteredTwiceIsCalledOnce() {
        Recorder recorder = new Recorder("a", false);
        manager.registerLifeCycle(recorder);
        // Registering the same object a second time adds nothing.
        manager.registerLifeCycle(recorder);
        manager.onResume();
        assertEquals(List.of("a resume"), calls);
    }

    @Test
    public void backPressStopsAtTheFirstListenerThatTakesIt() {
        // With no listeners, the press is not handled.
        assertFalse(manager.onBackPressed());
        manager.registerLifeCycle(new Recorder("a", false));
        manager.registerLifeCycle(new Recorder("b", true));
        manager.registerLifeCycle(new Recorder("c", true));
        assertTrue(manager.onBackPressed());
        // c is never asked once b has taken the press.
        assertEquals(List.of("a back", "b back"), calls);
    }

    @Test
    public void destroyReachesEveryListenerWhileTheyLeave() {
        manager.registerLifeCycle(new Recorder("a", false));
        manager.registerLifeCycle(new Recorder("b", false));
        manager.onDestroy();
        // Both listeners heard destroy even though each left during it, and the resume that
        // follows finds no listener left.
        manager.onResume();
        assertEquals(List.of("a destroy", "b destroy"), calls);
    }
}
