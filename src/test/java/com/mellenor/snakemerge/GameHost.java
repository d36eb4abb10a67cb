/*
 * Runs the game as an interactive session. main runs the nested Session class through JUnit, so
 * RobolectricTestRunner provides the Android environment, and Session.run then drives a GameDriver
 * from standard input. Each input line is echoed after "> " and handled, and the driver's report
 * lines follow, indented by two spaces.
 */
package com.mellenor.snakemerge;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's start: launches the game screen under Robolectric, then reads standard input a line at
 * a time: "back" presses the back key, "install PACKAGE" puts an app on the device, "wait MINUTES"
 * lets time pass, and any other line goes to JSBridge.onCocosEvent as the game's JS sends it. After
 * each line it prints what came of it; at the end of input it closes the game screen.
 */
public class GameHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Session is run as a JUnit test because only the runner provides the Android environment.
        // The process's exit code comes from the result.
        Result result = new JUnitCore().run(Session.class);
        // Any exception ends the session as a failure whose trace is printed here, for example a
        // non-numeric "wait" argument thrown by Long.parseLong.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a thread running that would keep the JVM up.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void run() throws Exception {
            GameDriver driver = GameDriver.launch();
            // Prints what the launch produced, such as the permission answers.
            print(driver);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                // The split gives at most two parts, so everything after the first word stays
                // together as one argument.
                String[] words = line.split("\\s+", 2);
                // Only the first word is checked, so "back" followed by any other text still
                // presses back.
                if (words[0].equals("back")) {
                    driver.back();
                } else if (words[0].equals("install") && words.length == 2) {
                    driver.install(words[1]);
                } else if (words[0].equals("wait") && words.length == 2) {
                    driver.waitMinutes(Long.parseLong(words[1]));
                } else {
                    // The return value is printed in quotes so that an empty answer is still
                    // visible.
                    System.out.println("returned: \"" + driver.command(line) + "\"");
                }
                print(driver);
            }
            System.out.println("> (end of input: closing the game screen)");
            // Closing prints the effects of teardown, such as the ad destroy logs.
            driver.close();
            print(driver);
        }

        private static void print(GameDriver driver) {
            for (String line : driver.report()) {
                System.out.println("  " + line);
            }
        }
    }
}
