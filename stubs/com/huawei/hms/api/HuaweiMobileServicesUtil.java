// Stand-in for HMS HuaweiMobileServicesUtil: keeps the application HMS works with.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
