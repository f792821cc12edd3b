package org.cocos2dx.javascript;

import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OwnExitTest {
    private static List<String> events() {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> event : BackendServer.received("/event.php")) ids.add(event.get("sdk_action_id"));
        return ids;
    }

    /** The SDK's own accounts: sdkExit shows GrExitDialog; cancel keeps playing (events 44, 45, 46 reach event.php), confirm exits. */
    @Test
    public void ownExitDialog() throws Exception {
        AppDriver app = new AppDriver().start("C");
        app.run("sdkInit");
        app.run("sdkExit");
        assertEquals(Arrays.asList("确定要退出游戏吗？", "取消", "退出"), app.dialogTexts());
        app.run("click gr_exit_cencal");
        assertNull(app.dialog());
        assertEquals(Arrays.asList("44", "45", "46"), events());

        app.run("onKeyBack");
        assertTrue(app.exits(() -> app.run("click gr_exit_sure")));
    }
}
