package org.cocos2dx.javascript;

import android.app.Dialog;
import android.webkit.WebView;

import com.solsavio.sdk.dialog.GrProgressDialog;
import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    static final String ROLE = "reportEvt {\"dataType\":\"3\",\"serverID\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"roleID\":\"1001\"}";

    static String pay(int money) {
        return "sdkPay " + order(money);
    }

    static String order(int money) {
        return "{\"productId\":\"p6\",\"sdkProductId\":\"com.game.p6\",\"role_id\":\"1001\",\"server_id\":\"1\",\"goodsName\":\"60 gems\","
                + "\"goodsDesc\":\"60 gems\",\"gold\":60,\"vip\":0,\"money\":" + money + ",\"cpExtra\":\"x\"}";
    }

    /** A player's tap: the SDK ignores a login or pay within 500 ms (wall clock) of the last one. */
    static void tap(AppDriver app, String line) throws Exception {
        Thread.sleep(500);
        app.run(line);
    }

    static AppDriver loggedInWithRole() throws Exception {
        AppDriver app = new AppDriver().start();
        BackendServer.reset();
        app.run("sdkInit");
        tap(app, "sdkLogin");
        app.run(ROLE);
        app.newToast();
        return app;
    }

    static String lastScript(AppDriver app) {
        return app.scripts().get(app.scripts().size() - 1);
    }

    /** Channel pay: order id from the server, the Huawei purchase screen answers unpaid: the game hears onFFFailed, nothing is delivered. */
    @Test
    public void channelPayUnpaid() throws Exception {
        AppDriver app = loggedInWithRole();
        int scripts = app.scripts().size();
        tap(app, pay(6));
        assertEquals(Arrays.asList("zk.sdk.onFFFailed();"), app.scripts().subList(scripts, app.scripts().size()));
        assertEquals("支付失败", app.newToast());
        assertNull(app.dialog());
        Map<String, String> order = BackendServer.received("/pay/sdk/getOrderID.php").get(0);
        assertEquals("hw10001", order.get("user_name"));
        assertTrue(order.get("extension"), order.get("extension").matches(".*\"productId\":\"p6\".*\"price\":6,.*\"serverName\":\"S1\",\"roleId\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":10,.*\"extension\":\"x\".*"));
        assertEquals(0, BackendServer.received("/pay/sdk/Huawei/pay_query.php").size());
    }

    private static WebView payPage(AppDriver app) {
        int id = app.activity.getResources().getIdentifier("gr_web_recharge", "id", app.activity.getPackageName());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        return null;
    }

    /** The server chooses the SDK's own pay dialog: amount and pay types, the type's web page (its wait ends once loaded), and its result on closing it. */
    @Test
    public void ownPayDialog() throws Exception {
        AppDriver app = loggedInWithRole();
        BackendServer.setPayFlag("1");
        tap(app, pay(6));
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(Arrays.asList("支付中心", "6", "Hero", "微信支付", "支付宝支付")));
        app.run("click gr_pay_solsavio_layout_alipay");
        Map<String, String> upload = BackendServer.received("/pay/sdk/index.php").get(0);
        assertEquals("sdk_heepay_alipay/6/hw10001", upload.get("do") + "/" + upload.get("paymoney") + "/" + upload.get("username"));
        WebView page = payPage(app);
        assertEquals("http://127.0.0.1:" + BackendServer.port() + "/pay/sdk/cashier.php?orderid=" + upload.get("orderid") + "&way=alipay", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertFalse(app.dialog() instanceof GrProgressDialog); // the loaded page is no longer covered by "加载中..."
        // the page hands over to the Alipay app; the player comes back without paying and presses back
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "alipays://platformapi/startapp");
        app.run("back");
        assertEquals("支付失败", app.newToast());
        assertEquals("zk.sdk.onFFFailed();", lastScript(app));
        assertNull(app.dialog());

        tap(app, pay(6));
        app.run("click gr_pay_solsavio_layout_wechat");
        page = payPage(app);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&way=weixin"));
        try (InputStream in = new URL(url + "&confirm=1").openStream()) {
            in.readAllBytes();
        }
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay");
        int scripts = app.scripts().size();
        int toasts = ShadowToast.shownToastCount();
        app.run("click gr_web_recharge_close");
        assertEquals("支付成功", app.newToast());
        assertEquals(2, ShadowToast.shownToastCount() - toasts); // the game's answer to onPayResult(-962), then the page's message
        assertEquals(scripts, app.scripts().size());
        assertEquals(BackendServer.received("/pay/sdk/index.php").get(1).get("orderid"), BackendServer.received("/api/get_order_state.php").get(1).get("orderid"));
        assertNull(app.dialog());
    }
}
