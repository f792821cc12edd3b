package com.solsavio.sdk.imp;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * 未配置支付插件时的默认实现，只做提示，不会真正支付
 */
public class GrSimpleDefaultPay implements GRPay {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(GrPayParams params) {
        ToastUtils.toastShow("调用[支付]接口成功，还需要配置渠道支付插件");
    }
}
