package com.solsavio.sdk.dialog;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static com.solsavio.sdk.dialog.OwnAccounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OwnAccountRegisterTest {
    private static void openAgreement(AppDriver app, int which) {
        TextView text = (TextView) app.view("gr_tv_register_agreement");
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[which].onClick(text);
        app.settle();
    }

    /**
     * With the server offering all registrations: account registration (after the agreement pages, whose "agree"
     * ticks the box), one-tap registration with the account the server makes, and phone registration with the SMS
     * code each log the new account in (afterLogin with its user id).
     */
    @Test
    public void registrationsLogTheNewAccountIn() throws Exception {
        AppDriver app = new AppDriver().start("C");
        BackendServer.reset();
        BackendServer.setMobileRegState(0);
        app.run("sdkInit");
        app.run("sdkLogin");
        app.run("click gr_account_login_reg");
        openAgreement(app, 1);
        assertEquals("隐私协议", app.dialogTexts().get(0));
        app.run("click gr_dialog_title_bar_button_right");
        openAgreement(app, 0);
        assertEquals("用户协议", app.dialogTexts().get(0));
        app.run("click gr_register_agreement_agree");
        assertTrue(((CheckBox) app.view("gr_register_agree_box")).isChecked());
        app.run("type gr_register_account player1");
        app.run("type gr_register_password secret1");
        app.run("click gr_register_confirm");
        assertTrue(lastScript(app).endsWith("\"userID\":10001,\"channelID\":\"1\"});"));
        assertEquals("player1", passport("login").get(0).get("uname"));

        app.run("sdkLogout");
        app.run("click gr_account_login_fastreg");
        List<String> shown = app.dialogTexts();
        assertEquals("一键注册", shown.get(0));
        app.run("click gr_register_agree_box");
        app.run("click gr_register_confirm");
        assertTrue(lastScript(app).endsWith("\"userID\":10002,\"channelID\":\"1\"});"));
        Map<String, String> fastLogin = passport("login").get(1);
        assertEquals(List.of(fastLogin.get("uname"), fastLogin.get("pwd")), shown.subList(1, 3));

        app.run("sdkLogout");
        app.run("click gr_account_login_reg_phone");
        app.run("type gr_phone_register_phone 13800138000");
        app.run("click gr_phone_register_getcode");
        app.run("type gr_phone_register_code sms:13800138000");
        app.run("type gr_phone_register_password secret2");
        app.run("click gr_register_agree_box");
        app.run("click gr_phone_register_confirm");
        assertTrue(lastScript(app).endsWith("\"userID\":10003,\"channelID\":\"1\"});"));
        assertEquals(3, afterLogins(app));
    }
}
