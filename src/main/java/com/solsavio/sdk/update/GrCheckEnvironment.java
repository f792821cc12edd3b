package com.solsavio.sdk.update;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class GrCheckEnvironment {
    private static GrCheckEnvironment mInstance;
    private static GrUpdateManageAllNet mManageNet;

    public static GrCheckEnvironment getInsatnce() {
        if (mInstance == null) {
            mInstance = new GrCheckEnvironment();
        }
        return mInstance;
    }

    private GrCheckEnvironment() {
        mManageNet = new GrUpdateManageAllNet();
    }

    public String getFilePath(int threadCount) {
        return mManageNet.getFilePath(threadCount);
    }

    public HttpURLConnection getURLConnection(int threadCount) {
        return mManageNet.getConnection(threadCount);
    }

    public void clearUrlConnection(int threadCount, GrUpdateHandler handler) {
        mManageNet.stopURLConnection(threadCount, handler);
    }

    public int startUpdate(String url, String fileFullName, boolean isResume, HashMap<String, Object> mHashMap, GrUpdateHandler handler, Context context) {
        return mManageNet.startDownload(url, fileFullName, isResume, mHashMap, handler, context);
    }
}
