package com.solsavio.sdk.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取 assets 配置与逻辑渠道号
 */
public class GRSDKUtil {

    /** 读取 assets 下的 properties 配置，文件不存在时返回 null */
    public static Map<String, String> getAssetPropConfig(Context context, String assetFileName) {
        try (InputStream in = context.getAssets().open(assetFileName)) {
            Properties properties = new Properties();
            properties.load(in);
            Map<String, String> map = new HashMap<>();
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
            return map;
        } catch (Exception e) {
            LogUtil.e("getAssetPropConfig " + assetFileName + " error : " + e.getMessage());
            return null;
        }
    }

    /** 从 APK 里名为 META-INF/前缀+渠道号 的文件取逻辑渠道号，没有则返回 "" */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (Exception e) {
            LogUtil.e("getLogicChannel error : " + e.getMessage());
        }
        return "";
    }
}
