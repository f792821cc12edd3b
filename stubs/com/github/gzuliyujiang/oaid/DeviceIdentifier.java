// Stand-in for Android_CN_OAID's DeviceIdentifier: once register ran, the OAID is a plain device id, a UUID made from this device's ANDROID_ID.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifier {

    private static boolean registered = false;

    public static void register(Application application) {
        registered = true;
    }

    public static String getOAID(Context context) {
        if (!registered) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
    }
}
