package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoQueryTest {
    /** What the game's script asks the native side about the app, the device and the SDK. */
    @Test
    public void infoQueries() throws Exception {
        AppDriver app = new AppDriver().start();
        assertEquals(true, app.run("isSupport switchAccount"));
        assertEquals(false, app.run("isSupport share"));
        assertEquals(false, app.run("isSupport noSuchKey"));
        assertEquals("0", app.run("getAccountId"));
        assertEquals("Solsavio", app.run("getAppName"));
        assertEquals("org.cocos2dx.javascript", app.run("getPackageName"));
        assertEquals("1.0.0 1", app.run("getVersion") + " " + app.run("getBuildId"));
        assertEquals("1001", app.run("getInfoValue SOLSAVIO_GAME_ID"));
        assertEquals("", app.run("getInfoValue NO_SUCH_KEY"));

        String id = (String) app.run("getLocalDeviceId");
        assertEquals(id, app.run("getLocalDeviceId"));
        assertEquals(id, app.run("getDeviceId"));
        assertTrue(Math.abs((Integer) app.run("getTimestamp") - System.currentTimeMillis() / 1000) <= 2);

        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setModel(" Mate 60 Pro ");
        assertEquals("HUAWEI Mate60Pro", app.run("getManufacturer") + " " + app.run("getModel"));
        assertEquals("zh", app.run("getSysLanguage"));
        assertEquals(Locale.getDefault().getCountry().toUpperCase(Locale.US), NativeUtils.getCountry(app.activity));
        shadowOf((TelephonyManager) app.activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        assertEquals("CN", NativeUtils.getCountry(app.activity));

        app.run("openUrl https://www.example.com/news");
        assertEquals("https://www.example.com/news", shadowOf(app.activity).getNextStartedActivity().getDataString());
        shadowOf(app.activity.getApplication()).checkActivities(true);
        app.run("openUrl weixin://dl/business"); // no app here handles it
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }
}
