package com.solsavio.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.solsavio.sdk.utils.SolsaVioThreadManager;
import com.solsavio.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GrDownLoadDexService extends Service {

    public final static String KEY_URL = "url";

    public final static String ACTION = "android.intent.action.UpdateSoftService";

    private static GrDownLoadDexService downLoadService;

    private int mApkLength;

    public static GrDownLoadDexService getInstance() {
        if (downLoadService == null) {
            downLoadService = new GrDownLoadDexService();
        }
        return downLoadService;
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null) return;
        final String url = intent.getStringExtra(KEY_URL);
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = getFileNameOfTailFromUrl(url);
                String filePath = getStoragePath() + "/" + fileName;
                File apkFile = new File(filePath);

                boolean isdown = download(url, apkFile);
                if (isdown) {
                    LogUtil.i("load classes file success");
                }
                stopSelf();
            }
        });

    }

    /**
     * 通过断点续传下载文件
     */
    private boolean download(String path, File file) {
        OutputStream baos = null;
        InputStream bis = null;
        HttpURLConnection connection = null;
        int downloadLength = 0;
        boolean isSuccess = false;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // 获取要下载文件的总长度
            mApkLength = connection.getContentLength();
            // 读取缓冲区
            byte[] buff = new byte[1024];
            if (!file.exists()) {
                // 如果文件不存在，则创建文件
                file.createNewFile();
            } else {
                // 如果文件存在，则获取已经下载文件的长度
                downloadLength = (int) file.length();
                URL urls = new URL(path);
                connection = (HttpURLConnection) urls.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Range", "bytes=" + downloadLength
                        + "-" + mApkLength); // 设置断点续传
                if (downloadLength == mApkLength) {
                    return true;
                }
            }
            int response = connection.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK
                    || response == HttpURLConnection.HTTP_PARTIAL) {
                // 获取服务器相应的数据流
                bis = connection.getInputStream();
                int len;
                baos = new FileOutputStream(file, true);
                // 开始读取，直到流结束
                do {
                    len = bis.read(buff);
                    if (len > 0) {
                        baos.write(buff, 0, len);
                    }
                } while (len != -1);
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取可用的存储位置
     */
    private String getStoragePath() {
        String state = Environment.getExternalStorageState();
        File sdPath = null;
        if (state != null && Environment.MEDIA_SHARED.equals(state)) {
            // 共享
            return null;
        } else if (state != null && Environment.MEDIA_MOUNTED.equals(state)) {
            sdPath = Environment.getExternalStorageDirectory();
        } else {
            if (isExistInternalStorage()) {
                sdPath = getApplication().getFilesDir();
            }
        }
        if (sdPath != null) {
            // 返回目录的完整路径
            return sdPath.getPath() + "/";
        } else {
            return null;
        }
    }

    /**
     * 内部存储目录是否存在
     */
    private boolean isExistInternalStorage() {
        return getApplication().getFilesDir() != null ? true : false;
    }


    /**
     * 从下载连接中解析出文件名
     *
     * @param mDownloadUrl 下载的地址
     */
    private String getFileNameOfTailFromUrl(String mDownloadUrl) {
        String tail = "";
        if (mDownloadUrl != null && mDownloadUrl.trim().length() > 0) {

            int start = mDownloadUrl.lastIndexOf("/") + 1;
            int end = mDownloadUrl.length();

            if (start > 0 && end > 0 && end > start) {
                tail = mDownloadUrl.substring(start, end);
            }
        }

        return tail;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
