package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogResourcesTest {

    /** Every GrR id resolves in the built resources, and each SDK dialog inflates and shows as its caller opens it. */
    @Test
    public void everyResourceResolvesAndEveryDialogShows() throws Exception {
        AppDriver app = new AppDriver().start("C");
        BackendServer.reset();
        for (Class<?> type : GrR.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                assertNotEquals(type.getSimpleName() + "." + field.getName(), 0, field.getInt(null));
            }
        }
        app.run("sdkInit");
        app.run("sdkLogin");
        app.run("click gr_account_login_fastreg");
        app.run("click gr_register_agree_box");
        app.run("click gr_register_confirm");
        Activity a = app.activity;
        String page = "http://127.0.0.1:" + BackendServer.port() + "/api/kf_chat.php";
        GiftBean.GiftDatas gift = new GiftBean.GiftDatas();
        gift.setHd("101");
        Dialog[] dialogs = {
                GrLoginDialog.getInstance(a), new GrRegisterDialog(a, 1), new GrPhoneRegisterDialog(a),
                new GrForgetPwdDialog(a), new GrSetPwdDialog(a, "player01"), new GrRegisterAgreementDialog(a, 1, null),
                GrHomeDialog.getInstance(a, false), GrFloatMenuDialog.getInstance(a), GrChangePwdDialog.getInstance(a),
                GrBindingPhoneDialog.getInstance(a, 1), GrBindPhoneGiftTipsDialog.getInstance(a), new GrFcmDialog(a, 0),
                new GrHomeForgetPwdDialog(a), new GrHomeSetPwdDialog(a, "player01"), GrKeFuDialog.getInstance(a, 0),
                GrActiveCodeDialog.getInstance(a), new GrOnlineServiceDialog(a, 2), GrGiftDialog.getInstance(a), new GrGetGiftCodeDialog(a, gift),
                GrGiftTipsDialog.getInstance(a, "GIFT101"), GrMsgDialog.getInstance(a), GrMsgDetailDialog.getInstance(a, "公告"),
                new GrMiniGameDialog(a), GrRedPacketDialog.getInstance(a, page),
                new GrPayDialog(a, new GrPayParams(), new GrUserExtraData()), new GrWebReDialog(a, page, "GR1", null, "alipay"),
                new GrTipDialog(a, "提示", new WeakHandler(msg -> true), 1), new GrTipMsgDialog(a, "初始化失败，请重试", null),
                GrTipsContentDialog.getInstance(a, "提示", 1), new GrExitDialog(a),
        };
        for (Dialog d : dialogs) {
            d.show();
            assertTrue(d.getClass().getSimpleName(), d.isShowing());
        }
        DialogHelper.showProgressDialog(a, "请稍后");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.settle();
    }
}
