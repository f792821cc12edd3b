package com.solsavio.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.LoginReturn;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 字符串与请求参数拼装
 */
public class StringUtil {

    /** 渠道号里的域名段不能带 "//"，还原成 "scheme://host" */
    public static String toDoubleSlash(String str) {
        return str.replaceFirst("^([A-Za-z]+):/*", "$1://");
    }

    /** 获取订单号时的 extension：支付参数和角色信息的 JSON */
    public static String getThirdPayParam(Activity activity, GrUserExtraData extraData, GrPayParams params) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", params.getProductId());
            json.put("productName", params.getProductName());
            json.put("productDesc", params.getProductDesc());
            json.put("price", params.getPrice());
            json.put("buyNum", params.getBuyNum());
            json.put("coinNum", params.getCoinNum());
            json.put("serverId", params.getServerId());
            json.put("serverName", params.getServerName());
            json.put("roleId", params.getRoleId());
            json.put("roleName", params.getRoleName());
            json.put("roleLevel", params.getRoleLevel());
            json.put("vip", params.getVip());
            json.put("extension", params.getExtension());
            if (extraData != null) {
                json.put("roleCreateTime", extraData.getRoleCreateTime());
                json.put("moneyNum", extraData.getMoneyNum());
            }
            json.put("uuid", Util.getDeviceParams());
            json.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            json.put("site_id", GrBaseInfo.getInstance().getSiteId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** 自有账号登录后换 token 的 extension，platflag 为登录方式 */
    public static String getSolsaVioLoginParam(Context context, String flag) {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        JSONObject json = new JSONObject();
        try {
            json.put("uid", session.getUid());
            json.put("uname", session.getUname());
            json.put("sessionid", session.getSessionid());
            json.put("platflag", flag);
            json.put("uuid", Util.getDeviceParams());
            json.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            json.put("site_id", GrBaseInfo.getInstance().getSiteId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** 字节数转成 "1.25M" 形式 */
    public static String getDownloadPercent(long bytes) {
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }

    /** 取 start 与 end 之间的内容 */
    public static String subString(String src, String start, String end) {
        int from = src.indexOf(start) + start.length();
        return src.substring(from, src.indexOf(end, from));
    }
}
