// Stand-in for HMS ResourceLoaderUtil: keeps the context HMS loads its resources with.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {

    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }
}
