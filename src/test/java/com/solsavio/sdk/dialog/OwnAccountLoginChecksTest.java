package com.solsavio.sdk.dialog;

import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solsavio.sdk.dialog.OwnAccounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OwnAccountLoginChecksTest {
    /**
     * The login dialog refuses an unticked agreement, an empty account and an empty password itself, shows the
     * server's refusal of a wrong password and of an unknown account, and after all these still logs in. When the game
     * server refuses a banned account after its password was taken, its refusal ends the wait.
     */
    @Test
    public void loginDialogChecksItsInput() throws Exception {
        AppDriver app = startAtLoginDialog();
        app.run("type gr_account_login_account player1");
        app.run("type gr_account_login_password secret1");
        app.run("click gr_account_login_log");
        assertEquals("请先阅读并同意用户协议和隐私协议", app.newToast());
        app.run("click gr_cbox_showpwd");
        app.run("type gr_account_login_account ");
        app.run("click gr_account_login_log");
        assertEquals("请输入正确的账号", app.newToast());
        app.run("type gr_account_login_account player1");
        app.run("type gr_account_login_password ");
        app.run("click gr_account_login_log");
        assertEquals("密码不能少于6位", app.newToast());
        assertEquals(0, passport("login").size());

        app.run("type gr_account_login_password wrong12");
        app.run("click gr_account_login_log");
        assertEquals("输入信息有误", app.newToast());
        app.run("type gr_account_login_account nobody1");
        app.run("type gr_account_login_password secret1");
        app.run("click gr_account_login_log");
        assertEquals("输入格式错误", app.newToast());
        assertEquals(2, passport("login").size());
        assertEquals(0, afterLogins(app));
        assertTrue(app.dialog() instanceof GrLoginDialog);

        app.run("type gr_account_login_account player1");
        app.run("click gr_account_login_log");
        assertEquals(1, afterLogins(app));

        app.run("sdkLogout");
        BackendServer.ban("player2");
        login(app, "player2", "secret1");
        assertEquals("该账号已被封禁", app.newToast());
        assertFalse(app.dialog() instanceof GrProgressDialog);
        assertEquals(1, afterLogins(app));
    }
}
