package com.solsavio.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.common.GrSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.UUID;

/**
 * 通用工具
 */
public class Util {

    private static long lastClickTime;

    /** 设备唯一标识：ANDROID_ID，取不到时生成 UUID，存入 SP 后保持不变 */
    public static String getDeviceParams() {
        String id = SPUtil.getString("solsavio_device_id");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(GrSDK.getInstance().getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            SPUtil.share("solsavio_device_id", id);
        }
        return id;
    }

    /** MSA 插件保存的 OAID */
    public static String getMSADeviceParams() {
        return SPUtil.getString("SOLSAVIO_OAID");
    }

    /** 读 AndroidManifest 的 meta-data，没有时为 "null" */
    public static String getStringFromMateData(Context context, String key) {
        return String.valueOf(AppUtils.getMetaData(context).get(key));
    }

    public static int getIntFromMateData(Context context, String key) {
        return AppUtils.getMetaData(context).getInt(key);
    }

    /** 采集设备信息到 PhoneModel */
    public static void setGrPhoneModel(Activity activity) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        PhoneModel.device_id = getDeviceParams();
        PhoneModel.device_brand = Build.BRAND;
        PhoneModel.device_model = Build.MODEL;
        PhoneModel.memory = String.valueOf(memoryInfo.totalMem);
        PhoneModel.remain_memory = String.valueOf(memoryInfo.availMem);
        PhoneModel.cpu_count = String.valueOf(Runtime.getRuntime().availableProcessors());
        PhoneModel.cpu_max_frequency = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        PhoneModel.baseband = PhoneUtil.getBaseband_Ver();
        PhoneModel.disk_size = String.valueOf(statFs.getTotalBytes());
        PhoneModel.remain_disk_size = String.valueOf(statFs.getAvailableBytes());
        PhoneModel.screen_resolution = ScreenUtils.getScreenResolution(activity);
        PhoneModel.network = NetWorkUtil.getNetworkStateName();
        PhoneModel.app_version = AppUtils.getVersion(activity);
        PhoneModel.isRoot = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        PhoneModel.isSimulator = isRunOnEmulator();
        PhoneModel.processor_model = PhoneUtil.getCpuName(activity);
        PhoneModel.system = Build.VERSION.RELEASE;
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /** 浮窗位置（屏幕宽高的百分比），由 SP solsavio_float_location 的 "x|y" 像素值换算 */
    public static int[] getFloatPosition(Activity activity) {
        int[] position = new int[2];
        String location = SPUtil.getString("solsavio_float_location");
        String[] xy = location.split("\\|");
        if (xy.length == 2) {
            position[0] = Integer.parseInt(xy[0]) * 100 / ScreenUtils.getScreenWidth(activity);
            position[1] = Integer.parseInt(xy[1]) * 100 / ScreenUtils.getScreenHeight(activity);
        }
        return position;
    }

    /** 防止重复点击 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean checkInputMethodVisible(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    public static void hideSoftInputForDialogFragment(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 全屏弹窗延伸到刘海区域 */
    public static void applyDialogCompat(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialog.getWindow().setAttributes(lp);
        }
    }

    /** 是否全为中文 */
    public static boolean checkNameChese(String name) {
        return name.matches("[\\u4e00-\\u9fa5]+");
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version");
    }

    public static boolean isRunOnEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }
}
