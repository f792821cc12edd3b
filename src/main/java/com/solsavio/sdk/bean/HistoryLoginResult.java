package com.solsavio.sdk.bean;

import java.util.List;

/**
 * 历史登录账号
 */
public class HistoryLoginResult {

    private List<LoginBean> data;

    public List<LoginBean> getData() {
        return data;
    }

    public void setData(List<LoginBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HistoryLoginResult{" +
                "data=" + data +
                '}';
    }
}
