/*
 * Runs the SDK login flow as a singleton that also serves as the HttpCallBack for the requests it
 * starts. login() opens a progress dialog and sends two requests: one for the history accounts and
 * one for the coin rate. onResponse and onFailure then branch on the request id. The history
 * result is kept in a field and decides between a silent login with the stored credentials and a
 * login dialog prefilled from a merged account list. startLogin and startAutoLogin turn a
 * LoginReturn into an int code and save the credentials on success, and the final codes reach
 * listeners through UiMessageUtils.send. saveHistoryAccount keeps the comma-separated
 * "history_account" preference that changeList merges into the dialog list.
 */
package com.solsavio.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.HistoryLoginResult;
import com.solsavio.sdk.bean.LoginBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrLoginDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.pluginInterface.GRControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.UiMessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主要功能:sdk控制中心
 */

public class GrControlCenter implements HttpCallBack ,GRControl {
    /**
     * Created lazily by getInstance and then reused, so the cached history result below lives as
     * long as the process.
     */
    private static  GrControlCenter instance = null;

    private WeakHandler fcmHandler = null;

    public static GrControlCenter getInstance() {
        if (instance == null) {
            instance = new GrControlCenter();
        }

        return instance;
    }

    /**
     * Only checks that the app id and app key in GrBaseInfo are present: either one empty gives
     * -5, otherwise 0.
     */
    public int inital() {
        String appId = GrBaseInfo.getInstance().getAppId();
        String appKey = GrBaseInfo.getInstance().getAppKey();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return -5;
        }
        return 0;
    }

    /**
     * The two requests are sent back to back and may answer in either order. Only the history
     * answer closes the progress dialog and moves the flow on; the coin answer only caches coin
     * info.
     */
    public void login() {
        LogUtil.i("GrControlCenter login");
        GrFloatView.getInstance().onDestroyFloatView();//确保调用login方法时将FloatView隐藏

        //初始化登录进度框
        DialogHelper.hideProgressDialog();
        DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), GrR.style.gr_LoginDialog,
                "检测账号");
        //获取历史成功登录过的用户
        LoginService.getInstance().getHistoryAccount(Constants.HISTORY_ACCOUNTS, this);
        //检查游戏币信息
        SystemService.getInstance().getGameCoinInfo(Constants.COIN_RATE, this);
    }


    @Override
    public void logout() {
        // The outcome comes back under LOGOUT and is mapped to a UI message in onResponse or
        // onFailure.
        LoginService.getInstance().logout(Constants.LOGOUT, this);
    }

    @Override
    public void registerSuccess(Context context, String account, String password) {
        // Logs in with the newly registered credentials as AUTO_LOGIN, so onResponse hides the
        // progress dialog before reporting the code.
        startAutoLogin(context, Constants.AUTO_LOGIN, account, password, this);
    }


    /**
     * 登录回调
     * @param result
     */
    private void loginResult(int result) {
        LogUtil.i("GrControlCenter loginResult result : " + result);
        // The result is not returned to a caller; it is sent as a message id that UiMessageUtils
        // listeners react to.
        UiMessageUtils.getInstance().send(result);
    }

    /**
     * 登出回调
     * @param result
     */
    private void logoutResult(int result) {
        LogUtil.i("GrControlCenter logoutResult result : " + result);
        UiMessageUtils.getInstance().send(result);
    }

    /**
     * 退出和结束游戏
     */
    @Override
    public void sdkExit(Activity activity) {
        GrConnectSDK.getInstance().sdkExit(activity);
    }

    @Override
    public void sdkExit(Activity activity, int type) {
        GrConnectSDK.getInstance().sdkExit(activity,type);
    }

    /**
     * The last successful history answer, replayed by callbackLoginDialog. It stays null until one
     * arrives, and a failed history request leaves any earlier value in place.
     */
    private HistoryLoginResult historyLoginResult;

    /**
     * Checks run in this order: a null result gives an empty dialog; a true "solsavio_login" flag
     * logs in silently with the stored account; a first entry with a non-empty user name opens the
     * dialog with the history; anything else gives an empty dialog.
     */
    private void historyLoginResult(Activity activity, HistoryLoginResult historyLoginResult) {

        DialogHelper.hideProgressDialog();

        LogUtil.i("historyLoginResult result : " + historyLoginResult);

        if (historyLoginResult == null) {
            createLoginDialog(activity,null);
        } else {

            List<LoginBean> historyList = historyLoginResult.getData();
            LoginBean loginBean = getLastLoginInfo(historyList);
            if(SPUtil.getBoolValue("solsavio_login")){
                // The stored password is the 32-character form saved by an earlier success, so
                // startLogin's length check keeps it as is instead of hashing it again.
                startLogin(GrSDK.getInstance().getContext(), Constants.START_LOGIN, SPUtil.getString("solsavio_account"), SPUtil.getString("solsavio_password"), GrControlCenter.this);
            }else  if (null != loginBean && !TextUtils.isEmpty(loginBean.getU())) {
                createLoginDialog(activity,historyList);
            }else{
                LogUtil.i("historyLoginResult is 0");
                createLoginDialog(activity,null);
            }
        }
    }

    @Override
    public void onResponse(int requestId, Object object) {
        // The object's type depends on the request id: an Integer code for the login and logout
        // ids, HistoryLoginResult for history, and CoinInfo for the coin rate.
        switch (requestId) {
            case Constants.START_LOGIN:
                loginResult((int) object);
                break;
            case Constants.AUTO_LOGIN:
                // Only AUTO_LOGIN closes the progress dialog here, because START_LOGIN is reached
                // from historyLoginResult, which already closed it.
                DialogHelper.hideProgressDialog();
                loginResult((int) object);
                break;
            case Constants.LOGOUT:
                logoutResult((int) object);
                break;
            case Constants.HISTORY_ACCOUNTS:
                // Cached before it is handled so that callbackLoginDialog can replay it without a
                // new request.
                historyLoginResult = (HistoryLoginResult) object;
                historyLoginResult(GrSDK.getInstance().getContext(),historyLoginResult);
                break;
            case Constants.COIN_RATE:
                CoinInfo coinInfo = (CoinInfo) object;
                // Coin info is saved only when ret is 1; any other answer keeps what was saved
                // before.
                if (coinInfo != null && coinInfo.getRet() == 1) {
                    LogUtil.d("CoinInfo:" + coinInfo);
                    SPUtil.setCoinInfo(coinInfo);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String errMsg) {
        switch (requestId) {
            case Constants.START_LOGIN:
                loginResult(GrCode.GR_COM_PLATFORM_ERROR_LOGIN_FAIL);
                break;
            case Constants.AUTO_LOGIN:
                DialogHelper.hideProgressDialog();
                loginResult(GrCode.GR_COM_PLATFORM_ERROR_LOGIN_FAIL);
                break;
            case Constants.LOGOUT:
                logoutResult(GrCode.LOGOUT_ACCOUNT_FAIL);
                break;
            case Constants.HISTORY_ACCOUNTS:
                // A failed history request is handled like an empty history: the progress dialog
                // closes and an empty login dialog opens.
                historyLoginResult(GrSDK.getInstance().getContext(), null);
                break;
            case Constants.COIN_RATE:
                break;
        }
    }

    @Override
    public void callbackLoginDialog(Activity activity) {
        // Replays the cached history if there is one; otherwise it restarts the whole login, which
        // sends both requests again.
        if(historyLoginResult != null){
            historyLoginResult(activity,historyLoginResult);
        }else{
            login();
        }
    }
    /**
     * 返回最新一次登录的信息
     *
     * @param historyList
     * @return
     */
    private LoginBean getLastLoginInfo(List<LoginBean> historyList) {

        // Returns a new empty LoginBean instead of null for a null or empty list, so callers can
        // call getU safely. historyLoginResult then treats the empty user name as no history.
        LoginBean loginBean = new LoginBean();
        if (historyList != null && historyList.size() > 0) {
            loginBean = historyList.get(0);
        }
        return loginBean;
    }

    /**
     * Prefills the fields with the first history entry and fills the drop-down list with the
     * merged list from changeList; a null history leaves an empty bean's values in the fields.
     */
    public void  createLoginDialog(Activity activity,List<LoginBean> historyList){
        GrLoginDialog loginDialog = GrLoginDialog.getInstance(activity);
        List<LoginBean> loginBeanList=changeList(historyList);
        LoginBean loginBean = new LoginBean();
        if (historyList != null && historyList.size() > 0) {
            loginBean = historyList.get(0);
        }
        loginDialog.setAccountText(loginBean.getU());
        loginDialog.setPasswordText(loginBean.getP());
        loginDialog.setList(loginBeanList);
        loginDialog.show();
    }
    /**
     * 混合history_account的账号和服务器接口登录历史记录的账号
     * @param list
     * @return
     */
    private List<LoginBean> changeList(List<LoginBean> list){
        // Comma-separated user names written by saveHistoryAccount, newest first.
        String account=SPUtil.getString("history_account");
        List<LoginBean> loginBeanList=new ArrayList<>();
        if(!TextUtils.isEmpty(account)){
            List<String> accountList=new ArrayList<>();
            if(account.contains(",")){
                accountList = Arrays.asList(account.split(","));
            }else{
                accountList.add(account);
            }
            // With no server list, each locally saved name becomes a bean with only its user name
            // set.
            if(list==null||list.size()<0){
                for(String str:accountList){
                    LoginBean loginBean=new LoginBean ();
                    loginBean.setU(str);
                    loginBeanList.add(loginBean);
                }
            }else{
                // Server entries come first, then local names not already among them, while the
                // list holds fewer than 14. For example, 12 server entries plus new local names a,
                // b and c give 14 entries ending in a and b.
                if(list.size()<14){
                    loginBeanList.addAll(list);
                    List<String> accountList1=new ArrayList<>();
                    for(LoginBean loginBean:list){
                        accountList1.add(loginBean.getU());
                    }
                    for(String str:accountList){
                        if(!accountList1.contains(str)&&loginBeanList.size()<14){
                            LoginBean loginBean=new LoginBean ();
                            loginBean.setU(str);
                            loginBeanList.add(loginBean);
                        }
                    }
                }
            }
        }else if(list!=null){
            // With no local names, the server list is copied as is, with no 14-entry limit.
            loginBeanList.addAll(list);
        }
        return loginBeanList;
    }

    /**
     * 保存成功登录的账号
     */
    public void saveHistoryAccount(){
        // Puts the current session's user name in front of the stored list unless it is already
        // there. For example, stored "b,c" with user "a" becomes "a,b,c", while user "b" leaves it
        // as it is. The list has no length limit here.
        String account= GrBaseInfo.getInstance().getSessionObj().getUname();
        String oldaccount=SPUtil.getString("history_account");
        StringBuilder sb=new StringBuilder();
        String newAccount=null;
        if(!TextUtils.isEmpty(account)){
            if(!TextUtils.isEmpty(oldaccount)){
                if(!Arrays.asList(oldaccount.split(",")).contains(account))
                    newAccount=sb.append(account).append(",").append(oldaccount).toString();
            }else{
                newAccount=sb.append(account).toString();
            }
            if(newAccount!=null)
                SPUtil.share("history_account",newAccount);
        }
    }
    /************************登录操作处理******************************/
    public void startLogin(Context context, int requestId, final String account,final String password, final HttpCallBack httpCallBack) {
        // The caller always gets an int code through onResponse, even for a rejected login:
        // LOGIN_SUCCESS, -999 for a null answer, -997 for error -5, -996 for error -2, and -998
        // otherwise. onFailure is used only for a transport failure or an exception while handling
        // the answer.
        LoginService.getInstance().login(context, requestId, account, password, new HttpCallBack() {
            @Override
            public void onResponse(int requestId, Object object) {
                try {
                    int ret = -998;///登录返回失败;
                    LoginReturn loginRet = (LoginReturn) object;
                    // setSessionObj receives the raw answer, null or failed ones included;
                    // startAutoLogin stores only successful answers.
                    GrBaseInfo.getInstance().setSessionObj(loginRet);
                    if (loginRet == null) {
                        ret = -999;///登录返回为空;
                    } else {
                        if (loginRet.getRet() == 1) {        //说明登陆成功
                            SPUtil.share("solsavio_account", account);
                            // A 32-character password is saved unchanged and any other length is
                            // saved as MD5Util.getMD5String's result, so the saved value passes
                            // the same check when it is replayed later.
                            SPUtil.share("solsavio_password", password.length() == 32 ? password : MD5Util.getMD5String(password));
                            GrSDK.getInstance().setH5AutoLoginStatus(true);
                            if (loginRet.getHidewindow() == 0) { //浮动窗口  0显示 1 隐藏
                                // The context must be an Activity; otherwise the cast throws
                                // inside the try block and the caller gets onFailure.
                                GrFloatView.getInstance().startFloatView((Activity) context);
                            }
                            ret = GrCode.LOGIN_SUCCESS;////登录成功;
                        } else {        //说明登陆失败
                            if (loginRet.getError() == -5) {
                                GrSDK.getInstance().setH5AutoLoginStatus(false);
                                ret = -997;///自动登录失败;(服务器返回密码错误);
                            } else if (loginRet.getError() == -2) {
                                GrSDK.getInstance().setH5AutoLoginStatus(false);
                                ret = -996;///自动登录失败;(服务器返回用户不存在);
                            } else {
                                GrSDK.getInstance().setH5AutoLoginStatus(false);
                                ret = -998;///登录失败(参数错误);,可能原因(密码有空格);
                            }
                        }
                    }
                    httpCallBack.onResponse(requestId, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the answer, such as a failed cast, is passed on
                    // as onFailure with the exception's message.
                    httpCallBack.onFailure(requestId, e.getMessage());
                }
            }

            @Override
            public void onFailure(int requestId, String errMsg) {
                httpCallBack.onFailure(requestId, errMsg);
            }

            @Override
            public void onFinish(int requestId) {
                HttpCallBack.super.onFinish(requestId);
            }
        });
    }

    /**
     * Sends the same login request as startLogin but maps the answer more coarsely: success gives
     * LOGIN_SUCCESS, error -5 gives -5, and everything else, null included, gives
     * GR_COM_PLATFORM_ERROR_LOGIN_FAIL. It does not change the H5 auto-login status.
     */
    public void startAutoLogin(Context context, int requestId, final String account,final String password, final HttpCallBack httpCallBack) {
        LoginService.getInstance().login(context, requestId, account, password, new HttpCallBack() {
            @Override
            public void onResponse(int requestId, Object object) {
                try {
                    int ret = GrCode.GR_COM_PLATFORM_ERROR_LOGIN_FAIL;///登录失败;
                    LoginReturn loginRet = (LoginReturn) object;
                    if (loginRet == null) {
                        ret = GrCode.GR_COM_PLATFORM_ERROR_LOGIN_FAIL;///登录返回为空;
                    } else {
                        if (loginRet.getRet() == 1) {        //说明登陆成功
                            GrBaseInfo.getInstance().setSessionObj(loginRet);
                            ret = GrCode.LOGIN_SUCCESS;////登录成功;
                            SPUtil.share("solsavio_account", account);
                            SPUtil.share("solsavio_password", password.length() == 32 ? password : MD5Util.getMD5String(password));
                            if (loginRet.getHidewindow() == 0) { //浮动窗口  0显示 1 隐藏
                                GrFloatView.getInstance().startFloatView((Activity) context);
                            }
                        } else {        //说明登陆失败
                            if (loginRet.getError() == -5) {
                                ret = -5;///登录失败(用户帐号错误),需要跳转到登录页面;
                            }
                        }
                    }
                    httpCallBack.onResponse(requestId, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpCallBack.onFailure(requestId, e.getMessage());
                }
            }

            @Override
            public void onFailure(int requestId, String errMsg) {
                httpCallBack.onFailure(requestId, errMsg);
            }

            @Override
            public void onFinish(int requestId) {
                HttpCallBack.super.onFinish(requestId);
            }
        });
    }
    /************************登录操作处理******************************/

    @Override
    public boolean isSupportMethod(String method) {
        // Reports every method name as supported.
        return true;
    }


    @Override
    public void onFinish(int requestId) {
        HttpCallBack.super.onFinish(requestId);
    }

    public String getVersion() {
        return "2.5.8";
    }
}
