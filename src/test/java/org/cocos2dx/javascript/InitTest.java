package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Test
    public void initFromTheStartAnswersAfterInit() throws Exception {
        AppDriver app = new AppDriver().start();
        app.run("onJsbLaunch");
        app.run("sdkInit");
        System.out.println(app.scripts());
        assertTrue(app.scripts().contains("zk.sdk.afterInit(\"1\");"));
    }
}
