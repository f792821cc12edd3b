// Stand-in for HMS AuthAccount: a signed-in Huawei ID, known by its openId.
package com.huawei.hms.support.account.result;

public class AuthAccount {

    private final String openId;

    public AuthAccount(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
