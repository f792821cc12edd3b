package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.iap.Iap;
import com.solsavio.server.BackendServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In a class of its own: the billing stand-in is set paid in the app's preferences, which the SDK reads through the activity it initialised with. */
@RunWith(RobolectricTestRunner.class)
public class PaidPayTest {
    private static int owned(AppDriver app) throws Exception {
        return new JSONArray(app.activity.getSharedPreferences("hms_iap", 0).getString("owned", "[]")).length();
    }

    /** Paid channel pay: pay_query delivers, the purchase is consumed; one whose pay_query failed stays owned and is delivered after the next login. */
    @Test
    public void channelPayPaidAndReplenished() throws Exception {
        AppDriver app = PayTest.loggedInWithRole();
        Iap.setPaidForTest(app.activity, true);
        int scripts = app.scripts().size();
        PayTest.tap(app, PayTest.pay(6));
        assertEquals("支付成功", app.newToast());
        assertEquals(scripts, app.scripts().size());
        List<Map<String, String>> queried = BackendServer.received("/pay/sdk/Huawei/pay_query.php");
        assertEquals("p6/1001", queried.get(0).get("productId") + "/" + queried.get(0).get("gameId"));
        assertEquals(0, owned(app));
        Bundle purchase = HiAnalyticsInstance.EVENTS.get(HiAnalyticsInstance.EVENTS.size() - 1).second;
        assertTrue(purchase.getString("$TransactionId").startsWith("GR"));
        assertEquals("1", purchase.getString("$FirstPay"));

        // pay_query cannot confirm the next purchase: the game hears the failure, the purchase stays owned
        BackendServer.setDeliveryFails(true);
        PayTest.tap(app, PayTest.pay(6));
        assertEquals("支付失败", app.newToast());
        assertEquals("zk.sdk.onFFFailed();", PayTest.lastScript(app));
        assertEquals(1, owned(app));
        String token = BackendServer.received("/pay/sdk/Huawei/pay_query.php").get(1).get("purchaseToken");

        BackendServer.setDeliveryFails(false);
        scripts = app.scripts().size();
        PayTest.tap(app, "sdkLogout");
        assertEquals("zk.sdk.afterSdkLogout(\"1\");", app.scripts().get(scripts));
        // the SDK logs in again at once: the player signs in on Huawei's sign-in screen
        ShadowActivity.IntentForResult signIn = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(8888, signIn.requestCode);
        shadowOf(app.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        app.settle();
        assertTrue(PayTest.lastScript(app).startsWith("zk.sdk.afterLogin("));
        queried = BackendServer.received("/pay/sdk/Huawei/pay_query.php");
        assertEquals(3, queried.size());
        assertEquals(token, queried.get(2).get("purchaseToken"));
        assertEquals(0, owned(app));
        assertEquals("$CompletePurchase", HiAnalyticsInstance.EVENTS.get(HiAnalyticsInstance.EVENTS.size() - 1).first);
        assertNull(app.newToast()); // delivered quietly
    }
}
