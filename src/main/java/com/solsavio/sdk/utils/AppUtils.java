/*
 * Static helpers for the SDK: reading asset property files into parameter and domain beans,
 * overriding domains from the channel id, and reading manifest meta-data, the version and the app
 * label. They also check whether packages or handlers are installed, start APK installation or a
 * browser view, and use reflection on two framework classes. Every method works from its Context
 * or arguments alone and keeps no state.
 */
package com.solsavio.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.solsavio.sdk.bean.GrSDKDomain;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.walle.ChannelUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用包名工具类
 *
 */
@SuppressLint("WrongConstant")
public class AppUtils {

    /** 获取应用配置文件solsavio_developer_config.properties配置到值 */
    public static GrSDKParams getSDKParams(Context context) {
        // Wraps the key/value map read from the asset properties file in a GrSDKParams.
        return new GrSDKParams(GRSDKUtil.getAssetPropConfig(context, "solsavio_developer_config.properties"));
    }



    /** 获取应用配置文件solsavio_domain_config.properties配置到值 */
    public static GrSDKDomain getSDKDomain(Context context) {
        Map<String, String> mapAssetConfig = GRSDKUtil.getAssetPropConfig(context, "solsavio_domain_config.properties");
        // A missing file is only logged; the null map is still passed to GrSDKDomain.
        if (mapAssetConfig == null) {
            LogUtil.e("get Asset Prop Config error.", "缺少asset目录配置文件，请添加asset目录配置文件。", 0);
        }
       return new GrSDKDomain(mapAssetConfig);
    }


    /** 获取域名配置，并用渠道号中以“-”分隔的各段覆盖对应的值 */
    public static GrSDKDomain getSDKChannelDomain(Context context) {
        GrSDKDomain mapAssetConfig = getSDKDomain(context);
        String strChannelID = ChannelUtil.getChannelId(context);
        String[] arrID = strChannelID.split("-");


        mapAssetConfig.put("DOMAIN", arrID.length > 2 ? StringUtil.toDoubleSlash(arrID[2].trim()) : mapAssetConfig.getString("DOMAIN"));
        mapAssetConfig.put("DOMAIN_BACKUP", arrID.length > 3 ? StringUtil.toDoubleSlash(arrID[3].trim()) : mapAssetConfig.getString("DOMAIN_BACKUP"));
        mapAssetConfig.put("DOMAINS",arrID.length > 4 ? StringUtil.toDoubleSlash(arrID[4].trim()) : mapAssetConfig.getString("DOMAINS"));
        mapAssetConfig.put("DOMAINS_BACKUP",arrID.length > 5 ? StringUtil.toDoubleSlash(arrID[5].trim()) : mapAssetConfig.getString("DOMAINS_BACKUP"));
        mapAssetConfig.put("DOMAIN_MSDK",arrID.length > 6 ? StringUtil.toDoubleSlash(arrID[6].trim()) : mapAssetConfig.getString("DOMAIN_MSDK"));
        mapAssetConfig.put("DOMAIN_MSDK_BACKUP",arrID.length > 7 ? StringUtil.toDoubleSlash(arrID[7].trim()) : mapAssetConfig.getString("DOMAIN_MSDK_BACKUP"));
        mapAssetConfig.put("DOMAIN_TJ",arrID.length > 8 ? StringUtil.toDoubleSlash(arrID[8].trim()) : mapAssetConfig.getString("DOMAIN_TJ"));
        mapAssetConfig.put("DOMAIN_TJ_BACKUP",arrID.length > 9 ? StringUtil.toDoubleSlash(arrID[9].trim()) : mapAssetConfig.getString("DOMAIN_TJ_BACKUP"));
        mapAssetConfig.put("DOMAIN_H5",arrID.length > 10 ? StringUtil.toDoubleSlash(arrID[10].trim()) : mapAssetConfig.getString("DOMAIN_H5"));
        mapAssetConfig.put("DOMAIN_H5_BACKUP",arrID.length > 11 ? StringUtil.toDoubleSlash(arrID[11].trim()) : mapAssetConfig.getString("DOMAIN_H5_BACKUP"));
        mapAssetConfig.put("DOMAIN_H5S",arrID.length > 12 ? StringUtil.toDoubleSlash(arrID[12].trim()) : mapAssetConfig.getString("DOMAIN_H5S"));
        mapAssetConfig.put("DOMAIN_H5S_BACKUP",arrID.length > 13 ? StringUtil.toDoubleSlash(arrID[13].trim()) : mapAssetConfig.getString("DOMAIN_H5S_BACKUP"));
        mapAssetConfig.put("SOLSAVIO_BACKUP_TIME",arrID.length > 14 ? arrID[14].trim() : mapAssetConfig.getString("SOLSAVIO_BACKUP_TIME"));

        return mapAssetConfig;
    }



    /** 读取AndroidManifest.xml里配置的meta-data */
    public static Bundle getMetaData(Context context) {
        try {
            // Never returns null: missing metadata or any exception yields an empty Bundle.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null) {
                return new Bundle();
            }
            return appInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**获取版本*/
    public static String getVersion(Context context) {
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("Can not find this application, really strange."
                    + e.toString());
            // Fallback version string used only when the package lookup fails.
            versionName = "$Revision: df3d962eabe7 $";
        }

        return versionName;
    }

    public static String getApplicationName(Context context) {
        String applicationName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), 0);
            // Returns "" if the lookup or the cast throws.
            applicationName = (String) packageManager
                    .getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationName;
    }

    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // True when either of the two QQ package names is installed, compared
                // case-insensitively.
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void install(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because callers may pass a non-Activity context, such as the
        // application context from the update notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.e("版本大于 N ，开始使用 fileProvider 进行安装" + context.getPackageName() + ".fileprovider");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            LogUtil.e("正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    public static String getSolsavioGameVersion(Context context){
          String gameVersion=  Util.getStringFromMateData(context, "SOLSAVIO_GAME_VERSION");
        // An empty or "null" meta-data value falls back to "1.0.0".
        return (gameVersion.equals("")||gameVersion.equals("null"))?"1.0.0":gameVersion;
    }


    public static void exitApp(Activity activity) {
        activity.finish();
        // finish() alone would leave the process alive; System.exit ends it right after.
        System.exit(0);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }

        // Exact, case-sensitive match against every installed package name.
        return  pName.contains(packageName);

    }

    // 检查手机上是否安装了支付宝
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Detects the app by whether any activity resolves the alipays: scheme rather than by
        // package name.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean contain(Object[] array, Object value){
        if (array == null || array.length == 0)
            return false;
        // Uses equals on each element, so the match is by value, not identity.
        for (Object obj : array){
            if (obj.equals(value))
                return true;
        }
        return false;
    }

    public static void closeAndroidPDialog() {
        try {
            // The two reflective steps sit in separate try blocks, so a failure in the first does
            // not skip the second; each exception is printed and ignored.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");

            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the current ActivityThread as having already shown the hidden-API warning, so
            // the framework does not show it again.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startOutSideWeb(String url) {
        // Uses the application context from GrSDK, which is why NEW_TASK is among the flags.
        Context context = GrSDK.getInstance().getApplication();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The three flags are distinct bits, so adding them gives the same value as OR-ing them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
