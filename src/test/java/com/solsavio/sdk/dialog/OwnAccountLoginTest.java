package com.solsavio.sdk.dialog;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.SPUtil;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.solsavio.sdk.dialog.OwnAccounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OwnAccountLoginTest {
    /**
     * Account + password log in and reach the game (afterLogin with the server's token and user id); after logging
     * out, the dialog offers the last account with its saved (md5) password, its list holds the accounts used on
     * this device, and a listed account logs in with its saved password. The device keeps the password only as md5.
     */
    @Test
    public void accountLoginReachesTheGameAndSavedAccountsLogInAgain() throws Exception {
        AppDriver app = startAtLoginDialog();
        assertTrue(app.dialog() instanceof GrLoginDialog);
        login(app, "player2", "secret1");
        assertTrue(lastScript(app), lastScript(app).matches("zk\\.sdk\\.afterLogin\\(\\{\"token\":\"\\w+\",\"userID\":10002,\"channelID\":\"1\"}\\);"));
        assertEquals(MD5Util.getMD5String("secret1"), SPUtil.getString("solsavio_password")); // kept for the auto login as md5, not in plain text
        app.run("sdkLogout");
        login(app, "player1", "secret1");
        app.run("sdkLogout");

        assertEquals("player1", app.dialogTexts().get(1));
        app.run("click gr_account_login_more");
        PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) history.getContentView();
        assertEquals(List.of("player1", "player2"), AppDriver.texts(list, new ArrayList<>()));
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        app.run("click gr_cbox_showpwd");
        app.run("click gr_account_login_log");
        Map<String, String> saved = passport("login").get(2);
        assertEquals("player2", saved.get("uname"));
        assertEquals("2", saved.get("type"));
        assertTrue(lastScript(app).endsWith("\"userID\":10002,\"channelID\":\"1\"});"));
        assertEquals(3, afterLogins(app));
    }
}
