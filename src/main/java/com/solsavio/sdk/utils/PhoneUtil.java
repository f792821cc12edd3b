package com.solsavio.sdk.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备信息
 */
public class PhoneUtil {

    /** MSA OAID SDK 是否已打包进应用 */
    public static boolean isLoadOAIDSDK() {
        try {
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** 电量百分比 */
    public static int getBattery(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** CPU 型号：/proc/cpuinfo 的 Hardware 行，取不到时用 Build.HARDWARE */
    public static String getCpuName(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") && line.contains(":")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            LogUtil.e("getCpuName error : " + e.getMessage());
        }
        return Build.HARDWARE;
    }

    /** 基带版本 */
    public static String getBaseband_Ver() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }
}
