package org.cocos2dx.javascript;

import com.gr.sdk.hwFloatView.HwFloatView;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.server.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HuaweiLoginTest {
    /** The userID and token the game got from its only new script, which must be zk.sdk.afterLogin. */
    private static JSONObject afterLogin(AppDriver app, int before) throws Exception {
        List<String> sent = app.scripts().subList(before, app.scripts().size());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("zk.sdk.afterLogin({") && sent.get(0).endsWith("});"));
        JSONObject login = new JSONObject(sent.get(0).substring("zk.sdk.afterLogin(".length(), sent.get(0).length() - 2));
        assertEquals("1", login.getString("channelID"));
        return login;
    }

    private static long registrations() {
        return HiAnalyticsInstance.EVENTS.stream().filter(e -> e.first.equals("$RegisterAccount")).count();
    }

    /** The script logs in through the Huawei channel: the game gets the account's token and userID, the SDK keeps its session, the float window shows; the login window is not offered while logged in; the same Huawei account logs in again as the same user. */
    @Test
    public void loginGivesTheGameTheHuaweiAccount() throws Exception {
        AppDriver app = new AppDriver().start();
        BackendServer.reset();
        app.run("sdkInit");
        long registered = registrations();
        int s = app.scripts().size();
        app.run("sdkLogin");
        JSONObject login = afterLogin(app, s);
        assertEquals(10001, login.getInt("userID"));
        assertEquals(login.getString("token") + "/hw10001", GrBaseInfo.getInstance().getSessionObj().getSessionid() + "/" + UserApi.getInstance().getUserName());
        assertTrue(UserApi.getInstance().isLogin());
        assertTrue(HwFloatView.getInstance().isShowing());
        assertEquals(registered + 1, registrations());

        int tokens = BackendServer.received("/user/getToken/index.php").size();
        Thread.sleep(500); // grLogin ignores a second call within 500 ms
        s = app.scripts().size();
        app.run("sdkLoginWindow");
        assertEquals(tokens, BackendServer.received("/user/getToken/index.php").size());
        assertEquals(s, app.scripts().size());

        app.run("sdkLogin");
        login = afterLogin(app, s);
        assertEquals(10001, login.getInt("userID"));
        assertEquals(registered + 1, registrations());
    }

    /** A token the server refuses: its message is shown, the game gets no afterLogin, nothing is left on screen, and the next login goes through. */
    @Test
    public void refusedTokenShowsItsMessageAndLoginCanBeTriedAgain() throws Exception {
        AppDriver app = new AppDriver().start();
        BackendServer.reset();
        BackendServer.ban("hw10001");
        app.run("sdkInit");
        app.newToast();
        int s = app.scripts().size();
        app.run("sdkLogin");
        assertEquals("该账号已被封禁", app.newToast());
        assertEquals(s, app.scripts().size());
        assertNull(app.dialog());

        BackendServer.reset();
        Thread.sleep(500); // grLogin ignores a second call within 500 ms
        app.run("sdkLogin");
        assertEquals(10001, afterLogin(app, s).getInt("userID"));
    }
}
