/*
 * Holds a reply to a payment request: a numeric ret, a message, an order id and three strings for
 * the pay URL, pay way and referer URL. It can be filled all at once through the six-argument
 * constructor, or empty and then field by field through setters.
 */
package com.solsavio.sdk.bean;

public class RechargeBean {
    private int ret;
    private String msg;
    private String orderid;
    private String pay_url;
    private String pay_way;
    private String referer_url;

    /**
     * Arguments are assigned in field order. Five of them are Strings, so the compiler will not
     * catch two of them being swapped at a call site.
     */
    public RechargeBean(int ret, String msg, String orderid, String pay_url, String pay_way, String referer_url) {
        super();
        this.ret = ret;
        this.msg = msg;
        this.orderid = orderid;
        this.pay_url = pay_url;
        this.pay_way = pay_way;
        this.referer_url = referer_url;
    }

    /**
     * Leaves ret at 0 and every string null until the setters fill them in.
     */
    public RechargeBean() {

    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getReferer_url() {
        return referer_url;
    }

    public void setReferer_url(String referer_url) {
        this.referer_url = referer_url;
    }

    /**
     * Labels the output RechargeWebJavaBean and prints the strings unquoted, so a null value shows
     * as null.
     */
    @Override
    public String toString() {
        return "RechargeWebJavaBean [ret=" + ret + ", msg=" + msg + ", orderid=" + orderid + ", pay_url=" + pay_url + ", pay_way=" + pay_way
                + ", referer_url=" + referer_url + "]";
    }


}
