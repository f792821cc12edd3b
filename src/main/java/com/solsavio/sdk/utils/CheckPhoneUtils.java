/*
 * Validates mainland phone numbers: isPhoneLegal delegates to isChinaPhoneLegal, which requires
 * exactly 11 digits starting with 1.
 */
package com.solsavio.sdk.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 *
 * 判断手机格式是否和规范
 *
 */

public class CheckPhoneUtils {
    /**
     * 判断手机号码是否合法
     **/
    public static boolean isPhoneLegal(String str) throws PatternSyntaxException {
        return isChinaPhoneLegal(str);
    }

    /**
     * 大陆手机号码11位数，以1开头
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // The pattern is anchored, so 12345678901 matches, while 10 or 12 digits, a +86 prefix or
        // any spaces fail.
        String regExp = "^1\\d{10}$";

        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
