/*
 * Carries the outcome of a login: a success flag with an error message, the user's identifiers and
 * token, and integer and string switches that tell the client which follow-up windows or pages to
 * show. Success is decided by the choice of constructor: the no-argument and message constructors
 * leave suc false, while both long constructors set it true. The shorter success constructor
 * leaves the twelve fields from red_packet_url to icp_url at their defaults, null or 0. Setters
 * are plain void mutators and can change suc afterwards.
 */
package com.solsavio.sdk.bean;

public class GrTokenBean {

    /**
     * Initialised false here and again in both failure constructors; only the two long
     * constructors or setSuc make it true.
     */
    private boolean suc = false;//是否登录成功
    private String msg;//返回具体错误信息

    /**
     * userID is a numeric id while sdkUserID holds an id as text; they are set independently and
     * nothing keeps them in step.
     */
    private int userID;
    private String sdkUserID;
    private String username;//游戏显示的用户名
    private String sdkUsername;//平台显示的用户名
    private String token;
    private String extension;
    private String channelID;
    /**
     * check_verified starts explicitly at 0; the other int switches also start at 0 because Java
     * zero-fills int fields, so a failure bean reports every switch as 0.
     */
    private int check_verified = 0;//是否实名（0：未实名）
    private int verified_pop;//是否弹出实名
    private int isReg;//是否弹出绑定窗口
    private int user_game_sign_reg;//是否弹出游戏绑定窗口
    /**
     * Two String fields share one declaration; h5_sdk_url is a string although its comment gives
     * 0/1 values, so the switch must be read as the text "0" or "1".
     */
    private String red_packet_url, h5_sdk_url;//h5_sdk_url 0/1  是否跳转h5 sdk
    private int hidewindow;//是否能接入其他接口
    private int act_code_state;//是否显示激活码
    private String fcm;//是否弹出防沉迷窗口开关
    private String bindPhone;//修改密码后，跳转登录传过来的手机号
    private String passwd;//修改密码后，跳转登录传过来的用户密码
    private String phone_number;// 获取手机号
    private int is_full_screen;//闪验是否全屏
    private int hide_red_button;
    private String icp;
    private String icp_url;

    /**
     * Failure result with no message: msg stays null and every id and the token are null or 0.
     */
    public GrTokenBean() {
        suc = false;
    }

    /**
     * Failure result whose reason text is read back through getMsg.
     */
    public GrTokenBean(String msg) {
        suc = false;
        this.msg = msg;
    }

    /**
     * Full success constructor: parameters are assigned one-to-one, with suc forced true between
     * verified_pop and isReg; msg is not a parameter and stays null.
     */
    public GrTokenBean(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, String channelID, int check_verified, int verified_pop, int isReg, int user_game_sign_reg, String red_packet_url, String h5_sdk_url, int hidewindow, int act_code_state, String fcm, String bindPhone, String passwd, String phone_number, int is_full_screen, int hide_red_button, String icp, String icp_url) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.channelID = channelID;
        this.check_verified = check_verified;
        this.verified_pop = verified_pop;
        this.suc = true;
        this.isReg = isReg;
        this.user_game_sign_reg = user_game_sign_reg;
        this.red_packet_url = red_packet_url;
        this.h5_sdk_url = h5_sdk_url;
        this.hidewindow = hidewindow;
        this.act_code_state = act_code_state;
        this.fcm = fcm;
        this.bindPhone = bindPhone;
        this.passwd = passwd;
        this.phone_number = phone_number;
        this.is_full_screen = is_full_screen;
        this.hide_red_button = hide_red_button;
        this.icp = icp;
        this.icp_url = icp_url;
    }

    /**
     * Shorter success constructor for the first eleven fields; everything from red_packet_url to
     * icp_url keeps its default, e.g. getHidewindow() returns 0 and getIcp() returns null.
     */
    public GrTokenBean(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, String channelID, int check_verified, int verified_pop, int isReg, int user_game_sign_reg) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.channelID = channelID;
        this.check_verified = check_verified;
        this.verified_pop = verified_pop;
        this.suc = true;
        this.isReg = isReg;
        this.user_game_sign_reg = user_game_sign_reg;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    /**
     * Changing suc by hand does not touch msg or token, so a bean built as a success can be marked
     * failed while still holding its token.
     */
    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setting a message does not change suc, so a success bean can carry a msg too.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCheck_verified() {
        return check_verified;
    }

    public void setCheck_verified(int check_verified) {
        this.check_verified = check_verified;
    }

    public int getVerified_pop() {
        return verified_pop;
    }

    public void setVerified_pop(int verified_pop) {
        this.verified_pop = verified_pop;
    }

    public int getIsReg() {
        return isReg;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public int getUser_game_sign_reg() {
        return user_game_sign_reg;
    }

    public void setUser_game_sign_reg(int user_game_sign_reg) {
        this.user_game_sign_reg = user_game_sign_reg;
    }

    public String getRed_packet_url() {
        return red_packet_url;
    }

    public void setRed_packet_url(String red_packet_url) {
        this.red_packet_url = red_packet_url;
    }

    public String getH5_sdk_url() {
        return h5_sdk_url;
    }

    public void setH5_sdk_url(String h5_sdk_url) {
        this.h5_sdk_url = h5_sdk_url;
    }

    public int getHidewindow() {
        return hidewindow;
    }

    public void setHidewindow(int hidewindow) {
        this.hidewindow = hidewindow;
    }

    public int getAct_code_state() {
        return act_code_state;
    }

    public void setAct_code_state(int act_code_state) {
        this.act_code_state = act_code_state;
    }

    public String getFcm() {
        return fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getIs_full_screen() {
        return is_full_screen;
    }

    public void setIs_full_screen(int is_full_screen) {
        this.is_full_screen = is_full_screen;
    }

    public int getHide_red_button() {
        return hide_red_button;
    }

    public void setHide_red_button(int hide_red_button) {
        this.hide_red_button = hide_red_button;
    }

    public String getIcp() {
        return icp;
    }

    public void setIcp(String icp) {
        this.icp = icp;
    }

    public String getIcp_url() {
        return icp_url;
    }

    public void setIcp_url(String icp_url) {
        this.icp_url = icp_url;
    }

    @Override
    public String toString() {
        // Prints all 25 fields, msg included, in an order different from the declarations; null
        // strings appear as the text null and icp and icp_url are written without quotes.
        return "GrTokenBean{" +
                "suc=" + suc +
                ", userID=" + userID +
                ", sdkUserID='" + sdkUserID + '\'' +
                ", username='" + username + '\'' +
                ", sdkUsername='" + sdkUsername + '\'' +
                ", token='" + token + '\'' +
                ", channelID='" + channelID + '\'' +
                ", red_packet_url='" + red_packet_url + '\'' +
                ", h5_sdk_url='" + h5_sdk_url + '\'' +
                ", hidewindow=" + hidewindow +
                ", act_code_state=" + act_code_state +
                ", extension='" + extension + '\'' +
                ", check_verified=" + check_verified +
                ", verified_pop=" + verified_pop +
                ", fcm='" + fcm + '\'' +
                ", bindPhone='" + bindPhone + '\'' +
                ", msg='" + msg + '\'' +
                ", passwd='" + passwd + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", user_game_sign_reg='" + user_game_sign_reg + '\'' +
                ", isReg=" + isReg +
                ", is_full_screen=" + is_full_screen +
                ", hide_red_button=" + hide_red_button +
                ", icp=" + icp +
                ", icp_url=" + icp_url +
                '}';
    }
}
