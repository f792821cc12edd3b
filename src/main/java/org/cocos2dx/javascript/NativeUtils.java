/*
 * Static entry points that mostly forward each call unchanged to the GameSDK singleton, plus
 * helpers that read app, device and network details. The package-info methods, openUrl and
 * getPackageName go through AppActivity.mInstance, so that activity must be set before they are
 * called. getLocalDeviceId and getCountry get their Context another way. The package-info methods
 * catch their own exceptions and return an empty string, so callers get a string rather than an
 * exception when a lookup fails.
 */
package org.cocos2dx.javascript;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class NativeUtils {
    private static String TAG = "NativeUtils";

    public static void sdkInit(String args) {
        GameSDK.getInstance().sdkInit(args);
    }

    public static void sdkLogin() {
        GameSDK.getInstance().sdkLogin();
    }

    /**
     * Forwards to sdkCallLogin, which is a different GameSDK method from the sdkLogin used above.
     */
    public static void sdkLoginWindow() {
        GameSDK.getInstance().sdkCallLogin();
    }

    /**
     * Goes to the GameSDK channel-level logout, channelSdkLogout.
     */
    public static void sdkLogout() {
        GameSDK.getInstance().channelSdkLogout();
    }

    public static void sdkSwitchAccount() {
        GameSDK.getInstance().sdkSwitchAccount();
    }

    public static void sdkUserCenter() {
        GameSDK.getInstance().sdkUserCenter();
    }

    public static void showCompact() {
        GameSDK.getInstance().showCompact();
    }

    public static void sdkReportPlayerInfo(String jsonStr) {
        GameSDK.getInstance().sdkReportPlayerInfo(jsonStr);
    }

    public static void sdkService() {
        GameSDK.getInstance().sdkService();
    }

    public static void reportEvt(String jsonStr) {
        GameSDK.getInstance().reportEvt(jsonStr);
    }

    public static void sdkPay(String jsonStr) {
        GameSDK.getInstance().sdkPay(jsonStr);
    }

    /**
     * Routes to the same GameSDK.sdkPay call as sdkPay, so both entry points behave the same.
     */
    public static void sdkFF(String jsonStr) {
        GameSDK.getInstance().sdkPay(jsonStr);
    }

    public static void isShowUserCenter() {
        GameSDK.getInstance().isShowUserCenter();
    }

    /**
     * The key/value payload is handed to GameSDK.setPropInfo.
     */
    public static void sdkKvData(String args) {
        GameSDK.getInstance().setPropInfo(args);
    }

    public static void sdkUpLoadUserInfo(String args) {
        GameSDK.getInstance().sdkUpLoadUserInfo(args);
    }

    public static void setSdkPLog(String args) {
        GameSDK.getInstance().setSdkPLog(args);
    }

    public static void onGameLoginSuccess(String args) {
        GameSDK.getInstance().onGameLoginSuccess(args);
    }

    public static void onEnterGameSuccess(String args) {
        GameSDK.getInstance().onEnterGameSuccess(args);
    }

    public static void firebaseLogEvent(String jsonStr) {
    }

    public static void appsflyerLogEvent(String jsonStr) {
    }

    public static void sdkExit() {
        GameSDK.getInstance().sdkExit();
    }

    public static void onJsbLaunch() {
        GameSDK.getInstance().onJsbLaunch();
    }

    public static void sdkShare(String jsonStr) {
        GameSDK.getInstance().sdkShare(jsonStr);
    }


    public static void bindPhoneNum() {
    }

    public static int getBindPhoneNumState() {
        return 0;
    }

    public static boolean isSupport(String key) {
        return GameSDK.getInstance().isSupport(key);
    }

    public static String getAccountId() {
        return GameSDK.getInstance().getAccountId();
    }

    public static String getServerNeedPLogInfo() {
        return GameSDK.getInstance().getServerNeedPLogInfo();
    }

    public static boolean isCloseLog() {
        return false;
    }

    /**
     * If the manifest label is a literal string rather than a resource, labelRes is 0 and
     * getString throws. That exception is caught, so the method returns "".
     */
    public static String getAppName() {
        try {
            PackageManager pm = AppActivity.mInstance.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppActivity.mInstance.getPackageName(), 0);
            int labelRes = pi.applicationInfo.labelRes;
            return AppActivity.mInstance.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPackageName() {
        return AppActivity.mInstance.getPackageName();
    }

    public static String getVersion() {
        try {
            PackageManager pm = AppActivity.mInstance.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppActivity.mInstance.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the integer versionCode turned into text, e.g. 42 becomes "42", while getVersion
     * returns versionName.
     */
    public static String getBuildId() {
        try {
            PackageManager pm = AppActivity.mInstance.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppActivity.mInstance.getPackageName(), 0);
            return "" + pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads a manifest meta-data entry. If the key is missing, or there is no meta-data, the get
     * or toString call throws NullPointerException, which is caught and gives "".
     */
    public static String getInfoValue(String key) {
        try {
            PackageManager pm = AppActivity.mInstance.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(AppActivity.mInstance.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.get(key).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the URI with whichever app handles ACTION_VIEW. When no app can handle it, the
     * ActivityNotFoundException is caught, only a stack trace is printed, and nothing opens.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            AppActivity.mInstance.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Gives the value held in AppInfo.deviceId, or "0" while that field is null.
     */
    public static String getDeviceId() {
        if (AppInfo.deviceId != null) {
            return AppInfo.deviceId;
        }
        return "0";
    }

    /**
     * Creates a random UUID on the first call and stores it under "uuid" in the private
     * "ZKDeviceId" preferences file. Later calls return that same value until the app's data is
     * cleared.
     */
    public static String getLocalDeviceId() {
        SharedPreferences preferences = AppActivity.getContext().getSharedPreferences("ZKDeviceId", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", "");
        if (!TextUtils.isEmpty(uuid)) {
            Log.d(TAG, "get device id from preferences: " + uuid);
        } else {
            uuid = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the in-memory preferences update at
            // once, so an immediate second call already sees the new uuid.
            preferences.edit().putString("uuid", uuid).apply();
            Log.d(TAG, "create device id save to preferences: " + uuid);
        }

        return uuid;
    }

    /**
     * Turns milliseconds into whole seconds by dropping the last three digits of the decimal
     * string. For example, "1234567890123" becomes "1234567890".
     */
    public static Integer getTimestamp() {
        String timeStr = String.valueOf(System.currentTimeMillis());
        return Integer.valueOf(timeStr.substring(0, timeStr.length() - 3));
    }

    /**
     * Goes through interfaces and their addresses in enumeration order and returns the first IPv4
     * address that is not loopback. It returns null when there is none or when listing the
     * interfaces throws SocketException.
     */
    public static String getLocalIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("BaseScanTvDeviceClient", "获取本机IP false =" + ex.toString());
            return null;
        }
        return null;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace character, not only the ends. For example, "
            // Pixel 7 " becomes "Pixel7".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static String getSysLanguage() {
        return "zh";
    }

    /**
     * Prefers the SIM's ISO country code, falls back to the default locale's country, and returns
     * "" when both are empty.
     */
    public static String getCountry(Context context) {
        //获取SIM卡国家代码
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            //获取手机的国家代码
            country = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(country)) {
            country = "";
        }
        // Locale.US keeps the uppercasing independent of the device language, so "cn" always
        // becomes "CN".
        return country.toUpperCase(Locale.US);

    }

    /**
     * The back key triggers GameSDK.channelSdkExit, which is a different method from the sdkExit
     * used by sdkExit above.
     */
    public static void onKeyBack() {
        GameSDK.getInstance().channelSdkExit();
    }
}
