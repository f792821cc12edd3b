/*
 * Holds the SDK's shared constants in one place. These are integer request identifiers, plugin
 * type numbers, handler message codes and permission request codes, plus string keys for settings,
 * domains, login results and payment options. Nearly all fields are compile-time constants that
 * other classes read directly. The exception is the user-agent pair, which is built from BaseApi's
 * singleton when this class is first initialized. Three public volatile lists are the only mutable
 * state here, and they are shared by any code that reads or replaces them.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.BaseApi;

import java.util.ArrayList;

public class Constants {
    /**
     * Integer identifiers, one per request kind. Within this group every value is distinct, and
     * together they span 0 to 38 with 10, 15 and 23 unused. The declaration order does not follow
     * the numbers: LOGIN_TYPE, the 0, sits near the middle.
     */
    public static final int UPLOAD_BEHAVIOR = 2;
    public static final int ACTIVATE_GAME = 1;
    public static final int KF_ADDRESS = 3;
    public static final int UP_DATA = 4;
    public static final int GAME_BIND_PHONE_GIFT_RULES = 6;
    public static final int COIN_RATE = 7;
    public static final int PRIVATE_KEY = 8;
    public static final int AUTO_LOGIN = 9;
    public static final int REGISTER = 14;
    public static final int CHANGE_PASSWORD = 13;
    public static final int LOGOUT = 12;
    public static final int BIND_PHONE = 16;
    public static final int FIND_PASSWORD = 17;
    public static final int FIND_PASSWORD_CODE = 18;
    public static final int FIND_PASSWORD_CODE_CHECK = 19;
    public static final int REGISTER_PROTOCOL_STATES = 5;
    public static final int LOGIN_TYPE = 0;
    public static final int START_LOGIN = 11;
    public static final int GET_CHARGE_PLATFORM_FLAG = 21;
    public static final int GET_THIRD_ORDER_ID = 20;
    public static final int AUTH = 22;
    public static final int WECHAT_UPLOAD = 24;
    public static final int ALIPAY_UPLOAD = 25;
    public static final int SET_MSG_READ = 26;
    public static final int GET_MSG_DATA = 27;
    public static final int CHECK_APP_UPDATE = 28;
    public static final int UPMPUPLOAD = 29;
    public static final int ALIPAY_UPLOADS = 30;
    public static final int GET_USER_PLAY_TIME = 31;
    public static final int GET_USER_FCM = 32;
    public static final int GET_USER_REAL_AUTH = 33;
    public static final int REGISTER_PHONE_CODE = 34;
    public static final int REGISTER_PHONE = 35;
    public static final int ACTIVE_CODE_VERRIFY = 36;
    public static final int RED_PAKET = 37;
    public static final int SMS_LOGIN_CODE = 38;

    public static final String DEFAULT_PKG_NAME = "com.gr.sdk";
    /**
     * Each of these literals is its field name in lower case.
     */
    public static final String SYSTEM = "system";
    public static final String BATTERY = "battery";
    public static final String NETWORK = "network";
    public static final String PROCESSOR_MODEL = "processor_model";
    public static final String SCREEN_RESOLUTION = "screen_resolution";

    /**
     * Plugin type numbers run consecutively from 1 to 15 with no gaps or repeats, so the next free
     * number after PLUGIN_TYPE_FAST is 16.
     */
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_X5WEBVIEW = 7;
    public static final int PLUGIN_TYPE_MSAID = 8;
    public static final int PLUGIN_TYPE_ADDICTIONCHECK = 9;
    public static final int PLUGIN_TYPE_IM = 10;
    public static final int PLUGIN_TYPE_HTTP = 11;
    public static final int PLUGIN_TYPE_TT_CHANNEL = 12;
    public static final int PLUGIN_TYPE_CRASH = 13;
    public static final int PLUGIN_TYPE_CONTROL = 14;
    public static final int PLUGIN_TYPE_FAST = 15;

    public final static String APP_PROXY_NAME = "SOLSAVIO_APPLICATION_PROXY_NAME";
    public final static String APP_GAME_NAME = "TGRGame_Application";

    public final static String CHANNEL_ID = "channel_id";
    public final static String IS_AGREED_PRIVACY = "is_agreed_privacy";

    /**
     * Domain keys come in pairs. Each key has a partner whose name and value add the suffix
     * _BACKUP, for example DOMAIN_PAY and DOMAIN_PAY_BACKUP. Each value equals its field name.
     */
    public static final String DOMAIN = "DOMAIN";
    public static final String DOMAIN_BACKUP = "DOMAIN_BACKUP";
    public static final String DOMAIN_TJ = "DOMAIN_TJ";
    public static final String DOMAIN_TJ_BACKUP = "DOMAIN_TJ_BACKUP";
    public static final String DOMAIN_H5 = "DOMAIN_H5";
    public static final String DOMAIN_H5_BACKUP = "DOMAIN_H5_BACKUP";
    public static final String DOMAIN_H5S = "DOMAIN_H5S";
    public static final String DOMAIN_H5S_BACKUP = "DOMAIN_H5S_BACKUP";
    public static final String DOMAIN_PAY = "DOMAIN_PAY";
    public static final String DOMAIN_PAY_BACKUP = "DOMAIN_PAY_BACKUP";
    public static final String DOMAIN_MSDK = "DOMAIN_MSDK";
    public static final String DOMAIN_MSDK_BACKUP = "DOMAIN_MSDK_BACKUP";
    public static final String DOMAINS = "DOMAINS";
    public static final String DOMAINS_BACKUP = "DOMAINS_BACKUP";
    /**
     * Not a compile-time constant, because it calls BaseApi.getInstance().getVersion(). It is
     * computed once, when Constants is initialized. The first read of this field, of the
     * user-agent string below or of the permission lists runs that call, and the version text
     * stays fixed from then on. Reads of the literal constants in this class are inlined by the
     * compiler and do not trigger that initialization.
     */
    public static final String SOLSAVIO_USER_AGENT = "SHGR SolsavioGame/" + BaseApi.getInstance().getVersion();
    /**
     * Depends on textual order: Java initializes static fields top to bottom, so
     * SOLSAVIO_USER_AGENT above is already set when this string is built. With a version of 2.3,
     * the result ends in "Safari/530.17; SHGR SolsavioGame/2.3".
     */
    public static final String USER_AGENT_DEFAULT = "Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; " + SOLSAVIO_USER_AGENT;

    public final static String SOLSAVIO_LAST_TIME_BACKUP = "SOLSAVIO_LAST_TIME_BACKUP";

    public final static String SOLSAVIO_GAME_VERSION = "SOLSAVIO_GAME_VERSION";
    public static final String SOLSAVIO_LOGIN = "solsavio_login";
    public static final String SOLSAVIO_IS_LOGINED = "solsavio_is_logined";
    public static final String SOLSAVIO_ACCOUNT = "solsavio_account";
    public static final String SOLSAVIO_PASSWORD = "solsavio_password";
    public static final String SOLSAVIO_ROLENAME = "game_role";
    public static final String SOLSAVIO_OAID_NULL = "null_solsavio_null";
    public static final String SOLSAVIO_OAID = "SOLSAVIO_OAID";

    public static final String SOLSAVIO_FLOAT_POSITION = "SOLSAVIO_FLOAT_POSITION";
    /**
     * The path has both a leading and a trailing slash, so it can sit between a base directory and
     * a file name with no extra separators. For example, "/sdcard" + this + "a.apk" gives
     * "/sdcard/SolsavioDownload/a.apk".
     */
    public static final String SOLSAVIO_PATH = "/SolsavioDownload/";
    public static final String SOLSAVIO_FCM_INFO = "solsavio_fcm_info";
    public static final String SOLSAVIO_APP_KEY = "SOLSAVIO_APP_KEY";
    /**
     * IM action names are uppercase words equal to the part of each field name after
     * SOLSAVIO_IM_ACTION_. The topic names that follow are lowercase.
     */
    public static final String SOLSAVIO_IM_ACTION_LOGIN = "LOGIN";
    public static final String SOLSAVIO_IM_ACTION_LOGOUT = "LOGOUT";
    public static final String SOLSAVIO_IM_ACTION_REGISTER = "REGISTER";
    public static final String SOLSAVIO_IM_ACTION_CONNECT = "CONNECT";
    public static final String SOLSAVIO_IM_ACTION_REPORT_AGENT = "REPORT_AGENT";
    public static final String SOLSAVIO_IM_ACTION_PAY_FINISH = "PAY_FINISH";
    public static final String SOLSAVIO_IM_ACTION_JUMP_URL = "JUMP_URL";
    public static final String SOLSAVIO_IM_ACTION_KILL = "KILL";
    public static final String SOLSAVIO_TOPIC_HEARTBEAT = "heartbeat";
    public static final String SOLSAVIO_TOPIC_CONTROL = "control";
    public static final String SOLSAVIO_TOPIC_LOG = "log";
    public static final String SOLSAVIO_DEVICE_ID = "SOLSAVIO_DEVICE_ID";
    public static final String SOLSAVIO_GAME_ID = "SOLSAVIO_GAME_ID";
    public static final String SOLSAVIO_CHANNELID = "SOLSAVIO_CHANNELID";

    public static final String SOLSAVIO_LGOIN_PLATFORMTYPE = "solsavio_login_platformType";
    public static final String SOLSAVIO_CHANNEL_KEY = "SOLSAVIO_CHANNEL_KEY";
    public static final String SOLSAVIO_NOT_FIRST_START = "SOLSAVIO_NOT_FIRST_START";
    public static final String SOLSAVIO_LOCAL_H5_VERSION = "SOLSAVIO_LOCAL_H5_VERSION";
    public static final String SOLSAVIO_DOMAIN_BACKUP = "SOLSAVIO_DOMAIN_BACKUP";
    public static final String SOLSAVIO_BACKUP_TIME = "SOLSAVIO_BACKUP_TIME";
    public static final String SOLSAVIO_URL_H5_VERSION = "SOLSAVIO_URL_H5_VERSION";
    public static final String SOLSAVIO_VERSION_TAG = "SOLSAVIO_VERSION_TAG";
    public static final String SOLSAVIO_NOT_BIND_LAST_TIME = "solsavio_not_bind_last_time";
    public static final String SOLSAVIO_KF_ICP = "solsavio_kf_icp";
    public static final String SOLSAVIO_KF_ICP_URL = "solsavio_kf_icp_url";
    public static final String GR_REDPACKET_GUIDE = "GR_REDPACKET_GUIDE";
    public static final String GR_REDPACKET = "GR_REDPACKET";

    /**
     * Each login-result key has a value identical to its field name, and all of them share the
     * SOLSAVIO_LOGIN_RETURN_ prefix.
     */
    public static final String SOLSAVIO_LOGIN_RETURN_UID = "SOLSAVIO_LOGIN_RETURN_UID";
    public static final String SOLSAVIO_LOGIN_RETURN_SESSIONID = "SOLSAVIO_LOGIN_RETURN_SESSIONID";
    public static final String SOLSAVIO_LOGIN_RETURN_H5_SDK_URL = "SOLSAVIO_LOGIN_RETURN_H5_SDK_URL";
    public static final String SOLSAVIO_LOGIN_RETURN_HIDEWINDOW = "SOLSAVIO_LOGIN_RETURN_HIDEWINDOW";
    public static final String SOLSAVIO_LOGIN_RETURN_USERPHONE = "SOLSAVIO_LOGIN_RETURN_USERPHONE";
    public static final String SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED = "SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED";
    public static final String SOLSAVIO_LOGIN_RETURN_BINDPHONE = "SOLSAVIO_LOGIN_RETURN_BINDPHONE";
    public static final String SOLSAVIO_LOGIN_RETURN_FCM = "SOLSAVIO_LOGIN_RETURN_FCM";
    public static final String SOLSAVIO_LOGIN_RETURN_UNAME = "SOLSAVIO_LOGIN_RETURN_UNAME";
    public static final String SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL = "SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL";


    public static final String SOLSAVIO_ALIPAY_WAY = "solsavio_alipay_way";
    public static final String SOLSAVIO_HIDE_ALIPAY = "solsavio_hide_alipay";
    public static final String SOLSAVIO_HIDE_WX = "solsavio_hide_wx";
    public static final String SOLSAVIO_HIDE_UPMP = "solsavio_hide_upmp";

    public final static String GRSDK_CHANNEL_KEY = "GRSDK";

    public final static String TAG_XYY = "xyy";
    public final static String TAG_XYY_HB = "xyy_hb";

    public static final String SOLSAVIO_FORGET_PWD_ACCOUNT = "SOLSAVIO_FORGET_PWD_ACCOUNT";
    public static final String SOLSAVIO_FORGET_PWD_PHONE = "SOLSAVIO_FORGET_PWD_PHONE";
    public static final String SOLSAVIO_FORGET_PWD_CODE = "SOLSAVIO_FORGET_PWD_CODE";

    public static final String SOLSAVIO_FLOAT_LOCATION = "solsavio_float_location";

    /**
     * Handler message codes. HANDLER_ERROR is the only negative one. The rest are either
     * five-digit values between 10002 and 10026, declared out of numeric order, or six-digit
     * values.
     */
    public static final int HANDLER_ERROR = -10000;
    public final static int HANDLER_RUNONBACKGROUND = 10002;
    public final static int HANDLER_RUNONFOREGROUND = 10017;
    public final static int HANDLER_MSG = 10005;
    public final static int HANDLER_MSGUPDATA = 10006;
    public static final int HANDLER_MSGUPDATAREFRESH = 10015;
    public final static int HANDLER_AFTERGETGIFTREFRESH = 10016;
    public static final int HANDLER_GIFT = 10007;
    /**
     * These six-digit codes read as HANDLER_GIFT's 10007 followed by one more digit (10007 × 10 +
     * 1 = 100071, then 100072 and 100073). That keeps them apart from the five-digit codes.
     */
    public static final int HANDLER_GIFT_CLOSE = 100071;
    public static final int HANDLER_GIFT_DETAIL_BACK = 100072;
    public static final int HANDLER_MSG_DETAIL_BACK = 100073;
    public static final int HANDLER_BIND_PHONE = 10019;
    public static final int HANDLER_POP_SHOW = 10020;
    public static final int HANDLER_FLOAT_SMALL = 10021;
    public static final int HANDLER_POSITION_LEFT = 10013;
    public static final int HANDLER_POSITION_RIGHT = 10022;
    public static final int HANDLER_FLOAT_MOVE = 10023;
    public static final int HANDLER_POPDISMISS = 10024;
    public static final int HANDLER_PROVE_FCM = 10020;

    public static final int HANDLER_POP_HINT = 10025;
    public static final int HANDLER_POP_AUTO_HINT = 10026;
    /**
     * Same pattern as the gift codes, built on 10020: 10020 × 10 + 1 = 100201 and 10020 × 10 + 2 =
     * 100202.
     */
    public static final int HANDLER_PROVE_FCM_FORCE = 100201;
    public static final int HANDLER_PROVE_FCM_FORCE_CALLBACK = 100202;

    /**
     * Init result flags: 0 for error and 1 for success.
     */
    public static final int SDK_INIT_ERROR = 0;
    public static final int SDK_INIT_SUCCESS = 1;


//    permissons request by  sdk
    public final static int REQUEST_PERMISSIONS_CODE = 10027;
    /**
     * The permission codes run from 10027 to 10030, continuing just after HANDLER_POP_AUTO_HINT at
     * 10026. None of them equals a handler code declared above.
     */
    public final static int REQUEST_PERMISSIONS_DENIED = 10028;
    public final static int REQUEST_PERMISSIONS_GRANTED = 10029;
    public final static int REQUEST_PERMISSIONS_ACTIVITY_CODE = 10030;


    /**
     * These lists are public and not final, so any code may replace them. Here volatile only makes
     * a replaced list reference visible to other threads at once. Adding or removing elements gets
     * no ordering or locking from it, so writers on different threads need their own
     * synchronization.
     */
    public static volatile ArrayList<String> SOLSAVIO_PERMISSIONS = new ArrayList<>();
    public static volatile ArrayList<String> SOLSAVIO_REMOVE_PERMISSIONS = new ArrayList<>();
    public static volatile ArrayList<String> SOLSAVIO_INIT_CHANNELS = new ArrayList<>();

    public static final String IS_DENY_PERMISSION = "is_deny_permission";

    public static final String GR_SDK_VERSION_CODE = "GR_SDK_VERSION_CODE";
    public static final String GR_COM_PLATFORM_SUCCESS = "GR_COM_PLATFORM_SUCCESS";
    public static final String GR_APPID = "GR_APPID";
    public static final String GR_APPKEY = "GR_APPKEY";
    public static final String GR_Channel = "GR_Channel";
    public static final String GR_AUTH_URL = "GR_AUTH_URL";
    /**
     * A prefix ending in an underscore, meant to be joined directly to an identifier: "grchannel_"
     * + "12" gives "grchannel_12".
     */
    public static final String LOGIC_CHANNEL_PREFIX = "grchannel_";

    public static final String GR_AGEWARN = "GR_AGEWARN";
    public static final String REGISTER_PROTOCOL_STATE = "REGISTER_PROTOCOL_STATE";
    public static final String REGISTER_PHONE_STATE = "REGISTER_PHONE_STATE";

    public static final String GR_IS_RED_PACKET = "gr_is_red_packet";
    public static final String GR_FLASH_AUTH_STATUS = "gr_flash_auth_status";
    public static final String SOLSAVIO_PAY_PRICE = "solsavio_pay_price";
    public static final String SOLSAVIO_ORDERID = "solsavio_orderid";
    public static final String SOLSAVIO_KFADDRESS_URL = "solsavio_kfaddress_url";
    public static final String SOLSAVIO_KFQQADDRESS_URL = "solsavio_kfqqaddress_url";
    public static final String SOLSAVIO_KFADDRESS_PHONENUM = "solsavio_kfaddress_phonenum";
    public static final String SOLSAVIO_KFADDRESS_STATE = "solsavio_kfaddress_state";
    public static final String GAME_COIN_NAME = "solsavio_coin_name";
    public static final String GAME_ID = "solsavio_game_id";
    public static final String GAME_KEY = "solsavio_game_key";
    public static final String GAME_NAME = "solsavio_game_name";
    public static final String GAME_RATE = "solsavio_rate";
    public static final String GAME_COIN_EXCHANGE_RATE = "solsavio_exchange_rate";
    public static final String HISTORY_ACCOUNT = "history_account";

    public static final String GAME_BIND_PHONE_GIFT_RULE = "GAME_BIND_PHONE_GIFT_RULE";

    /**
     * Unlike the string key HISTORY_ACCOUNT above, this is a plain int with the value 10.
     */
    public static final int HISTORY_ACCOUNTS = 10;


}
