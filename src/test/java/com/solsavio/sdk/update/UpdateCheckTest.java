package com.solsavio.sdk.update;

import android.app.AlertDialog;
import android.content.Intent;

import com.solsavio.sdk.service.GrVersionUpdateService;
import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static long logins(AppDriver app) {
        return app.scripts().stream().filter(s -> s.startsWith("zk.sdk.afterLogin(")).count();
    }

    /** version_update.php before and after login: 0 nothing, 1 optional (cancel lets login go on), 3 forced (confirm exits). */
    @Test
    public void updateStates() throws Exception {
        AppDriver app = new AppDriver().start();
        app.run("sdkInit");
        app.run("sdkLogin");
        assertNull(app.dialog());
        assertEquals(1, logins(app));

        BackendServer.setUpdateState(1);
        Thread.sleep(500); // the SDK ignores a login within 500 ms of the last one
        app.run("sdkLogin");
        assertEquals(Arrays.asList("更新提示", "发现新版本，是否更新？", "取消", "立即更新"), app.dialogTexts());
        assertEquals(1, logins(app));
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertEquals(2, logins(app));
        AlertDialog afterLogin = (AlertDialog) app.dialog();
        assertNotNull(afterLogin);
        afterLogin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        Intent view = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + BackendServer.downloadUrl(), view.getAction() + " " + view.getDataString());

        // the SDK's download service fetches the file from that url and hands it to the installer
        File apk = new File(app.activity.getFilesDir(), "update/solsavio_update.apk");
        Intent download = new Intent(app.activity, GrVersionUpdateService.class).putExtra("url", view.getDataString())
                .putExtra("sdCardPath", apk.getPath()).putExtra("name", "1.0.1").putExtra("notifyId", 7);
        Robolectric.buildService(GrVersionUpdateService.class, download).create().startCommand(0, 1);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            app.settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("solsavio update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        BackendServer.setUpdateState(3);
        Thread.sleep(500);
        app.run("sdkLogin");
        AlertDialog forced = (AlertDialog) app.dialog();
        assertEquals(Arrays.asList("重要更新", "发现新版本，请更新后继续游戏", "立即升级"), app.dialogTexts());
        assertTrue(app.exits(() -> forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertEquals(2, logins(app));
    }
}
