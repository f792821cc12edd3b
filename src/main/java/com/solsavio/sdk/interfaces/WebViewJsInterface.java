package com.solsavio.sdk.interfaces;

public interface WebViewJsInterface {

    public void pay(String buyNum, String coinNum, String extension, String price, String productId, String productName, String productDesc, String roleId, String roleLevel, String roleName, String serverId, String serverName, String vip);

    public void playerInfo(String roleId, String roleName, String serverId, String serverName);

    public void grSubmitExtendData(String dataType, String serverID, String serverName, String roleName, String roleLevel, String roleID, String moneyNum, String roleCreateTime, String guildId, String guildName, String guildLevel, String guildLeader, String power, String professionid, String profession, String gender, String professionroleid, String professionrolename, String vip, String money, String orderId);

    public void grQQOnline(String url);

    public void gr53Online(String url);

    public void grLogin();

    public void grReLogin();

    public void grLogout();

    public String grSDKVersion();
}
