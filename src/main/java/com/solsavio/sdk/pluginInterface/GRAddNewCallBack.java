/*
 * Holds a callback that delivers a fetched token string, or a failure message through a default
 * method that does nothing.
 */
package com.solsavio.sdk.pluginInterface;

public class GRAddNewCallBack {

    public interface GetTokenData {
        void onGetTokenData(String token);
        default void onGetTokenFail(String msg){
        }
    }
}
