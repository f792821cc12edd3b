package com.solsavio.sdk.imp;

import android.os.Handler;
import android.os.Looper;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.net.reflection.ReflectionUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SolsaVioThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * SDK 的 HTTP 请求：后台线程执行，回调在主线程
 */
public class XUtilsManager {

    private static final int TIMEOUT = 15000;
    private static XUtilsManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized XUtilsManager getInstance() {
        if (instance == null) {
            instance = new XUtilsManager();
        }
        return instance;
    }

    /** POST，返回结果解析成 beanClass 的对象 */
    public void postHttp(int requestId, String url, Map<String, Object> params, Class<?> beanClass, HttpCallBack callBack) {
        request(requestId, "POST", url, null, params, beanClass, callBack);
    }

    /** POST，返回原始字符串 */
    public void postHttp(int requestId, String url, Map<String, Object> params, HttpCallBack callBack) {
        request(requestId, "POST", url, null, params, null, callBack);
    }

    /** POST，返回原始字符串；useBackup 时主域名请求失败则切换备用域名再请求一次 */
    public void postAsynHttp(int requestId, String url, Map<String, Object> params, boolean useBackup, HttpCallBack callBack) {
        String backupUrl = null;
        if (useBackup) {
            GrSDK sdk = GrSDK.getInstance();
            String domain = sdk.getDomain();
            String domains = sdk.getDomains();
            if (!domain.isEmpty() && url.startsWith(domain)) {
                backupUrl = sdk.getDomainBackup() + url.substring(domain.length());
            } else if (!domains.isEmpty() && url.startsWith(domains)) {
                backupUrl = sdk.getDomainsBackup() + url.substring(domains.length());
            }
        }
        request(requestId, "POST", url, backupUrl, params, null, callBack);
    }

    /** GET，参数拼在 url 上，返回原始字符串 */
    public void getHttp(int requestId, String url, Map<String, Object> params, HttpCallBack callBack) {
        request(requestId, "GET", url, null, params, null, callBack);
    }

    private void request(final int requestId, final String method, final String url, final String backupUrl,
                         final Map<String, Object> params, final Class<?> beanClass, final HttpCallBack callBack) {
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                String error = null;
                try {
                    String body;
                    try {
                        body = send(method, url, params);
                    } catch (IOException e) {
                        if (backupUrl == null) {
                            throw e;
                        }
                        LogUtil.e("request fail, use backup domain : " + e);
                        GrSDK.getInstance().setBackup(true);
                        body = send(method, backupUrl, params);
                    }
                    result = beanClass == null ? body
                            : JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(beanClass), body);
                } catch (Exception e) {
                    LogUtil.e("http " + url + " fail : " + e);
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                deliver(requestId, result, error, callBack);
            }
        });
    }

    private void deliver(final int requestId, final Object result, final String error, final HttpCallBack callBack) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onResponse(requestId, result);
                } else {
                    callBack.onFailure(requestId, error);
                }
                callBack.onFinish(requestId);
            }
        });
    }

    private static String send(String method, String url, Map<String, Object> params) throws IOException {
        String query = encode(params);
        if ("GET".equals(method) && !query.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        LogUtil.d("http " + method + " " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** 表单编码（UTF-8），值为 null 的参数不发送 */
    private static String encode(Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
