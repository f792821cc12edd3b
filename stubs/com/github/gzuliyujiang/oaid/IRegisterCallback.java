// Stand-in for Android_CN_OAID's IRegisterCallback.
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {

    default void onComplete(String clientId, Exception error) {
    }
}
