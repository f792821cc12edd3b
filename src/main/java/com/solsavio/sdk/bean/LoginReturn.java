/*
 * Mutable holder for a login reply: a numeric ret and error, a message, session and user
 * identifiers, server and role details, and a set of int switches and string values, each with a
 * plain getter and setter. Setters store the value unchanged with no checks, and toString lists
 * every field in declaration order. Accessor names keep the fields' underscores
 * (getCheck_verified), so anything that maps beans by JavaBeans property name sees names like
 * check_verified, not camel case.
 */
package com.solsavio.sdk.bean;

public class LoginReturn {

    /**
     * ret and error are ints, so when never set they read as 0; a caller cannot tell a missing
     * value from an explicit zero.
     */
    private int ret;
    /**
     * String fields start as null and stay null until set, so callers must null-check before using
     * them.
     */
    private String sessionid;
    private String uname;
    private String uid;
    private String fcm;
    private String bindPhone;
    private int error;
    private String msg;
    private int check_verified;
    private String red_packet_url;
    private String h5_sdk_url;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    /**
     * level and zhuansheng_lv are held as text, not numbers, so numeric comparison needs parsing
     * first, and "10" sorts before "9" as a string.
     */
    private String level;
    private String zhuansheng_lv;

    /**
     * The int fields from here on (hidewindow, act_code_state, user_game_sign_reg, is_full_screen,
     * hide_red_button) default to 0, like ret and error.
     */
    private int hidewindow;
    private int act_code_state;
    private String phone_number;
    private int user_game_sign_reg;
    private int is_full_screen;
    private int hide_red_button;
    private String icp;
    private String icp_url;


    public int getHidewindow() {
        return hidewindow;
    }

    /**
     * Like every setter here, this overwrites the field with no validation.
     */
    public void setHidewindow(int hidewindow) {
        this.hidewindow = hidewindow;
    }

    public String getFcm() {
        return fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * check_verified is an int like ret, so an unset value reads as 0.
     */
    public int getCheck_verified() {
        return check_verified;
    }

    public void setCheck_verified(int check_verified) {
        this.check_verified = check_verified;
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

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getZhuansheng_lv() {
        return zhuansheng_lv;
    }

    public void setZhuansheng_lv(String zhuansheng_lv) {
        this.zhuansheng_lv = zhuansheng_lv;
    }

    public int getAct_code_state() {
        return act_code_state;
    }

    public void setAct_code_state(int act_code_state) {
        this.act_code_state = act_code_state;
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

    public int getUser_game_sign_reg() {
        return user_game_sign_reg;
    }

    public void setUser_game_sign_reg(int user_game_sign_reg) {
        this.user_game_sign_reg = user_game_sign_reg;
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

    /**
     * Most strings print inside single quotes, but icp and icp_url print bare and
     * user_game_sign_reg is quoted though it is an int. An unset string prints as the text null,
     * e.g. sessionid='null'.
     */
    @Override
    public String toString() {
        return "LoginReturn{" +
                "ret=" + ret +
                ", sessionid='" + sessionid + '\'' +
                ", uname='" + uname + '\'' +
                ", uid='" + uid + '\'' +
                ", fcm='" + fcm + '\'' +
                ", bindPhone='" + bindPhone + '\'' +
                ", error=" + error +
                ", msg='" + msg + '\'' +
                ", check_verified=" + check_verified +
                ", red_packet_url='" + red_packet_url + '\'' +
                ", h5_sdk_url='" + h5_sdk_url + '\'' +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", level='" + level + '\'' +
                ", zhuansheng_lv='" + zhuansheng_lv + '\'' +
                ", hidewindow=" + hidewindow +
                ", act_code_state=" + act_code_state +
                ", phone_number='" + phone_number + '\'' +
                ", user_game_sign_reg='" + user_game_sign_reg + '\'' +
                ", is_full_screen=" + is_full_screen +
                ", hide_red_button=" + hide_red_button +
                ", icp=" + icp +
                ", icp_url=" + icp_url +
                '}';
    }
}
