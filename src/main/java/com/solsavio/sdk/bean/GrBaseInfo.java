package com.solsavio.sdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.walle.ChannelUtil;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * SDK全局信息：游戏id、key、渠道号、推广id、登录方式、当前登录信息、RSA私钥
 */
public class GrBaseInfo {

    private static GrBaseInfo instance;

    private int loginType;
    private LoginReturn sessionObj;
    private Key privateKey;
    private String[] walleIds;

    private GrBaseInfo() {
    }

    public static GrBaseInfo getInstance() {
        if (instance == null) {
            instance = new GrBaseInfo();
        }
        return instance;
    }

    /** 游戏id：manifest meta-data SOLSAVIO_GAME_ID */
    public String getAppId() {
        return getMetaData(Constants.SOLSAVIO_GAME_ID);
    }

    /** 游戏key：manifest meta-data SOLSAVIO_APP_KEY（GRVerifyService的签名也用它） */
    public String getAppKey() {
        return getMetaData(Constants.SOLSAVIO_APP_KEY);
    }

    /** 渠道号：solsavio_developer_config.properties 的 SOLSAVIO_CHANNELID */
    public String getChannelId() {
        return GrSDK.getInstance().getSDKParams().getString(Constants.SOLSAVIO_CHANNELID);
    }

    /** 推广id：walle渠道串 "agentId-siteId-DOMAIN-..." 的第1段，没有时为"0" */
    public String getAgentId() {
        return getWalleId(0);
    }

    /** 广告位id：walle渠道串的第2段，没有时为"0" */
    public String getSiteId() {
        return getWalleId(1);
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * 登录方式：solsavio_developer_config.properties 的 solsavio_login_platformType，
     * 数字取其值，否则取首字符；0、C或未配置为SDK自有账号登录，其它为渠道登录
     */
    public void setLoginType() {
        String type = GrSDK.getInstance().getSDKParams().getString(Constants.SOLSAVIO_LGOIN_PLATFORMTYPE);
        if (TextUtils.isEmpty(type)) {
            loginType = 0;
        } else {
            loginType = TextUtils.isDigitsOnly(type) ? Integer.parseInt(type) : type.charAt(0);
        }
    }

    public LoginReturn getSessionObj() {
        return sessionObj;
    }

    public void setSessionObj(LoginReturn sessionObj) {
        this.sessionObj = sessionObj;
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    /**
     * pri_k2 是RSA私钥：PKCS#8 DER 的 Base64 串（不带 PEM 头尾）。
     * BaseService.encryptUDID 用它以 "RSA/ECB/PKCS1Padding" 的 ENCRYPT_MODE 加密设备号（“使用私钥”），
     * 服务端用对应的公钥解密。
     */
    public void setPrivateKey(String pri_k2) {
        try {
            byte[] keyBytes = Base64.decode(pri_k2, Base64.DEFAULT);
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getMetaData(String key) {
        Object value = GrSDK.getInstance().getMetaData().get(key);
        return value == null ? "" : value.toString();
    }

    private String getWalleId(int index) {
        if (walleIds == null) {
            walleIds = ChannelUtil.getChannelId(GrSDK.getInstance().getApplication()).split("-");
        }
        if (walleIds.length > index && !TextUtils.isEmpty(walleIds[index].trim())) {
            return walleIds[index].trim();
        }
        return "0";
    }
}
