// Stand-in for HMS BuoyClient: the floating buoy belongs to HMS Core, which is absent, so there is nothing to show or hide.
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {

    public void showFloatWindow() {
        Log.d("HMS", "buoy showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.d("HMS", "buoy hideFloatWindow");
    }
}
