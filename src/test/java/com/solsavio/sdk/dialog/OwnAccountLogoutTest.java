package com.solsavio.sdk.dialog;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solsavio.sdk.dialog.OwnAccounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OwnAccountLogoutTest {
    /** NativeUtils.sdkLogout ends the account's session on the server (unlogin), answers afterSdkLogout("1") and brings the login dialog back. */
    @Test
    public void logoutAnswersAfterSdkLogout() throws Exception {
        AppDriver app = startAtLoginDialog();
        login(app, "player1", "secret1");
        assertFalse(app.scripts().contains("zk.sdk.afterSdkLogout(\"1\");"));
        app.run("sdkLogout");
        assertEquals("zk.sdk.afterSdkLogout(\"1\");", lastScript(app));
        assertEquals("player1", passport("unlogin").get(0).get("user_name"));
        assertTrue(app.dialog() instanceof GrLoginDialog);
    }
}
