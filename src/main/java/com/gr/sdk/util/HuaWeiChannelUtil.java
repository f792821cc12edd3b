/*
 * Reads install-attribution data for one package from an app-store content provider and returns
 * its track-id column as a raw JSON string, or null. getTrackId passes the package name as the
 * sole selection argument, reads only the first row, and treats fewer than five columns as
 * unsupported. The later JSON parsing only logs fields and never changes the returned string.
 */
package com.gr.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiChannelUtil {

    private static final String TAG = "GAO_RE";
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    /**
     * Column positions in the provider's cursor; index 4 needs at least five columns, which the
     * column-count check guarantees before any read.
     */
    private static final int INDEX_ENTER_AG_TIME = 1; // 进入AppGallery时间
    private static final int INDEX_INSTALLED_FINISH_TIME = 2; // 安装完成时间
    private static final int INDEX_START_DOWNLOAD_TIME = 3; // 开始下载时间
    private static final int INDEX_TRACKID = 4; // 推广渠道字段，json格式

    public static String getTrackId(Context context, String packageName) {
        String trackId = null;
        Cursor cursor = null;
        Uri uri = Uri.parse(PROVIDER_URI);//解析字符串Uri
        ContentResolver contentResolver = context.getContentResolver();//获取 ContentResolver
        // Passed as selectionArgs with a null selection, so the provider alone decides how the
        // package name filters rows.
        String[] selectionArgs = {packageName};//数据库查询条件参数数组，表示包名

        try {
            //表示当前传递的是包名，所以查询条件参数数组中放置的是包名
            cursor = contentResolver.query(uri, null, null, selectionArgs, null);

            if (cursor == null) {
                Log.i(TAG, "packageName= " + packageName + ", cursor == null");
            } else {
                // The result of moveToFirst is not checked; on an empty cursor the getString calls
                // throw and the catch leaves trackId null.
                cursor.moveToFirst();
                Log.i(TAG, "packageName= " + packageName);
                // 检查是否支持：列数不足时AppGallery不支持
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    Log.i(TAG, "enter AppGallery time = " + cursor.getString(INDEX_ENTER_AG_TIME));
                    Log.i(TAG, "installed time = " + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    Log.i(TAG, "download time = " + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.i(TAG, "track id = " + cursor.getString(INDEX_TRACKID));
                    // 格式:{"channel":"xxx","taskid":"xxx","subTaskId":"xxx","RTAID":"xxx","callback":"xxxxxxxxxx"}
                    trackId = cursor.getString(INDEX_TRACKID);
                } else {
                    Log.e(TAG, "AppGallery not support");
                }
            }
        } catch (Exception e) {
            // 查询失败时忽略，返回null
        } finally {
            // Closing in finally releases the cursor even when a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // json解析
        if (!TextUtils.isEmpty(trackId)) {
            try {
                JSONObject jsonObject = new JSONObject(trackId);
                // Both getString and get throw JSONException on a missing key, so the first absent
                // field skips the remaining logs.
                Log.i(TAG, "json channel id = " + jsonObject.getString("channel"));
                Log.i(TAG, "json callback = " + jsonObject.get("callback"));
                Log.i(TAG, "json taskid = " + jsonObject.get("taskid"));
                Log.i(TAG, "json subTaskId = " + jsonObject.get("subTaskId"));
                Log.i(TAG, "json RTAID = " + jsonObject.get("RTAID"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Log.i(TAG, "track id is: " + trackId);

        return trackId;
    }

}
