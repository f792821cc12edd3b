/*
 * Exposes account operations (login, switching account, account center, logout, exit, gift codes)
 * and data reporting through a user plugin held in a lazily created singleton. init() loads the
 * plugin from the factory; when that fails it installs GrSimpleDefaultUser instead, and only a
 * real plugin triggers the success result sent to GrSDK. Because of that fallback, the null checks
 * in the other methods matter only when init() has not yet run.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.GrSimpleDefaultUser;
import com.solsavio.sdk.pluginInterface.GRUser;

import org.json.JSONObject;

/**
 * 账号系统插件
 *
 */
public class SolsavioUser {
	private static SolsavioUser instance;
    private GRUser userPlugin;

    private SolsavioUser() {

    }
    
    public void init() {
        this.userPlugin = (GRUser) GrPluginFactory.getInstance().initPlugin(GRUser.PLUGIN_TYPE);
        // A null result is not reported as an error: the default user implementation is installed
        // and no onResult call is made.
        if (null == userPlugin) {
            this.userPlugin = new GrSimpleDefaultUser();
        } else {
            // Notifies the SDK through its result callback that the user plugin loaded, using
            // CODE_INIT_USERPLUGIN_SUCCESS.
            GrSDK.getInstance().onResult(GrCode.CODE_INIT_USERPLUGIN_SUCCESS, "init userPlugin success");
        }
    }

    public static SolsavioUser getInstance() {
        if (null == instance) {
            instance = new SolsavioUser();
        }
        return instance;
    }
    
    public boolean isSupport(String method) {
        if (null == this.userPlugin) {
            return false;
        }
    	
        return this.userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.login();
    }
    
    public void loginAuthResult(GrTokenBean tokenBean) {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.loginAuthResult(tokenBean);
    }

    /**
     * This overload takes a params string and sends it to loginCustom rather than login, so the
     * plugin receives it on a different entry point.
     */
    public void login(String params) {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.loginCustom(params);
    }

    public void switchLogin() {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.switchLogin();
    }

    public void showAccountCenter() {
        if (null == this.userPlugin) {
            return;
        }
        
        this.userPlugin.showAccountCenter();
    }
    
    public void logout() {
        if (null == this.userPlugin) {
            return;
        }
        
        this.userPlugin.logout();
    }

    public void submitExtraData(GrUserExtraData extraData) {
        if (null == this.userPlugin) {
            return;
        }
        
        this.userPlugin.submitExtraData(extraData);
    }

    public void submitMediaData(String eventName, JSONObject jsonObject) {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.submitMediaData(eventName, jsonObject);
    }

    public void reportAgent(GrAgentReportBean agentReportBean) {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.reportAgent(agentReportBean);
    }

    public void exit() {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.exit();
    }

    public void postGiftCode(String codeNo) {
        if (null == this.userPlugin) {
            return;
        }

        this.userPlugin.postGiftCode(codeNo);
    } 

}
