package com.solsavio.sdk.bean;

/**
 * 领取礼包码结果
 */
public class GiftCodeBean {

    private String ret;
    private String code;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
