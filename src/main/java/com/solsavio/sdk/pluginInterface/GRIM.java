package com.solsavio.sdk.pluginInterface;

public interface GRIM extends GRPlugin{

    public static final int PLUGIN_TYPE=10;

    void start();

    void publishLogin(String serverUrl,String accessToken,int mobileType);
    void publishRegister(String serverUrl,String accessToken, String extension,int mobileType);
    void publishMessage(String serverUrl,String accessToken,int msgType);
    void publishPayFinish(String serverUrl,String accessToken,int msgType);

    void stop();

    boolean isSupported();
}
