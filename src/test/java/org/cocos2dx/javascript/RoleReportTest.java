package org.cocos2dx.javascript;

import com.solsavio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {
    private static String role(int dataType, String roleID, int level) {
        return "reportEvt {\"dataType\":\"" + dataType + "\",\"serverID\":\"1\",\"serverName\":\"S1\",\"roleName\":\"Hero" + roleID
                + "\",\"roleLevel\":\"" + level + "\",\"roleID\":\"" + roleID + "\"}";
    }

    /** The game reports its role after login: getUserInfo.php gets the values; entering with a new role (only) asks kf.php again. */
    @Test
    public void roleReportReachesTheBackend() throws Exception {
        AppDriver app = new AppDriver().start();
        app.run("sdkInit");
        app.run("sdkLogin");
        int kf = BackendServer.received("/api/kf.php").size();

        app.run(role(3, "1001", 10));
        Map<String, String> report = BackendServer.lastRoleReport();
        assertEquals("3/1/S1/Hero1001/10/1001/hw10001", report.get("dataType") + "/" + report.get("serverID") + "/" + report.get("serverName")
                + "/" + report.get("roleName") + "/" + report.get("roleLevel") + "/" + report.get("roleID") + "/" + report.get("user_name"));
        List<Map<String, String>> kfAsked = BackendServer.received("/api/kf.php");
        assertEquals(kf + 1, kfAsked.size());
        assertEquals("1001/Hero1001/S1/hw10001", kfAsked.get(kf).get("roleId") + "/" + kfAsked.get(kf).get("roleName")
                + "/" + kfAsked.get(kf).get("serverName") + "/" + kfAsked.get(kf).get("userName"));

        app.run(role(4, "1001", 11));
        app.run(role(3, "1001", 11));
        assertEquals("11", BackendServer.lastRoleReport().get("roleLevel"));
        assertEquals(kf + 1, BackendServer.received("/api/kf.php").size());
        app.run(role(3, "1002", 1));
        assertEquals("1002", BackendServer.received("/api/kf.php").get(kf + 1).get("roleId"));

        // the calls that only log send nothing and answer nothing
        int scripts = app.scripts().size();
        int reports = BackendServer.received("/getUserInfo.php").size();
        for (String call : new String[]{"sdkReportPlayerInfo", "sdkKvData", "sdkUpLoadUserInfo", "setSdkPLog", "onGameLoginSuccess", "onEnterGameSuccess", "sdkShare"}) {
            app.run(call + " {\"roleID\":\"1001\"}");
        }
        assertEquals(scripts, app.scripts().size());
        assertEquals(reports, BackendServer.received("/getUserInfo.php").size());
        assertNull(app.dialog());
        assertNull(app.newToast());
    }
}
