package com.solsavio.sdk.bean;

import java.util.List;

/**
 * 公告列表
 */
public class MsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
