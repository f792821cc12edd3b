package com.solsavio.sdk.update;

import android.content.Context;

import com.solsavio.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理：每次下载一个会话id，在后台线程用 HttpURLConnection 下载到文件，
 * 通过 GrUpdateHandler 通知连接、响应码、进度、完成和异常
 */
public class GrUpdateManageAllNet {
    private int lastSessionId = 0;
    private Map<Integer, HttpURLConnection> connections = new ConcurrentHashMap<>();
    private Map<Integer, String> filePaths = new ConcurrentHashMap<>();

    public String getFilePath(int sessionId) {
        return filePaths.get(sessionId);
    }

    public HttpURLConnection getConnection(int sessionId) {
        return connections.get(sessionId);
    }

    public void stopURLConnection(int sessionId, GrUpdateHandler handler) {
        HttpURLConnection connection = connections.remove(sessionId);
        if (connection != null) {
            connection.disconnect();
        }
        sendMessage(handler, GrUpdateHandler.CLEAR_CONNECT, sessionId, 0, null);
    }

    public synchronized int startDownload(final String url, final String fileFullName, final boolean isResume,
                                          final HashMap<String, Object> params, final GrUpdateHandler handler, Context context) {
        final int sessionId = ++lastSessionId;
        filePaths.put(sessionId, fileFullName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(sessionId, url, fileFullName, isResume, params, handler);
            }
        }).start();
        return sessionId;
    }

    private void download(int sessionId, String url, String fileFullName, boolean isResume,
                          HashMap<String, Object> params, GrUpdateHandler handler) {
        HttpURLConnection connection = null;
        try {
            File file = new File(fileFullName);
            long start = isResume && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connections.put(sessionId, connection);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    connection.setRequestProperty(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            connection.connect();
            sendMessage(handler, GrUpdateHandler.HTTP_CREATE_CONNECTION, sessionId, 0, null);
            int responseCode = connection.getResponseCode();
            sendMessage(handler, GrUpdateHandler.HTTP_RESPONSE_CODE, sessionId, responseCode, null);
            if (responseCode >= 300 && responseCode < 400 && connection.getHeaderField("Location") != null) {
                // 跨协议的重定向 HttpURLConnection 不会自动跟随
                String location = new URL(new URL(url), connection.getHeaderField("Location")).toString();
                sendMessage(handler, GrUpdateHandler.HTTP_REDIRECT, sessionId, 0, location);
                connection.disconnect();
                download(sessionId, location, fileFullName, isResume, params, handler);
                return;
            }
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http response code " + responseCode);
            }
            if (responseCode == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long total = connection.getContentLengthLong();
            if (total > 0) {
                total += start;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, start > 0);
            byte[] buffer = new byte[8192];
            long now = start;
            int lastPercent = -1;
            int len;
            try {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    now += len;
                    int percent = total > 0 ? (int) (now * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sendMessage(handler, GrUpdateHandler.ONLY_PERCENT, sessionId, percent, null);
                        sendMessage(handler, GrUpdateHandler.DOWNLOAD_PERCENT, sessionId, 0, new Long[]{now, total});
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (connections.get(sessionId) != connection) {
                return;
            }
            LogUtil.i("download finished: " + fileFullName);
            sendMessage(handler, GrUpdateHandler.SUCCES, sessionId, 100, null);
        } catch (Exception e) {
            // 已被 stopURLConnection 停止的下载不再报异常
            if (connection == null || connections.remove(sessionId, connection)) {
                LogUtil.e("download error: " + e);
                sendMessage(handler, GrUpdateHandler.EXCEPTION, sessionId, 1, e);
            }
        }
    }

    private void sendMessage(GrUpdateHandler handler, int what, int sessionId, int arg2, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, sessionId, arg2, obj).sendToTarget();
        }
    }
}
