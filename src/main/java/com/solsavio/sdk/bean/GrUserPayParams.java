package com.solsavio.sdk.bean;

/**
 * 本地数据库中的订单记录
 */
public class GrUserPayParams {

    private GrPayParams payParams;
    private String uid;
    private String user_name;
    private int state;
    private long time;

    public GrPayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(GrPayParams payParams) {
        this.payParams = payParams;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
