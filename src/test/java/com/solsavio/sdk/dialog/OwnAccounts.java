package com.solsavio.sdk.dialog;

import com.solsavio.server.BackendServer;

import org.cocos2dx.javascript.AppDriver;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Shared steps of the own-account tests (login type "C": the SDK's own accounts). */
class OwnAccounts {
    static final String AFTER_LOGIN = "zk.sdk.afterLogin({\"token\":\"";

    /** Starts the app with the SDK's own accounts, player1 / player2 (password secret1) registered on the server by another device, and opens the login dialog. */
    static AppDriver startAtLoginDialog() throws Exception {
        AppDriver app = new AppDriver().start("C");
        BackendServer.reset();
        for (String name : new String[]{"player1", "player2"}) {
            new URL("http://127.0.0.1:" + BackendServer.port() + "/user/sdk_passport.php?do=reg&uname=" + name + "&pwd=secret1").openStream().close();
        }
        app.run("sdkInit");
        app.run("sdkLogin");
        return app;
    }

    /** Ticks the agreement, types account and password and taps login. */
    static void login(AppDriver app, String account, String password) throws Exception {
        app.run("click gr_cbox_showpwd");
        app.run("type gr_account_login_account " + account);
        app.run("type gr_account_login_password " + password);
        app.run("click gr_account_login_log");
    }

    static long afterLogins(AppDriver app) {
        return app.scripts().stream().filter(s -> s.startsWith(AFTER_LOGIN)).count();
    }

    static String lastScript(AppDriver app) {
        return app.scripts().get(app.scripts().size() - 1);
    }

    /** The params of the account server's requests with this "do", oldest first. */
    static List<Map<String, String>> passport(String action) {
        return BackendServer.received("/user/sdk_passport.php").stream().filter(r -> action.equals(r.get("do"))).collect(Collectors.toList());
    }
}
