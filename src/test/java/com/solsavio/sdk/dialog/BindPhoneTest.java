package com.solsavio.sdk.dialog;

import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.SPUtil;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solsavio.sdk.dialog.OwnAccounts.login;
import static com.solsavio.sdk.dialog.OwnAccounts.passport;
import static com.solsavio.sdk.dialog.OwnAccounts.startAtLoginDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a phone to an SDK's own account, and what a bound phone opens (the gift, the reset of the password by phone). */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * After login the bind-phone gift tips lead to binding (phone checked, code sent, bound) and the gift's code;
     * the centre then shows the phone bound, and its change password becomes the phone-code reset (forgot / set password).
     */
    @Test
    public void bindPhoneFromTheGiftTipsThenResetPasswordByPhone() throws Exception {
        AppDriver app = startAtLoginDialog();
        login(app, "player1", "secret1");
        assertTrue(app.dialog() instanceof GrBindPhoneGiftTipsDialog);
        app.run("click gr_iv_bind_phone_gift_tips");
        assertTrue(app.dialog() instanceof GrBindingPhoneDialog);
        assertTrue(app.dialogTexts().get(1).startsWith("绑定手机即可领取专属礼包"));
        app.run("type gr_bindingphone_phone_edit 1380013800");
        app.run("click gr_bindingphone_phone_Btn");
        assertEquals("手机号码格式错误", app.newToast());
        app.run("type gr_bindingphone_phone_edit 13800138000");
        app.run("click gr_bindingphone_phone_Btn");
        assertEquals("验证码已发送", app.newToast());
        app.run("type gr_bindingphone_code_edit sms:13800138000");
        app.run("click gr_bindingphone_code_btn");
        assertEquals("绑定成功", app.newToast());
        assertTrue(app.dialog() instanceof GrGetGiftCodeDialog);
        assertEquals("102", passport("get_gamecode").get(0).get("hd"));
        assertTrue(app.dialogTexts().get(2).startsWith("GIFT102"));
        app.run("click gr_getgiftcode_copy");

        app.run("sdkUserCenter");
        assertTrue(app.dialog() instanceof GrHomeDialog);
        assertEquals("已绑定", app.dialogTexts().get(7));
        app.run("click gr_personal_center_changepwd_layout");
        assertTrue(app.dialog() instanceof GrHomeForgetPwdDialog);
        assertEquals(List.of("player1", "13800138000"), app.dialogTexts().subList(1, 3));
        app.run("click gr_getcode_forgetpwd_dialog");
        assertEquals("验证码已发送", app.newToast());
        app.run("type gr_code_forgetpwd_dialog sms:13800138000");
        app.run("click gr_account_forgetpwd_log_dialog");
        assertEquals("验证成功", app.newToast());
        assertTrue(app.dialog() instanceof GrHomeSetPwdDialog);
        app.run("type gr_setpwd_account_dialog secret09");
        app.run("type gr_setpwd_password_dialog secret08");
        app.run("click gr_setpwd_log_dialog");
        assertEquals("两次输入的密码不一致", app.newToast());
        app.run("type gr_setpwd_password_dialog secret09");
        app.run("click gr_setpwd_log_dialog");
        assertEquals("密码重置成功", app.newToast());
        assertEquals("secret09", passport("getpwd_mobile_reset").get(0).get("newpwd"));
        assertEquals(MD5Util.getMD5String("secret09"), SPUtil.getString("solsavio_password"));
    }
}
