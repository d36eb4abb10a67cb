package com.mellenor.snakemerge;

import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each test starts on a launched game screen, with what the start sent to JS and the analytics
 * cleared, and the screen is closed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
    protected GameDriver driver;
    protected List<String> startReport;

    @Before
    public void launch() {
        driver = GameDriver.launch();
        startReport = driver.report();
        MobclickAgent.takeEvents();
    }

    @After
    public void close() {
        if (!driver.activity.isDestroyed()) {
            driver.close();
        }
    }
}
