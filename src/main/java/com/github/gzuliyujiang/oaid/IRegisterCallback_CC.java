/*
 * Static defaults for IRegisterCallback: the one-argument form calls onComplete with an empty
 * string and null, and the two-argument form does nothing.
 */
package com.github.gzuliyujiang.oaid;

public final class IRegisterCallback_CC {
    @Deprecated
    public static void $default$onComplete(IRegisterCallback callback) {
        callback.onComplete("", null);
    }

    public static void $default$onComplete(IRegisterCallback callback, String s, Exception e) {
    }
}
