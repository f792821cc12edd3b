package com.solsavio.sdk.bean;

/**
 * 获取秘钥P2结果，pri_k2的格式见GrBaseInfo.setPrivateKey
 */
public class PrivateKeyResult {

    private String pri_k2;

    public String getPri_k2() {
        return pri_k2;
    }

    public void setPri_k2(String pri_k2) {
        this.pri_k2 = pri_k2;
    }
}
