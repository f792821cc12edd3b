/*
 * Turns JavaScript calls from a WebView into GrAPI SDK actions. Most JavaScript-facing methods
 * build a bean or string from their arguments and put it in a Message tagged with one of the int
 * codes. They send it to a WeakHandler on the main looper, whose callback switches on the code to
 * call GrAPI or start GrOnlineServiceActivity. The no-argument pay, grSetMusic and grSDKVersion
 * act on the caller's thread instead. One MediaPlayer field holds looping background music:
 * initMediaPlayer releases any earlier player first, and stopMusic sets the field to null so
 * pauseMusic and startMusic then do nothing. A failed parse is caught and printed, so no message
 * is sent.
 */
package com.solsavio.sdk.interfaces;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GamePlayerBean;
import com.solsavio.sdk.bean.GrMusic;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.net.reflection.ReflectionUtils;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;

import org.json.JSONObject;

public class WebViewJsInterfaceImp implements WebViewJsInterface {

    private Activity activity;

    /**
     * Message codes read by handleMessage; each must stay distinct, since the switch picks its
     * branch by this value alone.
     */
    private final int GRPAY = 0;
    private final int GRSUBMITEXTENDDATA = 1;
    private final int GRLOGIN = 2;
    private final int GRLOGOUT = 3;
    private final int GRGAMEPLAYERINFO = 4;
    private final int GRAUTOLOGINFAIL = 5;
    private final int GRQQONLINE = 6;
    private final int GR53ONLINE = 7;
    private final int GR_SUBMIT_MEDIA_EVENT = 8;

    /**
     * Null whenever no music is loaded, and every music method checks for null before using it.
     */
    private MediaPlayer mediaPlayer;

    public WebViewJsInterfaceImp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bound to the main looper, so SDK calls and startActivity run on the UI thread whatever
     * thread the JavaScript call arrived on.
     */
    @SuppressLint("HandlerLeak")
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GRPAY:
                    GrAPI.getInstance().grPay(activity, (GrPayParams) msg.obj);
                    break;
                case GRSUBMITEXTENDDATA:
                    GrUserExtraData data = (GrUserExtraData) msg.obj;
                    // A null payload is logged and dropped rather than passed on to
                    // grSubmitExtendData.
                    if (data == null) {
                        LogUtil.i("extraData为空，请检查空值");
                        return false;
                    }
                    GrAPI.getInstance().grSubmitExtendData(activity, data);
                    break;
                case GRLOGIN:
                    // Login starts only while the stored flag GR_COM_PLATFORM_SUCCESS is false;
                    // once it is true, further grLogin calls from the page do nothing here.
                    if (!SPUtil.getBoolValue("GR_COM_PLATFORM_SUCCESS")) {
                        GrAPI.getInstance().grLogin(activity);
                    }
                    break;
                // Unlike GRLOGIN, this ignores the stored flag: it shows the login-failed toast
                // and always starts a fresh login.
                case GRAUTOLOGINFAIL:
                    ToastUtils.toastShow(activity, GrRUtil.string("gr_loginfail"));
                    GrAPI.getInstance().grLogin(activity);
                    break;
                case GRLOGOUT:
                    GrAPI.getInstance().grLogout(activity);
                    break;
                case GRGAMEPLAYERINFO:
                    // Each field has "" appended, so a null field arrives as the text "null". The
                    // server id stored by playerInfo is not among the values passed.
                    GrAPI.getInstance().grSetGamePlayerInfo(
                            ((GamePlayerBean) msg.obj).getRoleId() + "",
                            ((GamePlayerBean) msg.obj).getRoleName() + "",
                            ((GamePlayerBean) msg.obj).getServerName() + ""
                    );
                    break;
                case GRQQONLINE:
                    // The QQ page opens only when a QQ client is installed; otherwise the user is
                    // told to install it.
                    if (AppUtils.isQQClientAvailable(activity)) {
                        Intent intent = new Intent(activity, GrOnlineServiceActivity.class);
                        intent.putExtra("qqUrl", (String) msg.obj);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.toastShow(activity, GrRUtil.string("gr_install_qq"));
                    }
                    break;
                case GR53ONLINE:
                    // No client check here: the URL is always handed to GrOnlineServiceActivity
                    // under the key "53Url".
                    Intent intent = new Intent(activity, GrOnlineServiceActivity.class);
                    intent.putExtra("53Url", (String) msg.obj);
                    activity.startActivity(intent);
                    break;
                case GR_SUBMIT_MEDIA_EVENT:
                    if(msg.obj != null) {
                        try {
                            // Splits the text joined in grSubmitMediaEvent. For example,
                            // "level_up" and {"lv":3} arrive as level_up_solsavio_media_{"lv":3}
                            // and split into exactly two parts. If either part contains the
                            // separator, or the JSON is empty (the trailing empty part is
                            // dropped), the length is not 2 and only a log line is written.
                            String[] eventParts = ((String) msg.obj).split("_solsavio_media_");
                            if(eventParts != null && eventParts.length == 2) {
                                GrAPI.getInstance().grSubmitMediaEvent(eventParts[0], new JSONObject(eventParts[1]));
                            }else {
                                LogUtil.e("media event parsing failed");
                            }
                        }catch (Exception e) {
                            // Also catches the JSONException thrown when the second part is not a
                            // valid JSON object.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Sends a fixed sample order straight to grPay on the calling thread, without the handler. The
     * extension is the current time in milliseconds, so each call carries a different value.
     */
    @JavascriptInterface
    public void pay() {
        GrPayParams params = new GrPayParams();
        params.setBuyNum(1);
        params.setCoinNum(100);
        params.setExtension(System.currentTimeMillis() + "");
        params.setPrice(1);
        params.setProductId("1");
        params.setProductName("元宝");
        params.setProductDesc("购买100元宝");
        params.setRoleId("1");
        params.setRoleLevel(1);
        params.setRoleName("测试角色名");
        params.setServerId("1");
        params.setServerName("测试");
        params.setVip("vip1");
        GrAPI.getInstance().grPay(activity, params);
    }

    @JavascriptInterface
    public void pay(String jsonString) {
        try {
            // Maps the JSON onto GrPayParams by reflection. If parsing throws, the exception is
            // printed and no payment message is sent.
            GrPayParams params = (GrPayParams) JsonUtility.createStrongObjectFromJSON(
                    ReflectionUtils.discoverType(GrPayParams.class),
                    jsonString);
            Message msg = new Message();
            msg.what = GRPAY;
            msg.obj = params;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void pay(String buyNum, String coinNum, String extension, String price, String productId, String productName, String productDesc, String roleId, String roleLevel, String roleName, String serverId, String serverName, String vip) {
        try {
            GrPayParams params = new GrPayParams();
            // Integer.valueOf throws NumberFormatException for null or non-numeric text, and that
            // drops the whole payment. Only that exception is caught here, and the message is sent
            // only after all four numeric fields have parsed.
            params.setBuyNum(Integer.valueOf(buyNum));
            params.setCoinNum(Integer.valueOf(coinNum));
            // Appending "" turns a null string argument into the text "null" instead of leaving
            // the field null.
            params.setExtension(extension + "");
            params.setPrice(Integer.valueOf(price));
            params.setProductId(productId + "");
            params.setProductName(productName + "");
            params.setProductDesc(productDesc + "");
            params.setRoleId(roleId + "");
            params.setRoleLevel(Integer.valueOf(roleLevel));
            params.setRoleName(roleName + "");
            params.setServerId(serverId + "");
            params.setServerName(serverName + "");
            params.setVip(vip + "");
            Message msg = new Message();
            msg.what = GRPAY;
            msg.obj = params;
            handler.sendMessage(msg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    @Override
    public void playerInfo(String roleId, String roleName, String serverId, String serverName) {
        // Nothing is parsed here, so the message is always sent, even when arguments are null.
        GamePlayerBean gamePlayerBean = new GamePlayerBean();
        gamePlayerBean.setRoleId(roleId);
        gamePlayerBean.setRoleName(roleName);
        gamePlayerBean.setServerId(serverId);
        gamePlayerBean.setServerName(serverName);
        Message msg = new Message();
        msg.what = GRGAMEPLAYERINFO;
        msg.obj = gamePlayerBean;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    @Override
    public void grSubmitExtendData(String dataType, String serverID, String serverName, String roleName, String roleLevel, String roleID, String moneyNum, String roleCreateTime, String guildId, String guildName, String guildLevel, String guildLeader, String power, String professionid, String profession, String gender, String professionroleid, String professionrolename, String vip, String money, String orderId) {
        // Logs every argument at error level before any parsing, so the values still show in the
        // log when a later conversion fails.
        Log.e("solsavio", "GRUserExtraData [dataType=" + dataType + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleCreateTime=" + roleCreateTime + ", serverID=" + serverID
                + ", serverName=" + serverName + ", orderId=" + orderId + ", money=" + money + ", moneyNum=" + moneyNum
                + ", guildId=" + guildId + ", guildName=" + guildName + ", guildLevel=" + guildLevel
                + ", guildLeader=" + guildLeader + ", professionid=" + professionid + ", profession=" + profession
                + ", gender=" + gender + ", professionroleid=" + professionroleid + ", professionrolename="
                + professionrolename + ", power=" + power + ", vip=" + vip + "]");
        GrUserExtraData data = new GrUserExtraData();
        try {
            // The numeric fields dataType, roleCreateTime, power, professionid, professionroleid,
            // vip and money must all parse. One bad value goes to the catch block, and nothing is
            // submitted.
            data.setDataType(Integer.valueOf(dataType));
            data.setServerID(serverID + "");
            data.setServerName(serverName + "");
            data.setRoleName(roleName + "");
            data.setRoleLevel(roleLevel + "");
            data.setRoleID(roleID + "");
            data.setMoneyNum(moneyNum + "");
            data.setRoleCreateTime(Long.valueOf(roleCreateTime));
            data.setGuildId(guildId + "");
            data.setGuildName(guildName + "");
            data.setGuildLevel(guildLevel + "");
            data.setGuildLeader(guildLeader + "");
            data.setPower(Long.valueOf(power));
            data.setProfessionid(Integer.valueOf(professionid));
            data.setProfession(profession + "");
            data.setGender(gender + "");
            data.setProfessionroleid(Integer.valueOf(professionroleid));
            data.setProfessionrolename(professionrolename + "");
            data.setVip(Integer.valueOf(vip));
            data.setMoney(Integer.valueOf(money));
            data.setOrderId(orderId + "");
            Message msg = new Message();
            msg.what = GRSUBMITEXTENDDATA;
            msg.obj = data;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void grSubmitExtendData(String json) {
        try {
            // Any exception from parsing skips the send. A null result would still be sent and
            // then stopped by the null check in handleMessage.
            GrUserExtraData data = (GrUserExtraData) JsonUtility.createStrongObjectFromJSON(
                    ReflectionUtils.discoverType(GrUserExtraData.class),
                    json);
            Message msg = new Message();
            msg.what = GRSUBMITEXTENDDATA;
            msg.obj = data;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件名与 json 用 "_solsavio_media_" 拼接，在主线程中再拆开上报
     */
    @JavascriptInterface
    public void grSubmitMediaEvent(String eventName, String json) {
        try {
            LogUtil.e("submitMediaEvent event : " + eventName + ", json : " + json);
            Message msg = new Message();
            msg.what = GR_SUBMIT_MEDIA_EVENT;
            // Both values travel in one string because msg.obj holds a single object. A null event
            // name becomes the text "null".
            msg.obj = eventName + "_solsavio_media_" + json;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    @Override
    public void grQQOnline(String url) {
        Message msg = new Message();
        msg.what = GRQQONLINE;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    @Override
    public void gr53Online(String url) {
        Message msg = new Message();
        msg.what = GR53ONLINE;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    @Override
    public void grLogin() {
        // No payload; the handler decides whether to log in from the stored flag.
        Message msg = new Message();
        msg.what = GRLOGIN;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    @Override
    public void grReLogin() {
        Message msg = new Message();
        // Sent under the auto-login-failure code, so the user sees a failure toast before login
        // starts again.
        msg.what = GRAUTOLOGINFAIL;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    @Override
    public void grLogout() {
        Message msg = new Message();
        msg.what = GRLOGOUT;
        handler.sendMessage(msg);
    }

    /**
     * @param json {
     *             'action':'open'  //open 播放，其他值 关闭
     *             }
     */
    @JavascriptInterface
    public void grSetMusic(String json) {
        // Any action other than "open" stops the music, including a missing action. If music is
        // null, the NullPointerException is caught and printed.
        try {
            LogUtil.d(" Music : " + json);
            GrMusic music = (GrMusic) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(
                    GrMusic.class), json);
            if ("open".equals(music.getAction())) {
                initMediaPlayer();
            } else {
                stopMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Not exposed to JavaScript. Does nothing when no player exists or it is already paused.
     */
    public void pauseMusic() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes a paused player. After stopMusic the field is null, so this does nothing until
     * initMediaPlayer creates a new player.
     */
    public void startMusic() {
        try {
            if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMusic() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                // After release the player cannot be used again. Setting the field to null keeps
                // pauseMusic and startMusic from calling a released player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMediaPlayer() {
        try {
            // Releases any current player first, so repeated "open" actions never leave two
            // players running or an unreleased one behind.
            stopMusic();
            // MediaPlayer.create returns null if it fails. The following setLooping call then
            // throws, the catch block prints it, and the field stays null.
            mediaPlayer = MediaPlayer.create(activity,
                    GrR.raw.main_theme);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public String grSDKVersion() {
        // Returns the version straight to the JavaScript caller instead of posting to the handler;
        // the value is read twice, once for the log and once to return.
        Log.e("solsavio", "grSDKVersion ： " + GrControlCenter.getInstance().getVersion());
        return GrControlCenter.getInstance().getVersion();
    }
}
