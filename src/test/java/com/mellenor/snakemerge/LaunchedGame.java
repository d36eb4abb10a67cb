/*
 * Gives every subclass a fresh launched game and a clean starting point, and undoes the state a
 * test leaves in the process.
 */
package com.mellenor.snakemerge;

import com.mellenor.snakemerge.lifecycle.LifeCycleManager;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each test starts on a launched game screen, with what the start sent to JS and the analytics
 * cleared, and the screen is closed after it. The channels stay registered for the life of the
 * process, which Robolectric keeps across tests: they are let go after each test, as a new process
 * would start without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
    protected GameDriver driver;
    protected List<String> startReport;

    @Before
    public void launch() {
        driver = GameDriver.launch();
        // startReport keeps the launch's lines for tests that check the start. Taking them also
        // drains the scripts, so tests see only their own.
        startReport = driver.report();
        // Drops the analytics events the launch sent.
        MobclickAgent.takeEvents();
    }

    @After
    public void close() throws Exception {
        // A test that has already closed the screen is not closed a second time.
        if (!driver.activity.isDestroyed()) {
            driver.close();
        }
        // listeners is private, so reflection is used to reach the singleton's list and clear the
        // channels that are registered.
        Field listeners = LifeCycleManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(LifeCycleManager.getInstance())).clear();
    }
}
