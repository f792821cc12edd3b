/*
 * Contract for an IM plugin with start and stop calls. It publishes login, register, message and
 * pay-finish events to topics, and isSupported reports whether it can be used.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRIM extends GRPlugin{

    public static final int PLUGIN_TYPE=10;

    void start();

    void publishLogin(String userName,String topic,int mobileType);
    void publishRegister(String serverUrl,String accessToken, String extension,int mobileType);
    void publishMessage(String content,String topic,int msgType);
    void publishPayFinish(String orderId,String topic,int msgType);

    void stop();

    boolean isSupported();
}
