/*
 * Converts download progress messages, identified by the int codes declared below, into calls on
 * optional typed callbacks, running on whichever Looper the handler was built with. Every message
 * carries the session id in arg1, and arg2 or obj carries the payload for each code. Each callback
 * kind has one slot, filled through an overload of setCallBackListener, so a new registration
 * replaces the old one, and an empty slot makes that message a no-op. The two progress codes also
 * consult GrCheckEnvironment and are dropped when no connection is known for the session.
 */
package com.solsavio.sdk.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.HttpURLConnection;

public class GrUpdateHandler extends Handler {
    public final static int EXCEPTION = -1; // 异常的时候
    public final static int CLEAR_CONNECT = -2;// 清除连接
    public final static int HTTP_CREATE_CONNECTION = 0; // 建立Http连接的时候
    public final static int HTTP_RESPONSE_CODE = 1; // 返回的响应码
    public final static int ONLY_PERCENT = 2; // 只记录百分比
    /**
     * arg1 and arg2 go unchanged to SuccesCallback.
     */
    public final static int SUCCES = 3;
    /**
     * obj must be a Long[] holding the downloaded length at index 0 and the total at index 1.
     */
    public final static int DOWNLOAD_PERCENT = 4;
    /**
     * obj must be the new location as a String.
     */
    public final static int HTTP_REDIRECT = 5;

    public GrUpdateHandler(Looper looper) {
        super(looper);
    }

    public GrUpdateHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /**
     * Binds to the calling thread's Looper, so it must be constructed on a thread that has one.
     */
    public GrUpdateHandler() {
        super();
    }

    @Override
    public void handleMessage(Message msg) {
        // 更新UI
        switch (msg.what) {
            case ONLY_PERCENT:
                if (onlyPercentCallback != null) {
                    // Looked up by the session id in arg1; progress for a session with no
                    // connection is discarded.
                    HttpURLConnection connection = GrCheckEnvironment.getInsatnce().getURLConnection(msg.arg1);
                    // 未下载是null
                    if (connection != null) {
                        onlyPercentCallback.callback(msg.arg1, msg.arg2);
                    }
                }
                break;
            case SUCCES:
                if (successCallback != null) {
                    successCallback.callback(msg.arg1, msg.arg2);
                }
                break;
            case CLEAR_CONNECT:
                if (clearDownloadCallback != null) {
                    clearDownloadCallback.callback(msg.arg1);
                }
                break;
            case EXCEPTION:
                if (exceptionCallback != null) {
                    // obj is cast to Exception, so senders of EXCEPTION must put an Exception or
                    // null there; arg2 is passed on in the percent slot.
                    exceptionCallback.callback(msg.arg1, msg.arg2, (Exception) msg.obj);
                }
                break;
            case HTTP_CREATE_CONNECTION:
                if (httpCreateConnectionCallback != null) {
                    httpCreateConnectionCallback.callback(msg.arg1, msg.arg2);
                }
                break;
            case HTTP_RESPONSE_CODE:
                if (responseCodeCallback != null) {
                    responseCodeCallback.callback(msg.arg1, msg.arg2);
                }
                break;
            case DOWNLOAD_PERCENT:
                if (detailPercentCallback != null) {
                    HttpURLConnection connection = GrCheckEnvironment.getInsatnce().getURLConnection(msg.arg1);
                    // 未下载是null
                    if (connection != null) {
                        // Example: obj {512L, 2048L} with arg1 3 calls
                        // detailPercentCallback.callback(3, 512, 2048).
                        Long[] values = (Long[]) msg.obj;
                        detailPercentCallback.callback(msg.arg1, values[0], values[1]);
                    }

                }
                break;
            case HTTP_REDIRECT:
                if (httpRedirectCallback != null) {
                    String url = (String) msg.obj;
                    httpRedirectCallback.callback(msg.arg1, url);
                }
        }
    }

    private HttpCreateConnectionCallback httpCreateConnectionCallback;

    public interface HttpCreateConnectionCallback {
        public void callback(int sessionId, int successTime);
    }

    /**
     * The eight setCallBackListener overloads differ only by callback type, so passing a bare null
     * does not compile without a cast to one interface.
     */
    public void setCallBackListener(HttpCreateConnectionCallback httpCreateConnectionCallback) {
        this.httpCreateConnectionCallback = httpCreateConnectionCallback;
    }

    private ResponseCodeCallback responseCodeCallback;

    public interface ResponseCodeCallback {
        public void callback(int sessionId, int responseCode);
    }

    public void setCallBackListener(ResponseCodeCallback responseCodeCallback) {
        this.responseCodeCallback = responseCodeCallback;
    }

    private OnlyPercentCallback onlyPercentCallback;

    public interface OnlyPercentCallback {
        public void callback(int sessionId, int percent);
    }

    public void setCallBackListener(OnlyPercentCallback onlyPercentCallback) {
        this.onlyPercentCallback = onlyPercentCallback;
    }

    /**
     * Public, unlike most slots, so it can be set directly as well as through its setter.
     */
    public DetailPercentCallback detailPercentCallback;

    public interface DetailPercentCallback {
        public void callback(int sessionId, long nowLength, long totalLength);
    }

    private SuccesCallback successCallback;

    public interface SuccesCallback {
        /**
         * 成功获得所有数据，任务结束
         */
        void callback(int sessionId, int percent);
    }

    public void setCallBackListener(SuccesCallback successCallback) {
        this.successCallback = successCallback;
    }

    private ExceptionCallback exceptionCallback;

    public interface ExceptionCallback {
        public void callback(int sessionId, int percent, Exception exception);
    }

    public void setCallBackListener(ExceptionCallback exceptionCallback) {
        this.exceptionCallback = exceptionCallback;
    }

    private ClearDownloadCallback clearDownloadCallback;

    public interface ClearDownloadCallback {
        public void callback(int sessionId);
    }

    public void setCallBackListener(ClearDownloadCallback clearDownloadCallback) {
        this.clearDownloadCallback = clearDownloadCallback;
    }

    public void setCallBackListener(DetailPercentCallback detailPercentCallback) {
        this.detailPercentCallback = detailPercentCallback;
    }

    /**
     * Public like detailPercentCallback; it receives the obj of HTTP_REDIRECT messages cast to
     * String.
     */
    public HttpRedirectCallback httpRedirectCallback;

    public interface HttpRedirectCallback {
        public void callback(int sessionId, String location);
    }

    public void setCallBackListener(HttpRedirectCallback httpRedirectCallback) {
        this.httpRedirectCallback = httpRedirectCallback;
    }
}
