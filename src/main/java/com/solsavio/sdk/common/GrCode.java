/*
 * Collects the integer result and status codes reported by the SDK's account, payment, platform
 * and update flows. Most codes are negative and grouped by operation, each group in its own small
 * range. The CODE_ and UPDATE_ action groups and GR_COM_PLATFORM_SUCCESS use small non-negative
 * numbers instead. Ranges overlap between groups: 0 is GR_COM_PLATFORM_SUCCESS, CODE_NO_NETWORK
 * and UPDATE_NO_ACTION alike. So a code means something only together with the flow that produced
 * it.
 */
package com.solsavio.sdk.common;

public final class GrCode {
    /**
     * The exit pair is asymmetric: success is the positive 100001, while failure is -10000.
     */
    public static final int EIXT_SUCCESS = 100001;
    public static final int EIXT_FAIL = -10000;
    /**
     * Every integer from -999 down to -958 is taken by at least one code in this class.
     * NET_RETURN_CODE_BASE sits just past that run at -1000, so a new code in this series must
     * fall outside both to stay unique.
     */
    public static final int NET_RETURN_NET_ERROR = -999;
    public static final int NET_RETURN_SERVER_MSG = -998;
    public static final int LOGIN_ERROR_PARAM = -997;
    public static final int LOGIN_ERROR_FORMAT = -996;
    public static final int NET_RETURN_CODE_BASE = -1000;
    public static final int LOGIN_SUCCESS = -995;
    public static final int REGISTER_ALREADY_EXIST = -994;
    public static final int REGISTER_ERROR_FORMAT = -993;
    public static final int REGISTER_ERROR_UNKNOWN = -992;
    public static final int REGISTER_SUCCESS = -991;
    public static final int REGISTER_FAIL = -990;
    public static final int REGISTER_CANCEL = -989;

    public static final int BIND_SUCCESS = -988;
    public static final int BIND_ACCOUNT_ALREADY = -990;
    public static final int BIND_OTHER_ERROR = -989;

    public static final int FIND_SUCCESS = -985;
    public static final int FIND_EMAIL_NO_BIND = -987;
    public static final int FIND_OTHER_ERROR = -986;

    public static final int MODIFY_PASSWORD_SUCCESS = -983;
    public static final int MODIFY_PASSWORD_FAIL = -984;

    public static final int LOGOUT_ACCOUNT_SUCCESS = -981;
    public static final int LOGOUT_ACCOUNT_FAIL = -982;

    public static final int LOGOUT_ACCOUNT_CONNECT_SUCCESS = -958;
    public static final int LOGOUT_ACCOUNT_CONNECT_FAIL = -959;

    /**
     * The payment codes span -975 to -980 but are not declared in numeric order. PAY_WILL_START is
     * the lowest, at -980.
     */
    public static final int PAY_PARAMS_LACK = -977;         //支付参数缺失[万门付]
    public static final int PAY_ORDER_SUBMIT = -975;        //支付订单已提交[万门付]
    public static final int PAY_SIGN_ERROR = -976;          //返回的签名错误[万门付]
    public static final int PAY_WILL_START = -980;
    public static final int PAY_SUCCESS = -979;        //已付款[万门付]
    public static final int PAY_FAILED = -978;         //支付成功，支付结果异常[万门付]

    public static final int PAY_SOLSAVIO_SUCCESS = -962;
    public static final int PAY_SOLSAVIO_FAILED = -961;
    public static final int PAY_SOLSAVIO_CANCEL = -960;

    /**
     * The PAY_ZHIFUBAO_ codes fill -971 to -974, directly above the payment block that ends at
     * -975.
     */
    public static final int PAY_ZHIFUBAO_FAIL = -972;
    public static final int PAY_ZHIFUBAO_SUCCESS = -971;
    public static final int PAY_ZHIFUBAO_UPDATE_FLAG = -974;
    public static final int PAY_ZHIFUBAO_FLAG = -973;

    /**
     * These GR_ codes step by -10, from -250 down to -300.
     */
    public static final int GR_LOGOUT_ACCOUNT_FAIL = -250;
    public static final int GR_REGISTER_FAIL = -260;
    public static final int GR_REQUEST_PERMISSIONS_GRANTED = -270;
    public static final int GR_REQUEST_PERMISSIONS_GRANTEDED = -280;
    public static final int GR_COM_PLATFORM_ORDER_STATE = -290;
    public static final int GR_COM_PLATFORM_ERROR_TOKEN_FAIL = -300;
    /**
     * Platform codes group in the hundreds: -100 here, -150 to -152 for the payment outcomes and
     * -181 below, separate from the 0 to -5 general results.
     */
    public static final int GR_COM_PLATFORM_ERROR_LOGIN_FAIL = -100;
    public static final int GR_COM_PLATFORM_PAY_ORDER_SUBMITTED = -151;
    public static final int GR_COM_PLATFORM_ERROR_PAY_FAIL = -150;
    public static final int GR_COM_PLATFORM_ERROR_PAY_CANCEL = -152;
    public static final int GR_COM_PLATFORM_ERROR_NOT_LOGIN = -181;
    public static final int GR_COM_PLATFORM_SUCCESS = 0;
    public static final int GR_COM_PLATFORM_ERROR_CANCELL = -1;
    public static final int GR_COM_PLATFORM_ERROR_UNKNOWN = -2;
    public static final int GR_COM_PLATFORM_ERROR_NETWORK_FAIL = -3;
    public static final int GR_COM_PLATFORM_ERROR_SERVER_MSG = -4;                //服务端的返回的msg
    public static final int GR_COM_PLATFORM_ERROR_PARAM = -5;                     //本地的位置参数
    //更新状态码
    public static final int GR_UPDATESTATUS_NONE = -200;                                   //未下载
    public static final int GR_UPDATESTATUS_UNMOUNTED_SDCARD = -201;                      //sdCard未安装成功
    public static final int GR_UPDATESTATUS_CANCEL_UPDATE = -202;                         //暂不更新，或者服务端返回的没有新版本
    public static final int GR_UPDATESTATUS_CHECK_FAILURE = -203;                         //apk 获取失败，检验失败
    public static final int GR_UPDATESTATUS_FORCES_LOADING = -204;                        //正在下载中强制更新
    public static final int GR_UPDATESTATUS_RECOMMEND_LOADING = -205;                     //正在下载中建议更新

    //错误码
    public static final int CODE_NO_NETWORK = 0;
    /**
     * CODE_ values run consecutively from 0 (CODE_NO_NETWORK) to 11, then jump to 33 and 34 for
     * the user-plugin pair.
     */
    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_INIT_FAIL = 2;
    public static final int CODE_UNINIT = 3;
    public static final int CODE_LOGIN_SUCCESS = 4;
    public static final int CODE_LOGIN_FAIL = 5;
    public static final int CODE_LOGIN_TIMEOUT = 6;
    public static final int CODE_UNLOGIN = 7;
    public static final int CODE_LOGOUT_SUCCESS = 8;
    public static final int CODE_LOGOUT_FAIL = 9;
    public static final int CODE_PAY_SUCCESS = 10;
    public static final int CODE_PAY_FAIL = 11;

    public static final int CODE_INIT_USERPLUGIN_SUCCESS = 33;
    public static final int CODE_NOT_INIT_USERPLUGIN = 34;


    /**
     * Update action levels rise from 0 to 3 in the order declared.
     */
    public static final int UPDATE_NO_ACTION = 0;
    public static final int UPDATE_ACTION_GENTLE = 1;
    public static final int UPDATE_ACTION_ROGUE = 2;
    public static final int UPDATE_ACTION_FORCES = 3;
    /**
     * Update results fill -963 to -970. They sit between the PAY_SOLSAVIO_ codes at -960 to -962
     * and the PAY_ZHIFUBAO_ codes starting at -971.
     */
    public static final int UPDATE_FORCES_LOADING = -964;
    public static final int UPDATE_HAVE_NEW_VERSION = -965;
    public static final int UPDATE_IS_LOADING = -966;
    public static final int UPDATE_CHECK_FAIL = -967;
    public static final int UPDATE_CANCEL_UPDATE = -968;
    public static final int UPDATE_NO_SDCARD = -969;
    public static final int UPDATE_NO_NEW_VERSION = -970;
    public static final int UPDATE_RECOMMEND_LOADING = -963;


}
