// Stand-in for android.support.v4.app.ActivityCompat (support-v4, not served here): hands on to the platform calls.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
