package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The program's start: the app in Robolectric with the backend stand-in, driven by a script file
 * (-Dscript=FILE, one line each: a NativeUtils call with its argument, type / click / back, result or server).
 * A line that fails prints its error and the run goes on; an exit the app confirms ends it.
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
            Object[] result = new Object[1];
            try {
                if (app.exits(() -> result[0] = app.run(line))) {
                    app.exits(() -> report(app));
                    System.out.println("exit");
                    return;
                }
                if (result[0] != null) System.out.println("= " + result[0]);
            } catch (Exception e) {
                System.out.println("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
            report(app);
        }
    }

    private static void report(AppDriver app) throws Exception {
        for (String started : app.started()) System.out.println("started: " + started);
        String toast = app.newToast();
        if (toast != null) System.out.println("toast: " + toast);
        if (app.dialog() != null) System.out.println("dialog: " + app.dialogTexts());
        String page = app.newPage();
        if (page != null) System.out.println("page: " + page);
    }
}
