package org.cocos2dx.javascript;

import com.solsavio.sdk.common.Constants;
import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitRetryTest {
    private static final String AFTER_INIT = "zk.sdk.afterInit(\"1\");";

    /**
     * A build whose channel leaves the activation to the SDK (its Application registers no own init): the
     * activation report (tongji.php) failing shows the retry dialog; retrying with the backend back answers afterInit.
     */
    @Test
    public void failedActivationOffersRetry() throws Exception {
        AppDriver app = new AppDriver().start();
        Constants.SOLSAVIO_INIT_CHANNELS.clear();
        BackendServer.stop();
        app.run("sdkInit");
        assertEquals("初始化失败", app.newToast());
        assertTrue(app.dialogTexts().contains("初始化失败，请重试"));
        assertFalse(app.scripts().contains(AFTER_INIT));

        BackendServer.start(app.activity);
        app.run("click gr_tip_dialogfragment_confirm_btn");
        assertTrue(app.scripts().contains(AFTER_INIT));
    }
}
