/*
 * Contract for the user plugin, which runs the account flow. It covers login, including a custom
 * variant, plus logout, switch-login, exit and real-name registration. The login result arrives as
 * a GrTokenBean through loginAuthResult. Extra role or media data, agent reports, gift codes and
 * anti-addiction queries are also submitted through it, and showAccountCenter returns whether the
 * account center was shown.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;

import org.json.JSONObject;

public interface GRUser extends GRPlugin {
    final static int PLUGIN_TYPE = 1;

    public void login();

    public void loginCustom(String loginCustom);

    public void reportAgent(GrAgentReportBean grAgentReportBean);

    public void logout();

    public void loginAuthResult(GrTokenBean bean);

    public void exit();

    public void realNameRegister();

    public void switchLogin();

    public void submitExtraData(GrUserExtraData extraData);

    public void submitMediaData(String type,JSONObject jsonObject);

    public void queryAntiAddiction();

    public void postGiftCode(String code);

    public boolean showAccountCenter();
}
