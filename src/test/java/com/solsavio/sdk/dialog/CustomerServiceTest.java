package com.solsavio.sdk.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.gr.sdk.hwFloatView.HwFloatView;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service (NativeUtils.sdkService) and the float window, logged in through the Huawei channel. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private static final String PAY = "sdkPay {\"productId\":\"p6\",\"sdkProductId\":\"com.game.p6\",\"role_id\":\"1001\",\"server_id\":\"1\","
            + "\"goodsName\":\"60 gems\",\"goodsDesc\":\"60 gems\",\"gold\":60,\"vip\":0,\"money\":6,\"cpExtra\":\"x\"}";

    /**
     * The service shows kf.php's phone, dials it and opens the online page on the account's service URL; QQ service
     * asks for QQ until it is installed, then opens its page (no mixed content; a link no app here opens closes it),
     * after which the Huawei pay still answers the game.
     * Huawei's float window opens the game centre, or says it is missing.
     */
    @Test
    public void customerServiceEntriesAndHuaweiFloatWindow() throws Exception {
        AppDriver app = new AppDriver().start();
        BackendServer.reset();
        app.run("sdkInit");
        app.run("sdkLogin");
        PopupWindow floatWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(floatWindow instanceof HwFloatView && floatWindow.isShowing());
        floatWindow.getContentView().findViewById(app.activity.getResources().getIdentifier("hw_img_floatwindows", "id", app.activity.getPackageName())).performClick();
        app.settle();
        assertEquals("您尚未安装华为游戏中心，请安装后重试", app.newToast());

        app.run("sdkService");
        assertTrue(app.dialog() instanceof GrKeFuDialog);
        assertEquals("400-800-8888", app.dialogTexts().get(2));
        app.run("click gr_kefu_phone_layout_dialog");
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
        app.run("click gr_kefu_online_layout_dialog");
        Intent online = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(GrOnlineServiceActivity.class.getName(), online.getComponent().getClassName());
        GrOnlineServiceActivity page = Robolectric.buildActivity(GrOnlineServiceActivity.class, online).setup().get();
        WebView web = page.findViewById(page.getResources().getIdentifier("gr_online_activity_webview", "id", page.getPackageName()));
        assertEquals("http://127.0.0.1:" + BackendServer.port() + "/api/kf_chat.php?gameid=1001&userName=hw10001", shadowOf(web).getLastLoadedUrl());

        app.run("click gr_kefu_qqonline_layout_dialog");
        assertEquals("请先安装QQ", app.newToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.activity.getPackageManager()).installPackage(qq);
        app.run("click gr_kefu_qqonline_layout_dialog");
        assertTrue(app.dialog() instanceof GrOnlineServiceDialog);
        WebView service = (WebView) app.view("gr_webview_online_service");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, service.getSettings().getMixedContentMode());
        // a chat link for the QQ app, which has no screen for it here: the service page closes, the app goes on
        shadowOf(app.activity.getApplication()).checkActivities(true);
        shadowOf(service).getWebViewClient().shouldOverrideUrlLoading(service, "mqqwpa://im/chat?chat_type=wpa&uin=800800");
        shadowOf(app.activity.getApplication()).checkActivities(false);
        app.settle();
        assertTrue(app.dialog() instanceof GrKeFuDialog);
        app.run("back");
        app.run("reportEvt {\"dataType\":\"3\",\"serverID\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"roleID\":\"1001\"}");
        app.run(PAY);
        assertEquals("zk.sdk.onFFFailed();", app.scripts().get(app.scripts().size() - 1));
    }
}
