package com.solsavio.sdk.bean;

/**
 * 版本更新：state 0不更新，1可选更新，3强制更新
 */
public class GrUpdateBean {

    private int state;
    private String message;
    private String url;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "GrUpdateBean{" +
                "state=" + state +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
