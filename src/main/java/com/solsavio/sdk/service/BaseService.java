/*
 * Shared base for HTTP service classes. It defines the server path constants that subclasses
 * append to the SDK domain, such as GET_TOKEN_URL, which GRVerifyService uses. It also builds the
 * common request parameters: a device-info map, and two signature maps that pair an MD5 sign with
 * the timestamp and appid used to compute it. encryptUDID RSA-encrypts the device id with the
 * stored private key and Base64-encodes the result.
 */
package com.solsavio.sdk.service;

import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.net.utils.RuntimeContext;
import com.solsavio.sdk.utils.Base64Util;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class BaseService {

    /**
     * The %s is replaced with the appId before hashing; with appId "42" the prefix becomes
     * SIGN_KEY_PREFIX#42#SIGN_KEY_SUFFIX, and the timestamp is appended after it.
     */
    public static final String KEY = "SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX";
    protected static final String BASE_URL = "/user/sdk_passport.php";
    protected static final String BASE_DATAUP_URL = "/getUserInfo.php";

    protected static final String UPDATE_URL = "/user/version_update.php";

    protected static final String BASE_RED_URL = "/user/activity/index.php";

    protected static final String TONGJI_URL = "/tongji.php";

    protected static final String BASE_SDK_BEHAVIOR_UP_URL = "/event.php";
    protected static final String BASE_PAY_URL = "/pay/sdk/index.php";
    protected static final String GETORDER_URL = "/pay/sdk/getOrderID.php";
    protected static final String PAY_WFT_WAY = "/user/p_change.php";

    public static final String BASE_PAY_CALLBACK_URL = "/api/get_order_state.php";
    protected static final String KF_ADDRESS_URL = "/api/kf.php";

    protected static final String GET_TOKEN_URL = "/user/getToken/index.php";
    protected static final String BASE_PLATFORMSTATE = "/user/state.php";


    /**
     * Returns the Base64 ciphertext of the device id, or an empty string if the private key is
     * null, the device id is empty, or any crypto step throws, since every exception is caught
     * here.
     */
    protected String encryptUDID() {
        String encrypted="";
        try {
            // The check throws so that the catch below handles it, leaving the empty result.
            if (GrBaseInfo.getInstance().getPrivateKey() == null)
                throw new IllegalArgumentException("私钥不能为空");
            if(TextUtils.isEmpty(Util.getDeviceParams()))
                throw new IllegalArgumentException("UDID不能为空");
            // 得到加密对象Cipher
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // 设置工作模式为加密模式，使用私钥
            cipher.init(Cipher.ENCRYPT_MODE, GrBaseInfo.getInstance().getPrivateKey());
            // 加密得到密文
            byte[] encryptstr=cipher.doFinal((Util.getDeviceParams()).getBytes());
            RuntimeContext.writeDebugMsg("SolsavioSDK", new String(encryptstr));
            // Base64 turns the raw cipher bytes into text that can be sent as a request parameter.
            encrypted = Base64Util.encode(encryptstr);
            RuntimeContext.writeDebugMsg("SolsavioSDK", "encrypted:"+encrypted);
        }catch (Exception e){
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * Each call returns a new map filled from the static PhoneModel fields and live checks, so
     * callers may add their own keys without affecting others.
     */
    protected Map<String, Object> getBaseMap() {

        Map<String, Object> map = new HashMap<>();
        map.put("baseband", PhoneModel.baseband);
        map.put("device_id", PhoneModel.device_id);
        map.put("device_model", PhoneModel.device_model);
        map.put("device_brand", PhoneModel.device_brand);
        map.put("system_version", PhoneModel.system);
        map.put("oaid",Util.getMSADeviceParams());
        map.put("memory", PhoneModel.memory);
        map.put("cpu_count", PhoneModel.cpu_count);
        map.put("remain_memory", PhoneModel.remain_memory);
        map.put("cpu_name", PhoneModel.processor_model);
        map.put("cpu_max_frequency", PhoneModel.cpu_max_frequency);
        map.put("disk_size", PhoneModel.disk_size);
        map.put("remain_disk_size", PhoneModel.remain_disk_size);
        map.put("resolution", PhoneModel.screen_resolution);
        map.put("network", PhoneModel.network);
        map.put("app_version", PhoneModel.app_version);
        // Appending an empty string sends the boolean as the text "true" or "false".
        map.put("is_simulator", Util.isRunOnEmulator()+"");
        // is_vpn and is_proxy are sent as 0 when the check returns true and 1 when it returns
        // false.
        map.put("is_vpn", NetWorkUtil.checkVPN() ? 0 : 1);
        map.put("is_proxy", NetWorkUtil.isWifiProxy() ? 0 : 1);
        map.put("platform", "GR");
        return map;
    }

    /**
     * The sign is MD5 of the formatted KEY followed by the millisecond time. For time 5000 and
     * appId "42", the hashed text is SIGN_KEY_PREFIX#42#SIGN_KEY_SUFFIX5000. The same time is put
     * in the map so the receiver can rebuild the sign.
     */
    protected Map<String, Object> getSignBaseMap() {

        Map<String, Object> map = new HashMap<>();

        long time = System.currentTimeMillis();
        String appId = GrBaseInfo.getInstance().getAppId();

        map.put("sign", MD5Util.getMD5String(String.format(KEY, appId) + time));
        map.put("time", time);
        map.put("appid", appId);
        return map;
    }

    /**
     * Same as getSignBaseMap, but the time is in whole seconds, so a millisecond value of 5999
     * becomes 5, and 5 is both hashed and sent.
     */
    protected Map<String, Object> getTimeSignBaseMap() {

        Map<String, Object> map = new HashMap<>();

        long time = System.currentTimeMillis() / 1000;
        String appId = GrBaseInfo.getInstance().getAppId();

        map.put("sign", MD5Util.getMD5String(String.format(KEY, appId) + time));
        map.put("time", time);
        map.put("appid", appId);
        return map;
    }
}
