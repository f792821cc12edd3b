package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The program's start: the app in Robolectric with the backend stand-in, driven by a script file
 * (-Dscript=FILE, one line each: a NativeUtils call with its argument, or type / click / back).
 * Run as `mvn -q test -Dtest=Launcher -Dscript=example.script`; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        AppDriver app = new AppDriver().start("own".equals(System.getProperty("login")) ? "C" : null);
        report(app);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example.script")))) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            Object result = app.run(line);
            if (result != null) System.out.println("= " + result);
            report(app);
        }
    }

    private static void report(AppDriver app) {
        String toast = app.newToast();
        if (toast != null) System.out.println("toast: " + toast);
        if (app.dialog() != null) System.out.println("dialog: " + app.dialogTexts());
    }
}
