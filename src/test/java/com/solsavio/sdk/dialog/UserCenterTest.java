package com.solsavio.sdk.dialog;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solsavio.sdk.dialog.OwnAccounts.login;
import static com.solsavio.sdk.dialog.OwnAccounts.passport;
import static com.solsavio.sdk.dialog.OwnAccounts.startAtLoginDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user centre (NativeUtils.sdkUserCenter) and its screens, for an SDK's own account. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * The centre shows the account's name and states, warns about the unbound phone and opens the agreement pages.
     * Change password refuses a mismatched confirmation itself, shows the server's refusal of a wrong old password, and
     * changes it. Real-name registration refuses an empty or non-Chinese name and a short id card itself, shows the
     * server's refusal of a wrong check digit, and registers. The activation-code screen (nothing in this build opens
     * it) refuses an empty code itself, shows the server's refusal of an unknown or used code, and activates.
     */
    @Test
    public void userCentreChangesPasswordRegistersRealNameAndActivates() throws Exception {
        AppDriver app = startAtLoginDialog();
        login(app, "player1", "secret1");
        app.run("back"); // the bind-phone gift tips
        app.run("sdkUserCenter");
        assertTrue(app.dialog() instanceof GrTipDialog);
        app.run("click gr_tip_dialogfragment_cancel_btn");
        assertTrue(app.dialog() instanceof GrHomeDialog);
        assertEquals(List.of("账号", "当前账号：", "player1", "切换账号", "修改密码", ">", "绑定手机", "未绑定", "实名认证", "未认证", "《用户协议》", "《隐私协议》"),
                app.dialogTexts());
        app.run("click gr_account_user_agreement");
        assertEquals("用户协议", app.dialogTexts().get(0));
        app.run("back");
        app.run("click gr_account_privacy_policy");
        assertEquals("隐私协议", app.dialogTexts().get(0));
        app.run("back");

        app.run("click gr_personal_center_changepwd_layout");
        assertTrue(app.dialog() instanceof GrChangePwdDialog);
        app.run("type gr_changepwd_old_pwd wrong01");
        app.run("type gr_changepwd_new_pwd secret02");
        app.run("type gr_changepwd_confirm_pwd secret03");
        app.run("click gr_changepwd_confirm_btn");
        assertEquals("密码不一致", app.newToast());
        assertTrue(passport("password").isEmpty());
        app.run("type gr_changepwd_confirm_pwd secret02");
        app.run("click gr_changepwd_confirm_btn");
        assertEquals("原密码错误", app.newToast());
        app.run("type gr_changepwd_old_pwd secret1");
        app.run("click gr_changepwd_confirm_btn");
        assertEquals("修改密码成功", app.newToast());
        assertNull(app.dialog());
        assertEquals("player1", passport("password").get(1).get("uname"));
        assertEquals("secret02", passport("password").get(1).get("newpwd"));

        app.run("sdkUserCenter");
        app.run("click gr_personal_center_fcm_layout");
        assertTrue(app.dialog() instanceof GrFcmDialog);
        app.run("click gr_fcm_confirm_btn");
        assertEquals("姓名不能为空", app.newToast());
        app.run("type gr_realname_edit Zhang");
        app.run("click gr_fcm_confirm_btn");
        assertEquals("请输入2-6位中文姓名", app.newToast());
        app.run("type gr_realname_edit 张三");
        app.run("type gr_idCard 11010519491231002");
        app.run("click gr_fcm_confirm_btn");
        assertEquals("请输入18位身份证号码", app.newToast());
        assertTrue(passport("setFcm").isEmpty());
        app.run("type gr_idCard 110105194912310021");
        app.run("click gr_fcm_confirm_btn");
        assertEquals("姓名或身份证号码有误", app.newToast());
        assertTrue(app.dialog() instanceof GrFcmDialog);
        app.run("type gr_idCard 11010519491231002X");
        app.run("click gr_fcm_confirm_btn");
        assertEquals("实名认证成功", app.newToast());
        assertEquals("张三", passport("setFcm").get(1).get("truename"));
        app.run("sdkUserCenter");
        assertEquals("已认证", app.dialogTexts().get(9));
        app.run("click gr_personal_center_fcm_layout");
        assertEquals("已认证", app.newToast());

        app.run("back");
        GrActiveCodeDialog.getInstance(app.activity).show();
        app.settle();
        assertEquals("激活码", app.dialogTexts().get(0));
        app.run("click gr_active_code_comfirm_btn");
        assertEquals("激活码不能为空", app.newToast());
        app.run("type gr_active_code_et GRACT0009");
        app.run("click gr_active_code_comfirm_btn");
        assertEquals("激活码无效或已被使用", app.newToast());
        app.run("type gr_active_code_et GRACT0001");
        app.run("click gr_active_code_comfirm_btn");
        assertEquals("激活成功", app.newToast());
        assertNull(app.dialog());
        GrActiveCodeDialog.getInstance(app.activity).show();
        app.run("type gr_active_code_et GRACT0001");
        app.run("click gr_active_code_comfirm_btn");
        assertEquals("激活码无效或已被使用", app.newToast());
    }
}
