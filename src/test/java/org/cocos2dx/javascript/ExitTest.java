package org.cocos2dx.javascript;

import android.app.AlertDialog;

import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /** Huawei build: the back key / sdkExit show the channel's exit dialog; "再玩一会" keeps playing, "确认退出" exits. */
    @Test
    public void channelExitDialog() throws Exception {
        AppDriver app = new AppDriver().start();
        app.run("sdkInit");
        app.run("onKeyBack");
        assertEquals(Arrays.asList("退出游戏", "确认现在退出游戏吗？", "确认退出", "再玩一会"), app.dialogTexts());
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        assertNull(app.dialog());

        app.run("sdkExit");
        AlertDialog exit = (AlertDialog) app.dialog();
        assertTrue(app.exits(() -> exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
        assertEquals(2, BackendServer.received("/event.php").size());
    }
}
