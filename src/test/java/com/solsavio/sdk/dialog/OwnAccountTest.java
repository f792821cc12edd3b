package com.solsavio.sdk.dialog;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnAccountTest {
    void p(AppDriver app, String tag) {
        System.out.println(tag + " T=" + app.newToast() + " D=" + app.dialog() + app.dialogTexts());
    }

    @Test
    public void explore() throws Exception {
        AppDriver app = new AppDriver().start("C");
        BackendServer.reset();
        app.run("sdkInit");
        app.run("sdkLogin");
        app.run("click gr_account_reg_phone");
        app.run("type gr_phone_register_phone 13800138000");
        app.run("click gr_phone_register_getcode");
        app.run("type gr_phone_register_code " + BackendServer.lastCode("13800138000"));
        app.run("type gr_phone_register_password abc123");
        app.run("click gr_register_agree_box");
        app.run("click gr_phone_register_confirm");
        p(app, "reg");
        app.run("sdkLogout");
        p(app, "logout");
        app.run("click gr_login_forget_password");
        app.run("type gr_forgetpwd_account_dialog 13800138000");
        app.run("type gr_forgetpwd_phone_dialog 13800138000");
        app.run("click gr_getcode_forgetpwd_dialog");
        p(app, "code");
        app.run("type gr_code_forgetpwd_dialog " + BackendServer.lastCode("13800138000"));
        app.run("click gr_account_forgetpwd_log_dialog");
        p(app, "check");
        app.run("type gr_setpwd_account_dialog newpw99");
        app.run("type gr_setpwd_password_dialog newpw99");
        app.run("click gr_setpwd_log_dialog");
        p(app, "set");
        app.run("click gr_cbox_showpwd");
        app.run("click gr_account_login_log");
        p(app, "loginSaved");
        app.run("type gr_account_login_password abc123");
        app.run("click gr_account_login_log");
        p(app, "loginOld");
        app.run("type gr_account_login_password newpw99");
        app.run("click gr_account_login_log");
        p(app, "loginNew");
        System.out.println("S " + app.scripts());
    }
}
