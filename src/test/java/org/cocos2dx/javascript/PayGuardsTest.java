package org.cocos2dx.javascript;

import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** In a class of its own: the SDK counts as initialising only until its first init in the JVM. */
@RunWith(RobolectricTestRunner.class)
public class PayGuardsTest {
    /** A pay before the role report fails to the game; grPay's guards (initialising, not logged in, double tap, order in progress) and the refused amount over the maximum. */
    @Test
    public void payGuardsAndMaximum() throws Exception {
        AppDriver app = new AppDriver().start();
        BackendServer.reset();
        app.call("sdkPay", PayTest.order(6));
        assertEquals("zk.sdk.onFFFailed();", PayTest.lastScript(app)); // no role reported yet
        app.run(PayTest.ROLE);
        app.call("sdkPay", PayTest.order(6));
        assertEquals("正在初始化，请稍后...", app.newToast());
        app.run("sdkInit");
        Thread.sleep(500);
        app.call("sdkPay", PayTest.order(6));
        assertEquals("请先登录", app.newToast());
        app.call("sdkPay", PayTest.order(6));
        assertNull(app.newToast()); // a second tap within 500 ms is ignored
        PayTest.tap(app, "sdkLogin");
        app.newToast();
        assertEquals(0, BackendServer.received("/pay/sdk/getOrderID.php").size());

        Thread.sleep(500);
        app.call("sdkPay", PayTest.order(100001));
        Thread.sleep(500);
        app.call("sdkPay", PayTest.order(6));
        assertEquals("正在下单，请勿重复操作", app.newToast());
        int scripts = app.scripts().size();
        app.settle();
        assertEquals("充值金额过大，请重新选择", app.newToast());
        assertEquals(1, BackendServer.received("/pay/sdk/getOrderID.php").size());
        assertEquals(scripts, app.scripts().size());
        assertNull(app.dialog());
    }
}
