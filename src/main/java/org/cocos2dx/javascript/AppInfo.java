package org.cocos2dx.javascript;

public class AppInfo {
    public static String deviceId;
}
