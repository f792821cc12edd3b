package com.solsavio.httpUtils;

import android.app.Application;

/**
 * 网络模块入口：保存 Application
 */
public class x {

    private static Application app;

    public static class Ext {

        public static void init(Application application) {
            app = application;
        }
    }
}
