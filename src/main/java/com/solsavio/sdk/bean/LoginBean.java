package com.solsavio.sdk.bean;

/**
 * 一个历史账号：u账号，p密码（32位为md5）
 */
public class LoginBean {

    private String u;
    private String p;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
