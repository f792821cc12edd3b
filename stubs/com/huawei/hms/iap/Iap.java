// Stand-in for HMS IAP: no payment is ever taken; a purchase answers unpaid (60000) unless a test's own call to setPaidForTest(context, true) made it paid.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;

public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }

    public static void setPaidForTest(Context context, boolean paid) {
        IapClient.prefs(context).edit().putBoolean("paid", paid).commit();
    }
}
