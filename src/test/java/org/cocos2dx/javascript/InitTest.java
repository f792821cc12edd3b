package org.cocos2dx.javascript;

import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    /** The game starts, the script launches and initialises the SDK: the Huawei channel's init reports the activation. */
    @Test
    public void initFromTheStartAnswersAfterInit() throws Exception {
        AppDriver app = new AppDriver().start();
        app.run("onJsbLaunch");
        app.run("sdkInit");
        assertEquals("window.onJsbStart({\"zk_package_name\":\"solsavioAndroid\",\"zk_api_path\":\"https:\\/\\/api.game.example\",\"zk_ttype\":\"1\",\"zk_device_id\":0});",
                app.scripts().get(0));
        assertTrue(app.scripts().contains("zk.sdk.afterInit(\"1\");"));
        assertEquals("1001", BackendServer.received("/tongji.php").get(0).get("gid"));
        assertEquals(1, BackendServer.received("/api/kf.php").size());
    }
}
