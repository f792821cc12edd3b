/*
 * Holds one lazily created GrUpdateManageAllNet behind a singleton and forwards every call to it
 * unchanged, so callers anywhere in the update package, GrUpdateHandler included, reach the same
 * download sessions by their int session id.
 */
package com.solsavio.sdk.update;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class GrCheckEnvironment {
    private static GrCheckEnvironment mInstance;
    private static GrUpdateManageAllNet mManageNet;

    /**
     * The first call builds the instance, and building it is what assigns the static mManageNet;
     * later calls return the same object.
     */
    public static GrCheckEnvironment getInsatnce() {
        if (mInstance == null) {
            mInstance = new GrCheckEnvironment();
        }
        return mInstance;
    }

    private GrCheckEnvironment() {
        mManageNet = new GrUpdateManageAllNet();
    }

    public String getFilePath(int sessionId) {
        return mManageNet.getFilePath(sessionId);
    }

    public HttpURLConnection getURLConnection(int sessionId) {
        return mManageNet.getConnection(sessionId);
    }

    public void clearUrlConnection(int sessionId, GrUpdateHandler handler) {
        mManageNet.stopURLConnection(sessionId, handler);
    }

    public int startUpdate(String url, String fileFullName, boolean isResume, HashMap<String, Object> params, GrUpdateHandler handler, Context context) {
        return mManageNet.startDownload(url, fileFullName, isResume, params, handler, context);
    }
}
