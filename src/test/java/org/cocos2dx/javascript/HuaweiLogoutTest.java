package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import com.gr.sdk.hwFloatView.HwFloatView;
import com.solsavio.sdk.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuaweiLogoutTest {
    private static List<String> since(AppDriver app, int before) {
        return app.scripts().subList(before, app.scripts().size());
    }

    /** The player signs in on the Huawei sign-in screen the SDK started (and no other). */
    private static void signIn(AppDriver app) {
        ShadowActivity.IntentForResult signIn = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals("com.huawei.hms.account.SIGN_IN/8888", signIn.intent.getAction() + "/" + signIn.requestCode);
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
        shadowOf(app.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        app.settle();
    }

    /** Logout tells the game and offers the Huawei sign-in again; switching account logs out, and the game's next login signs in again as the same user. */
    @Test
    public void logoutAndSwitchAccountSignInAgain() throws Exception {
        AppDriver app = new AppDriver().start();
        app.run("sdkInit");
        app.run("sdkLogin");
        Thread.sleep(500); // grLogin ignores a second call within 500 ms

        int s = app.scripts().size();
        app.run("sdkLogout");
        assertEquals(List.of("zk.sdk.afterSdkLogout(\"1\");"), since(app, s));
        assertFalse(UserApi.getInstance().isLogin());
        assertFalse(HwFloatView.getInstance().isShowing());
        signIn(app);
        assertTrue(since(app, s + 1).toString(), since(app, s + 1).size() == 1 && since(app, s + 1).get(0).contains("\"userID\":10001"));
        assertTrue(UserApi.getInstance().isLogin());
        Thread.sleep(500);

        s = app.scripts().size();
        app.run("sdkSwitchAccount");
        assertEquals(List.of("zk.sdk.afterSdkLogout(\"1\");"), since(app, s));
        app.run("sdkLogin");
        signIn(app);
        assertTrue(since(app, s + 1).toString(), since(app, s + 1).size() == 1 && since(app, s + 1).get(0).contains("\"userID\":10001"));
        assertTrue(HwFloatView.getInstance().isShowing());
    }
}
