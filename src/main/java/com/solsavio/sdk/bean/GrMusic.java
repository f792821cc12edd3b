package com.solsavio.sdk.bean;

public class GrMusic {

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
