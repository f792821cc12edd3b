package com.solsavio.sdk.dialog;

import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.SPUtil;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solsavio.sdk.dialog.OwnAccounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {
    /**
     * Forgot password: an account without a bound phone gets the server's refusal; for the phone-registered account
     * (its phone bound) the SMS code opens the new-password dialog, after which the old password fails and the new one logs in.
     */
    @Test
    public void forgottenPasswordIsResetByPhoneCode() throws Exception {
        AppDriver app = startAtLoginDialog();
        app.run("click gr_account_reg_phone");
        app.run("type gr_phone_register_phone 13800138000");
        app.run("click gr_phone_register_getcode");
        app.run("type gr_phone_register_code sms:13800138000");
        app.run("type gr_phone_register_password oldpw11");
        app.run("click gr_register_agree_box");
        app.run("click gr_phone_register_confirm");
        app.run("sdkLogout");

        app.run("click gr_login_forget_password");
        app.run("type gr_forgetpwd_account_dialog player1");
        app.run("type gr_forgetpwd_phone_dialog 13800138000");
        app.run("click gr_getcode_forgetpwd_dialog");
        assertEquals("手机号与账号绑定的手机号不一致", app.newToast());
        app.run("type gr_forgetpwd_account_dialog 13800138000");
        app.run("click gr_getcode_forgetpwd_dialog");
        app.run("type gr_code_forgetpwd_dialog sms:13800138000");
        app.run("click gr_account_forgetpwd_log_dialog");
        assertTrue(app.dialog() instanceof GrSetPwdDialog);
        app.run("type gr_setpwd_account_dialog newpw22");
        app.run("type gr_setpwd_password_dialog newpw22");
        app.run("click gr_setpwd_log_dialog");
        assertEquals("密码重置成功", app.newToast());
        assertEquals(MD5Util.getMD5String("newpw22"), SPUtil.getString("solsavio_password"));

        login(app, "13800138000", "oldpw11");
        assertEquals("输入信息有误", app.newToast());
        app.run("type gr_account_login_password newpw22");
        app.run("click gr_account_login_log");
        assertEquals(2, afterLogins(app));
        assertEquals("newpw22", passport("login").get(passport("login").size() - 1).get("pwd"));
    }
}
