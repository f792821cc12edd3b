package com.gr.sdk;

import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {

    /** Init (privacy agreed) looks the OAID up and keeps it; the requests to the backend carry it from then on. */
    @Test
    public void initKeepsTheOaidAndTheRequestsCarryIt() throws Exception {
        AppDriver app = new AppDriver().start();
        BackendServer.reset();
        app.run("sdkInit");
        String oaid = SPUtil.getString("SOLSAVIO_OAID");
        assertTrue(oaid, oaid.matches("[0-9a-f-]{36}_solsavio_"));
        List<Map<String, String>> passport = BackendServer.received("/user/sdk_passport.php");
        assertTrue(passport.size() > 0);
        for (Map<String, String> request : passport) {
            assertEquals(request.get("do"), oaid, request.get("oaid"));
        }
    }
}
