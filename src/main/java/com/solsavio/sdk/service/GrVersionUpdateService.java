package com.solsavio.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.update.GrCheckEnvironment;
import com.solsavio.sdk.update.GrVersionUpdateAct;
import com.solsavio.sdk.utils.LogUtil;

import java.util.HashMap;

public class GrVersionUpdateService extends Service {
    private WeakHandler mHandler;

    static final Object mObject = new Object();
    /**
     * [notifyId, sessionId]
     */
    public static HashMap<Integer, Integer> mMap = new HashMap<Integer, Integer>();

    /**
     * 更新版本
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // 获取传递过来的参数
        try {
            String url = intent.getStringExtra("url");
            String sdCardPath = intent.getStringExtra("sdCardPath");
            String name = intent.getStringExtra("name");
            int size = intent.getIntExtra("size", 0);
            int notifyId = intent.getIntExtra("notifyId", -1);

            cancelPreDown(this, notifyId);
            startUpdate(url, sdCardPath, name, size, notifyId, startId, this);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * 清理之前前的流
     */
    private void cancelPreDown(Context context, int notifyId) {
        LogUtil.i(String.valueOf(notifyId));
        if (mMap != null && !mMap.isEmpty()) {
            if (mMap.get(notifyId) != null && mMap.get(notifyId) != 0) {
                GrCheckEnvironment.getInsatnce().clearUrlConnection(mMap.get(notifyId), null);
            }
        }
    }

    // 开始更新
    private void startUpdate(final String url, final String sdCardPath,
                             final String name, final int size, final int notifyId, final int startId, final Context context) {
        initHandler(url, sdCardPath, name, size, notifyId, startId, context);
        mHandler.sendMessage(new Message());
    }

    private void initHandler(final String url, final String path, final String name, final int size, final int notifyId, final int startId, final Context context) {
        mHandler = new WeakHandler(Looper.getMainLooper(),
                new Handler.Callback() {
                    public boolean handleMessage(Message msg) {
                        int sessionId = new GrVersionUpdateAct().init(url, path, name, size, notifyId, startId, GrVersionUpdateService.this);
                        mMap.put(notifyId, sessionId);
                        return false;
                    }
                });
    }

    public static void stop(Service service, int startId) {

        synchronized (mObject) {
            try {
                service.stopSelfResult(startId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
