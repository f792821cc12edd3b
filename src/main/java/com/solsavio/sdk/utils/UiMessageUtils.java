package com.solsavio.sdk.utils;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内 UI 消息（按 int id 分发，在主线程回调）
 */
public class UiMessageUtils {

    private static final UiMessageUtils INSTANCE = new UiMessageUtils();

    private final List<UiMessageCallback> listeners = new ArrayList<>();

    public static UiMessageUtils getInstance() {
        return INSTANCE;
    }

    public void send(final int id) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<UiMessageCallback> copy;
                synchronized (listeners) {
                    // 回调里可能 removeListener，所以在副本上分发
                    copy = new ArrayList<>(listeners);
                }
                UiMessage message = new UiMessage(id);
                for (UiMessageCallback callback : copy) {
                    callback.handleMessage(message);
                }
            }
        });
    }

    public void addListener(UiMessageCallback callback) {
        synchronized (listeners) {
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
        }
    }

    public void removeListener(UiMessageCallback callback) {
        synchronized (listeners) {
            listeners.remove(callback);
        }
    }

    public static final class UiMessage {
        private final int id;

        private UiMessage(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public interface UiMessageCallback {
        void handleMessage(@NonNull UiMessage msg);
    }
}
