// Stands in for the Solsavio SDK backend (accounts, tokens, orders, pay flag, customer service, gifts, notices, real-name, update, reports), which cannot be had: a loopback HTTP server with in-memory state.
package com.solsavio.server;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.Cipher;

public class BackendServer implements HttpHandler {

    private static final String APK_PATH = "/download/solsavio_update.apk";
    // 礼包：hd, 名称, 数量, 截止日期, 是否需要绑定手机
    private static final String[][] GIFTS = {
            {"101", "新手礼包", "100", "2099-12-31", "0"},
            {"102", "绑定手机礼包", "50", "2099-12-31", "1"},
    };
    // 公告：id, 标题, 时间, 作者, 内容
    private static final String[][] NOTICES = {
            {"1", "欢迎来到游戏", "2024-01-01 10:00:00", "运营团队", "<html><body >祝您游戏愉快！</body></html>"},
    };
    private static final String[] ACTIVATION_CODES = {"GRACT0001", "GRACT0002", "GRACT0003"};

    private static BackendServer instance;
    private static KeyPair keyPair;

    private static class Account {
        int userID;
        String uname, pwd;
        String phone = "";
        String fcm = "0";
        boolean activated, mayResetPwd, paid;
        Map<String, String> giftCodes = new HashMap<>();
        Set<String> readNotices = new HashSet<>();
    }

    private static class Order {
        String orderID, productId, money;
        Account account;
        boolean paid, delivered;
    }

    private final HttpServer server;
    private final int port;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();        // 用户名 -> 账号
    private final Map<String, Account> huaweiAccounts = new HashMap<>();  // openid2 -> 账号
    private final Map<String, Account> sessions = new HashMap<>();        // sessionid / token -> 账号
    private final Map<String, String> codes = new HashMap<>();            // 手机号 -> 最后发出的验证码
    private final Map<String, String> bindingPhones = new HashMap<>();    // sessionid -> 正在绑定的手机号
    private final Map<String, LinkedList<String>> devices = new HashMap<>(); // 设备号 -> 登录过的用户名，最近的在前
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Order> purchases = new HashMap<>();         // 华为 purchaseToken -> 已发货订单
    private final Map<String, Integer> giftsLeft = new HashMap<>();
    private final Set<String> usedActivationCodes = new HashSet<>();
    private final Set<String> banned = new HashSet<>();                   // 被封禁的用户名
    private Map<String, String> lastRoleReport;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>(); // 路径 -> 每次请求的参数
    private int updateState;
    private String payFlag;
    private boolean deliveryFails;
    private int mobileRegState;
    private String miniGameLink;
    private int nextUserID, nextOrder;

    private BackendServer(int port) throws IOException {
        this.port = port;
        clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on the port of DOMAIN in assets/solsavio_domain_config.properties; returns the running one if already started. */
    public static synchronized BackendServer start(Context context) throws IOException {
        if (instance != null) {
            return instance;
        }
        Properties domains = new Properties();
        InputStream in = context.getAssets().open("solsavio_domain_config.properties");
        domains.load(in);
        in.close();
        int port = URI.create(domains.getProperty("DOMAIN")).getPort();
        try {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            }
            instance = new BackendServer(port);
        } catch (BindException e) {
            // 另一次运行还占着端口：等它结束再接手
            for (int i = 0; instance == null; i++) {
                try {
                    Thread.sleep(200);
                    instance = new BackendServer(port);
                } catch (BindException again) {
                    if (i == 1500) throw again;
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    /** Forgets all accounts, sessions, codes, orders, claims and reports; update state 0, pay flag "0". */
    public static synchronized void reset() {
        if (instance != null) {
            instance.clear();
        }
    }

    public static int port() {
        return instance.port;
    }

    /** The last verification code sent to this phone (also printed on standard output). */
    public static String lastCode(String phone) {
        synchronized (instance) {
            return instance.codes.get(phone);
        }
    }

    /** version_update.php state: 0 none, 1 optional, 3 forced; the url is {@link #downloadUrl()}. */
    public static void setUpdateState(int state) {
        synchronized (instance) {
            instance.updateState = state;
        }
    }

    /** The small file the server serves as the update download. */
    public static String downloadUrl() {
        return "http://127.0.0.1:" + instance.port + APK_PATH;
    }

    /** state.php result: "1" opens the SDK's own pay dialog, anything else the channel's pay. */
    public static void setPayFlag(String result) {
        synchronized (instance) {
            instance.payFlag = result;
        }
    }

    /** kf.php's mini game link (xyx_info.game_link), "" (default) for none. */
    public static void setMiniGameLink(String url) {
        synchronized (instance) {
            instance.miniGameLink = url;
        }
    }

    /** getRegisterProtocolState's mobile_reg_state: 1 (default) phone registration only, 0 account, one-tap and phone registration. */
    public static void setMobileRegState(int state) {
        synchronized (instance) {
            instance.mobileRegState = state;
        }
    }

    /** While true, pay_query.php cannot confirm a Huawei purchase yet (ret 0) and delivers nothing. */
    public static void setDeliveryFails(boolean fails) {
        synchronized (instance) {
            instance.deliveryFails = fails;
        }
    }

    /** Bans the account with this user name: the server refuses its logins (getToken ret 0) until reset. */
    public static void ban(String uname) {
        synchronized (instance) {
            instance.banned.add(uname);
        }
    }

    /** The params of the last getUserInfo.php (role report), or null. */
    public static Map<String, String> lastRoleReport() {
        synchronized (instance) {
            return instance.lastRoleReport;
        }
    }

    /** The params of each request to this path (e.g. "/event.php", "/api/kf.php") since start or reset, oldest first. */
    public static List<Map<String, String>> received(String path) {
        synchronized (instance) {
            return new ArrayList<>(instance.received.getOrDefault(path, new ArrayList<>()));
        }
    }

    private synchronized void clear() {
        received.clear();
        accounts.clear();
        huaweiAccounts.clear();
        sessions.clear();
        codes.clear();
        bindingPhones.clear();
        devices.clear();
        orders.clear();
        purchases.clear();
        usedActivationCodes.clear();
        banned.clear();
        giftsLeft.clear();
        for (String[] gift : GIFTS) {
            giftsLeft.put(gift[0], Integer.parseInt(gift[2]));
        }
        lastRoleReport = null;
        updateState = 0;
        payFlag = "0";
        deliveryFails = false;
        mobileRegState = 1;
        miniGameLink = "";
        nextUserID = 10001;
        nextOrder = 1;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : (query == null ? "" : query + "&").concat(body).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        Object reply;
        try {
            synchronized (this) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
                reply = answer(path, p, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (reply instanceof JSONObject) {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if (reply instanceof String) {
            send(exchange, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
        } else if (reply instanceof byte[]) {
            send(exchange, 200, "application/vnd.android.package-archive", (byte[]) reply);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object answer(String path, Map<String, String> p, String base) throws Exception {
        switch (path) {
            case "/user/sdk_passport.php":
                return passport(String.valueOf(p.get("do")), p);
            case "/user/getToken/index.php":
                return token(p);
            case "/user/version_update.php":
                return json("state", updateState, "message", updateState == 0 ? "当前已是最新版本" : updateState == 3 ? "发现新版本，请更新后继续游戏" : "发现新版本，是否更新？",
                        "url", updateState == 0 ? "" : base + APK_PATH);
            case APK_PATH:
                return "solsavio update package".getBytes(StandardCharsets.UTF_8);
            case "/api/kf.php":
                return json("ret", 1, "phonenum", "400-800-8888", "contact_url", base + "/api/kf_chat.php?gameid=" + p.get("gameid") + "&userName=" + URLEncoder.encode(String.valueOf(p.get("userName")), "UTF-8"),
                        "qq_url", "", "state", 1, "xyx_info", json("game_link", miniGameLink, "gift_code", "", "auto_pop", 0, "pop_time", 10, "pop_content", ""));
            case "/api/kf_chat.php":
                return "<html><body><h3>在线客服</h3><p>游戏 " + p.get("gameid") + "，账号 " + p.get("userName") + "，您好，请描述您的问题。</p></body></html>";
            case "/tongji.php":
            case "/event.php":
                return json("ret", 1, "msg", "ok");
            case "/getUserInfo.php":
                lastRoleReport = new HashMap<>(p);
                return json("ret", 1, "msg", "ok");
            case "/user/state.php":
                return json("ret", 1, "result", payFlag, "ratio", 100, "alipay_way", 0, "payinfo", json("hide_alipay", 0, "hide_wx", 0, "hide_union_pay", 1));
            case "/pay/sdk/getOrderID.php":
                return newOrder(p);
            case "/pay/sdk/index.php":
                return pay(p, base);
            case "/pay/sdk/cashier.php":
                return cashier(p);
            case "/api/get_order_state.php": {
                Order order = orders.get(p.get("orderid"));
                boolean paid = order != null && order.paid;
                return json("ret", order == null ? 0 : 1, "state", paid ? 1 : 0, "msg", order == null ? "订单不存在" : paid ? "支付成功" : "订单未支付");
            }
            case "/pay/sdk/Huawei/pay_query.php":
                return deliver(p);
            case "/user/activity/index.php":
                return json("ret", 1, "msg", "", "data", json("state", 0, "server_id", p.get("server_id"), "role_id", p.get("role_id")));
        }
        return null;
    }

    private JSONObject passport(String action, Map<String, String> p) throws Exception {
        Account session = sessions.get(p.get("phpsessid"));
        switch (action) {
            case "getprivkey":
                return json("ret", 1, "pri_k2", Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded()));
            case "getRegisterProtocolState":
                return json("ret", 1, "data", json("state", 1, "mobile_reg_state", mobileRegState));
            case "getGameBindPhoneGiftRule": {
                int state = 0;
                for (String[] gift : GIFTS) {
                    if (gift[4].equals("1")) state = 1;
                }
                return json("ret", 1, "data", json("state", state));
            }
            case "login": {
                Account account = accounts.get(p.get("uname"));
                if (account == null || account.pwd == null) {
                    return json("ret", 0, "error", -2, "msg", "用户不存在");
                }
                String pwd = String.valueOf(p.get("pwd"));
                if (!("2".equals(p.get("type")) ? pwd.equalsIgnoreCase(md5(account.pwd)) : pwd.equals(account.pwd))) {
                    return json("ret", 0, "error", -5, "msg", "密码错误");
                }
                seenOn(p.get("uuid"), account);
                String sessionid = newSession(account);
                return json("ret", 1, "error", 0, "msg", "登录成功", "sessionid", sessionid, "uname", account.uname, "uid", String.valueOf(account.userID),
                        "fcm", account.fcm, "bindPhone", account.phone.isEmpty() ? "0" : "1", "phone_number", account.phone, "check_verified", 0,
                        "hidewindow", 0, "act_code_state", 0, "user_game_sign_reg", 0, "is_full_screen", 0, "hide_red_button", 0,
                        "red_packet_url", "", "h5_sdk_url", "", "icp", "", "icp_url", "");
            }
            case "reg":
            case "fastreg":
            case "reg_phone": {
                String uname = p.get("uname");
                String pwd = p.get("pwd");
                if (action.equals("fastreg")) {
                    do {
                        uname = "gr" + (100000 + random.nextInt(900000));
                    } while (accounts.containsKey(uname));
                    pwd = Integer.toString(10000000 + random.nextInt(90000000), 36);
                }
                if (uname == null || uname.isEmpty() || pwd == null || pwd.isEmpty()) {
                    return json("ret", 0, "msg", "账号或密码不能为空");
                }
                if (accounts.containsKey(uname)) {
                    return json("ret", 0, "msg", "该账号已被注册");
                }
                if (action.equals("reg_phone") && !useCode(uname, p.get("code"))) {
                    return json("ret", 0, "msg", "验证码错误");
                }
                Account account = newAccount(uname);
                account.pwd = pwd;
                if (action.equals("reg_phone")) account.phone = uname;
                seenOn(p.get("uuid"), account);
                return json("ret", 1, "msg", "注册成功", "uname", uname, "pwd", pwd, "uid", String.valueOf(account.userID));
            }
            case "getuuid": {
                String device = device(p.get("uuid"));
                JSONArray data = new JSONArray();
                if (device != null && devices.containsKey(device)) {
                    for (String uname : devices.get(device)) {
                        data.put(json("u", uname, "p", md5(accounts.get(uname).pwd)));
                    }
                }
                return json("ret", device == null ? 0 : 1, "msg", device == null ? "设备信息无效" : "ok", "data", data);
            }
            case "get_reg_phone_code":
                sendCode(p.get("phone"));
                return json("ret", 1, "msg", "验证码已发送");
            case "bind_phone_code": {
                if (session == null) return json("ret", 0, "msg", "登录已失效，请重新登录");
                for (Account other : accounts.values()) {
                    if (other.phone.equals(p.get("phone"))) return json("ret", 0, "msg", "该手机号已被绑定");
                }
                bindingPhones.put(p.get("phpsessid"), p.get("phone"));
                sendCode(p.get("phone"));
                return json("ret", 1, "msg", "验证码已发送");
            }
            case "bind_phone": {
                String phone = bindingPhones.get(p.get("phpsessid"));
                if (session == null || phone == null) return json("ret", 0, "msg", "请先获取验证码");
                if (!useCode(phone, p.get("code"))) return json("ret", 0, "msg", "验证码错误");
                bindingPhones.remove(p.get("phpsessid"));
                session.phone = phone;
                return json("ret", 1, "msg", "绑定成功");
            }
            case "getpwd_mobile_code": {
                Account account = accounts.get(p.get("uname"));
                if (account == null) return json("ret", 0, "msg", "用户不存在");
                if (account.phone.isEmpty() || !account.phone.equals(p.get("phone"))) return json("ret", 0, "msg", "手机号与账号绑定的手机号不一致");
                sendCode(account.phone);
                return json("ret", 1, "msg", "验证码已发送");
            }
            case "getpwd_mobile_check_back": {
                Account account = accounts.get(p.get("uname"));
                if (account == null || !account.phone.equals(p.get("phone")) || !useCode(account.phone, p.get("code"))) {
                    return json("ret", 0, "msg", "验证码错误");
                }
                account.mayResetPwd = true;
                return json("ret", 1, "msg", "验证成功");
            }
            case "getpwd_mobile_reset": {
                Account account = accounts.get(p.get("uname"));
                if (account == null || !account.mayResetPwd) return json("ret", 0, "msg", "请先验证手机号");
                account.mayResetPwd = false;
                account.pwd = p.get("newpwd");
                return json("ret", 1, "msg", "密码重置成功");
            }
            case "password": {
                if (session == null || !session.uname.equals(p.get("uname"))) return json("ret", 0, "msg", "登录已失效，请重新登录");
                String old = String.valueOf(p.get("pwd"));
                if (session.pwd == null || !old.equals(session.pwd) && !old.equalsIgnoreCase(md5(session.pwd))) return json("ret", 0, "msg", "原密码错误");
                session.pwd = p.get("newpwd");
                return json("ret", 1, "msg", "密码修改成功");
            }
            case "unlogin": {
                Account account = accounts.get(p.get("user_name"));
                if (account == null) return json("ret", 0, "msg", "用户不存在");
                sessions.values().removeIf(a -> a == account);
                return json("ret", 1, "msg", "注销成功");
            }
            case "setFcm": {
                if (session == null) return json("ret", 0, "msg", "登录已失效，请重新登录");
                String name = String.valueOf(p.get("truename")).trim();
                if (name.length() < 2 || !idCardValid(String.valueOf(p.get("idcard")))) return json("ret", -100, "msg", "姓名或身份证号码有误");
                session.fcm = "1";
                return json("ret", 1, "status", 2, "msg", "实名认证成功");
            }
            case "verifyActCode": {
                if (session == null) return json("ret", 0, "msg", "登录已失效，请重新登录");
                String code = String.valueOf(p.get("code")).trim();
                boolean known = false;
                for (String c : ACTIVATION_CODES) {
                    if (c.equalsIgnoreCase(code)) known = true;
                }
                if (!known || !usedActivationCodes.add(code.toUpperCase())) return json("ret", 0, "msg", "激活码无效或已被使用");
                session.activated = true;
                return json("ret", 1, "msg", "激活成功");
            }
            case "notice":
            case "notice_read": {
                if (session == null) return json("ret", 0, "msg", "登录已失效，请重新登录");
                if (action.equals("notice_read")) {
                    session.readNotices.add(p.get("notice_id"));
                    return json("ret", 1, "msg", "ok");
                }
                JSONArray data = new JSONArray();
                for (String[] n : NOTICES) {
                    data.put(json("id", n[0], "title", n[1], "create_time", n[2], "author", n[3], "content", n[4], "is_read", session.readNotices.contains(n[0]) ? 1 : 0));
                }
                return json("ret", 1, "msg", "ok", "data", data);
            }
            case "gamecode": {
                if (session == null) return json("ret", 0, "msg", "登录已失效，请重新登录");
                JSONArray data = new JSONArray();
                for (String[] g : GIFTS) {
                    String code = session.giftCodes.get(g[0]);
                    data.put(json("hd", g[0], "name", g[1], "num", String.valueOf(giftsLeft.get(g[0])), "e_date", g[3],
                            "is_bp", Integer.parseInt(g[4]), "had", code == null ? 0 : 1, "code", code == null ? "" : code));
                }
                return json("ret", 1, "msg", "ok", "data", data);
            }
            case "get_gamecode": {
                if (session == null) return json("ret", "0", "msg", "登录已失效，请重新登录");
                String hd = p.get("hd");
                String code = session.giftCodes.get(hd);
                if (code == null) {
                    String[] gift = null;
                    for (String[] g : GIFTS) {
                        if (g[0].equals(hd)) gift = g;
                    }
                    if (gift == null) return json("ret", "0", "msg", "礼包不存在");
                    if (gift[4].equals("1") && session.phone.isEmpty()) return json("ret", "0", "msg", "请先绑定手机号");
                    if (giftsLeft.get(hd) <= 0) return json("ret", "0", "msg", "礼包已领完");
                    giftsLeft.put(hd, giftsLeft.get(hd) - 1);
                    code = ("GIFT" + hd + Long.toString(Math.abs(random.nextLong()), 36)).substring(0, 14).toUpperCase();
                    session.giftCodes.put(hd, code);
                }
                return json("ret", "1", "msg", "领取成功", "code", code);
            }
        }
        return json("ret", 0, "msg", "未知操作: " + action);
    }

    private JSONObject token(Map<String, String> p) throws JSONException {
        JSONObject ext;
        try {
            ext = new JSONObject(String.valueOf(p.get("extension")));
        } catch (JSONException e) {
            return json("ret", 0, "data", "登录参数错误");
        }
        Account account = null;
        int isReg = 0;
        String openid2 = ext.optString("openid2");
        if (!openid2.isEmpty()) {
            account = huaweiAccounts.get(openid2);
            if (account == null) {
                account = newAccount(null);
                account.uname = "hw" + account.userID;
                accounts.put(account.uname, account);
                huaweiAccounts.put(openid2, account);
                isReg = 1;
            }
        } else {
            for (String key : new String[]{"sessionid", "phpsessid", "token"}) {
                if (account == null) account = sessions.get(ext.optString(key));
            }
        }
        if (account == null) {
            return json("ret", 0, "data", "登录验证失败，请重新登录");
        }
        if (banned.contains(account.uname)) {
            return json("ret", 0, "data", "该账号已被封禁");
        }
        String token = newSession(account);
        return json("ret", 1, "msg", "ok", "data", json("userID", account.userID, "sdkUserID", openid2.isEmpty() ? String.valueOf(account.userID) : md5(openid2),
                "username", account.uname, "sdkUserName", account.uname, "token", token, "extension", p.get("extension"), "channelID", String.valueOf(p.get("channelID")),
                "check_verified", 0, "verified_pop", 0, "isReg", isReg, "user_game_sign_reg", isReg,
                // 渠道（第三方）登录另读的会话字段，同 sdk_passport login
                "fcm", account.fcm, "bindPhone", account.phone.isEmpty() ? "0" : "1", "phone_number", account.phone, "passwd", "", "hidewindow", 0,
                "act_code_state", 0, "is_full_screen", 0, "hide_red_button", 0, "red_packet_url", "", "h5_sdk_url", "", "icp", "", "icp_url", ""));
    }

    private JSONObject newOrder(Map<String, String> p) throws JSONException {
        Account account = accounts.get(p.get("user_name"));
        if (account == null) {
            return json("ret", "-1", "msg", "用户未登录");
        }
        JSONObject ext;
        try {
            ext = new JSONObject(String.valueOf(p.get("extension")));
        } catch (JSONException e) {
            ext = new JSONObject();
        }
        Order order = new Order();
        order.account = account;
        order.orderID = "GR" + System.currentTimeMillis() + String.format("%04d", nextOrder++);
        order.productId = ext.optString("productId", null);
        order.money = ext.optString("price", ext.optString("money", ""));
        orders.put(order.orderID, order);
        return json("ret", "1", "msg", "ok", "data", json("orderID", order.orderID, "paid_amount", order.money, "discount", "",
                "ext", ext.optString("extension", String.valueOf(p.get("extension")))).toString());
    }

    private JSONObject pay(Map<String, String> p, String base) throws Exception {
        String action = String.valueOf(p.get("do"));
        if (action.equals("gameInfo")) {
            return json("ret", 1, "exchange_rate", "10", "b_name", "元宝", "name", "游戏币", "appid", p.get("appid"), "appkey", "", "rate", 10);
        }
        Order order = orders.get(p.get("orderid"));
        if (order == null || !order.account.uname.equals(p.get("username"))) {
            return json("ret", 0, "msg", "订单不存在", "orderid", "", "pay_url", "");
        }
        boolean wx = action.equals("wap_xw");
        if (!wx && !action.equals("sdk_heepay_alipay")) {
            return json("ret", 0, "msg", "不支持的支付方式", "orderid", order.orderID, "pay_url", "");
        }
        order.money = p.get("paymoney");
        return json("ret", 1, "msg", "ok", "orderid", order.orderID, "pay_way", wx ? "weixin_h5" : "alipay", "referer_url", base,
                "pay_url", base + "/pay/sdk/cashier.php?orderid=" + order.orderID + "&way=" + (wx ? "weixin" : "alipay"));
    }

    // 收银台：带 confirm=1 访问即视为用户已付款（测试自己的调用），否则只显示订单
    private String cashier(Map<String, String> p) {
        Order order = orders.get(p.get("orderid"));
        if (order == null) {
            return "<html><body>订单不存在</body></html>";
        }
        if ("1".equals(p.get("confirm"))) {
            order.paid = true;
            order.account.paid = true;
            return "<html><body>支付成功<script>window.imagelistner && window.imagelistner.close();</script></body></html>";
        }
        return "<html><body><p>订单 " + order.orderID + "，金额 " + order.money + " 元</p><a href=\"cashier.php?orderid=" + order.orderID
                + "&confirm=1\">确认支付</a> <a href=\"javascript:window.imagelistner.close()\">关闭</a></body></html>";
    }

    private JSONObject deliver(Map<String, String> p) throws JSONException {
        String purchaseToken = p.get("purchaseToken");
        String productId = p.get("productId");
        if (deliveryFails || purchaseToken == null || purchaseToken.isEmpty() || productId == null || productId.isEmpty()) {
            return json("ret", 0, "msg", "参数错误");
        }
        Order order = purchases.get(purchaseToken);
        boolean firstPay = false;
        if (order == null) {
            for (Order o : orders.values()) {
                if (!o.delivered && (o.productId == null || o.productId.equals(productId)) && (order == null || o.orderID.compareTo(order.orderID) < 0)) {
                    order = o;
                }
            }
            if (order == null) {
                return json("ret", 0, "msg", "没有待发货的订单");
            }
            firstPay = !order.account.paid;
            order.paid = order.delivered = order.account.paid = true;
            purchases.put(purchaseToken, order);
        }
        return json("ret", 1, "msg", "发货成功", "data", json("orderID", order.orderID, "firstPay", firstPay ? "1" : "0"));
    }

    private Account newAccount(String uname) {
        Account account = new Account();
        account.userID = nextUserID++;
        account.uname = uname;
        if (uname != null) accounts.put(uname, account);
        return account;
    }

    private String newSession(Account account) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, account);
        return id;
    }

    // 设备号：uuid 是 Base64(用下发私钥 RSA/ECB/PKCS1Padding 加密的设备号)，用公钥解开
    private String device(String uuid) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPublic());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(uuid.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private void seenOn(String uuid, Account account) {
        String device = device(uuid);
        if (device != null) {
            LinkedList<String> names = devices.computeIfAbsent(device, d -> new LinkedList<>());
            names.remove(account.uname);
            names.addFirst(account.uname);
        }
    }

    private String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("[BackendServer] 短信 -> " + phone + "：您的验证码是 " + code);
        return code;
    }

    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    // 18位身份证：前17位数字 + GB 11643 校验位
    private static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject json(Object... keysAndValues) throws JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return object;
    }
}
