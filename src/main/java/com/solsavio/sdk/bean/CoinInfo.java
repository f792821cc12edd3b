package com.solsavio.sdk.bean;

/**
 * 游戏币信息
 */
public class CoinInfo {

    private int ret;
    private String exchange_rate;
    private String b_name;
    private String name;
    private String appid;
    private String appkey;
    private float rate;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "CoinInfo{" +
                "ret=" + ret +
                ", exchange_rate='" + exchange_rate + '\'' +
                ", b_name='" + b_name + '\'' +
                ", name='" + name + '\'' +
                ", appid='" + appid + '\'' +
                ", appkey='" + appkey + '\'' +
                ", rate=" + rate +
                '}';
    }
}
