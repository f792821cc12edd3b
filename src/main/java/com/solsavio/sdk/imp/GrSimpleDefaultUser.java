package com.solsavio.sdk.imp;

import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.utils.ToastUtils;

/**
 * 未配置账号插件时的默认实现，只做提示
 */
public class GrSimpleDefaultUser extends GrUserAdapter {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
        tip("登录");
    }

    @Override
    public void switchLogin() {
        tip("切换账号");
    }

    @Override
    public void logout() {
        tip("登出");
    }

    private void tip(String name) {
        ToastUtils.toastShow("调用[" + name + "]接口成功，还需要配置渠道账号插件");
    }
}
