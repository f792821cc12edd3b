package com.solsavio.sdk.utils;

/**
 * 加密工具
 */
public class GREncryptUtils {

    public static String md5(String str) {
        return MD5Util.getMD5String(str);
    }
}
