package com.gr.sdk.msa;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 通过 MSA SDK (com.bun.miitmdid) 获取 oaid/vaid/aaid。
 * SDK 按类名反射调用：未打包 SDK 时回调 initCallback(1008615)，由调用方走备用获取。
 */
public class MiitHelper implements InvocationHandler {

    private static final int INIT_HELPER_CALL_ERROR = 1008615;

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater callback) {
        updater = callback;
    }

    public void getDeviceIds(Context context) {
        int initCode;
        try {
            Class<?> listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, this);
            initCode = (Integer) Class.forName("com.bun.miitmdid.core.MdidSdkHelper")
                    .getMethod("InitSdk", Context.class, boolean.class, listenerClass)
                    .invoke(null, context, true, listener);
        } catch (Exception e) {
            Log.i("GAO_RE", "msa sdk call error : " + e);
            initCode = INIT_HELPER_CALL_ERROR;
        }
        Log.i("GAO_RE", "msa init code : " + initCode);
        updater.initCallback(initCode);
    }

    // IIdentifierListener.onSupport(..., IdSupplier supplier)
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Object supplier = args[args.length - 1];
        if (supplier != null) {
            Class<?> supplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            String oaid = (String) supplierClass.getMethod("getOAID").invoke(supplier);
            String vaid = (String) supplierClass.getMethod("getVAID").invoke(supplier);
            String aaid = (String) supplierClass.getMethod("getAAID").invoke(supplier);
            updater.OnIdsAvalid(oaid, vaid, aaid);
        }
        return null;
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);

        void initCallback(int code);
    }
}
