/*
 * Account-center popup that shows the saved account name and the phone-binding and fcm status. It
 * sends taps to the change-password, bind-phone, fcm, agreement, privacy and customer-service
 * dialogs, or starts a logout. getInstance keeps one shared instance and records whether closing
 * should return to the float menu; onDetachedFromWindow clears that instance. Each time the popup
 * attaches while the phone is unbound, it shows a binding reminder at most once per day per
 * account, and the day is stored through SPUtil. Logout results arrive in handleMessage, which
 * hides the progress dialog and closes this popup and the float menu.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;

import java.util.Date;

/**
 * 账号中心弹窗
 */

public class GrHomeDialog extends GrSmallDialog {
    private TextView title;
    private ImageView titleIv;
    private ImageView closeBtn;
    private Button logoutBtn;
    private TextView accountText;
    private RelativeLayout changePwdLayout;
    private RelativeLayout bindPhoneLayout;
    private RelativeLayout fcmLayout;
    private TextView bindPhoenStatus;
    private TextView fcmStatus;
    private TextView accountUserAgreement;
    private TextView accountPrivacyPolicy;
    private TextView accountKf;
    private String account;
    /**
     * Shared instance handed out by getInstance and reset to null in onDetachedFromWindow.
     */
    private static GrHomeDialog instance;

    /**
     * Receives HANDLER_BIND_PHONE from the tip dialog that showTipDialog builds with this handler.
     * It opens the binding dialog and closes the account center. Returning false leaves the
     * message unclaimed.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.HANDLER_BIND_PHONE: {
                    GrBindingPhoneDialog.getInstance(getActivity()).show();
                    GrHomeDialog.this.dismiss();
                    break;
                }
            }
            return false;
        }
    });


    /**
     * The dialog is reused while it lives, but isBack is written to GrDialogConfig on every call,
     * so the latest caller decides where closing leads.
     */
    public static GrHomeDialog getInstance(Activity context, boolean isBack) {
        if (instance == null) {
            instance = new GrHomeDialog(context);
        }
        GrDialogConfig.getInstance().setHomeBack(isBack);
        Log.d("xyy","back: " + isBack);
        return instance;
    }


    public GrHomeDialog(Activity context) {
        super(context);
    }


    /**
     * Uses the same mapping as updata: fcm "1" and "-1" each get a fixed label, and any other
     * value gets the third label and makes the row clickable. The null checks make this do nothing
     * until initView has found the views.
     */
    public void setFcmStatus(){
        if (fcmLayout != null && fcmStatus != null){
            if (UserApi.getInstance().getFcm().equals("1")){
                fcmStatus.setText("已认证");
            }else if (UserApi.getInstance().getFcm().equals("-1")){
                fcmStatus.setText("认证中");
            } else {
                fcmStatus.setText("未认证");
                fcmLayout.setClickable(true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_homepage, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        logoutBtn = (Button) view.findViewById(GrR.id.gr_logout_account);
        accountText = (TextView) view.findViewById(GrR.id.gr_current_account);
        changePwdLayout = (RelativeLayout) view.findViewById(GrR.id.gr_personal_center_changepwd_layout);
        changePwdLayout.setOnClickListener(this);
        bindPhoneLayout = (RelativeLayout) view.findViewById(GrR.id.gr_personal_center_changebindphone_layout);
        bindPhoneLayout.setOnClickListener(this);
        fcmLayout = (RelativeLayout) view.findViewById(GrR.id.gr_personal_center_fcm_layout);
        fcmLayout.setOnClickListener(this);
        bindPhoenStatus = (TextView) view.findViewById(GrR.id.gr_personal_center_changebindphone_status);
        fcmStatus = (TextView) view.findViewById(GrR.id.gr_personal_center_fcm_status);
        accountUserAgreement = (TextView) view.findViewById(GrR.id.gr_account_user_agreement);
        accountUserAgreement.setOnClickListener(this);
        accountPrivacyPolicy = (TextView) view.findViewById(GrR.id.gr_account_privacy_policy);
        accountPrivacyPolicy.setOnClickListener(this);

        // The customer-service entry is looked up only for skin type 3. Otherwise accountKf stays
        // null, and the comparison with it in onClick never matches a clicked view.
        if (SkinUtils.getSkinType() == 3) {
            accountKf = (TextView) view.findViewById(GrR.id.gr_account_kf);
            accountKf.setOnClickListener(this);
        }

        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {
        // The account is cached here because onAttachedToWindow shows it and uses it to build the
        // per-account reminder key.
        account = SPUtil.getString("solsavio_account");
        accountText.setText(account+"");

        if (UserApi.getInstance().getFcm().equals("1")){
            fcmStatus.setText("已认证");
        }else if (UserApi.getInstance().getFcm().equals("-1")){
            fcmStatus.setText("认证中");
        } else {
            fcmStatus.setText("未认证");
            fcmLayout.setClickable(true);
        }

            title.setText("账号");
            titleIv.setImageResource(GrRUtil.drawable("gr_homepage_title"));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        accountText.setText(account+"");
        if (UserApi.getInstance().getBindPhone()) {
            bindPhoenStatus.setText("已绑定");
        } else {
            bindPhoenStatus.setText("未绑定");
            bindPhoneLayout.setClickable(true);
            String historyTime = getSolsavioNotBindLastTime(account);
            // Whole days since the epoch, found by integer division. For example, a moment 19001.4
            // days after the epoch gives 19001.
            long currDate = new Date().getTime()/DateUtils.DAY_IN_MILLIS;
            // An empty stored day means no reminder has been recorded for this account yet, so
            // today is stored and the tip shows. Otherwise the tip shows only when today is later
            // than the stored day. For example, stored 19000 and today 19001 gives 1, so the
            // stored day becomes 19001 and the tip shows; attaching again on 19001 gives 0 and
            // shows nothing.
            if (!historyTime.equals("")){
                Long bindingPhoneDate = Long.valueOf(currDate) - Long.valueOf(historyTime);
                if (bindingPhoneDate > 0) {
                    setSolsavioNotBindLastTime(account, currDate+"");
                    showTipDialog(getActivity(), "您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！", 0);
                }
            }else {
                setSolsavioNotBindLastTime(account, currDate+"");
                showTipDialog(getActivity(), "您的账号尚未绑定手机，忘记密码或者被盗时将无法通过手机找回密码！", 0);
            }
        }
    }

    /**
     * Passes handler so the tip can post HANDLER_BIND_PHONE back here, then reports behavior code
     * 19.
     */
    private void showTipDialog(final Activity context ,String msg, int type){
        new GrTipDialog(context,msg,handler,type).show();
        BaseApi.getInstance().uploadSDKBehavior(19);
    }

    /**
     * The key includes the account, so each account keeps its own last reminder day as a decimal
     * day count.
     */
    private void setSolsavioNotBindLastTime(String user,String time) {
            SPUtil.share("solsavio_not_bind_last_time_" + user, time);

    }

    private String getSolsavioNotBindLastTime(String user) {

        return SPUtil.getString("solsavio_not_bind_last_time_" + user);
    }

    @Override
    public void onClick(View v) {
        if (v == closeBtn) {
            if (instance != null) {
                instance.dismiss();
            }
            Log.d("xyy","instance.back: "+ GrDialogConfig.getInstance().isHomeBack());
            // Uses the flag from the latest getInstance call; when it is set, closing reopens the
            // float menu instead of only dismissing.
            if (GrDialogConfig.getInstance().isHomeBack()) {
            GrFloatMenuDialog.getInstance(getActivity()).show();
            }
        } else if (v == logoutBtn) {
            BaseApi.getInstance().uploadSDKBehavior(30);
            // The progress dialog stays up until handleMessage receives LOGOUT_ACCOUNT_SUCCESS or
            // LOGOUT_ACCOUNT_FAIL.
            DialogHelper.showProgressDialog(getActivity(), "正在切换账号，请稍后...");
            SolsavioControl.getInstance().logout();
        } else if (v == changePwdLayout) {
            BaseApi.getInstance().uploadSDKBehavior(20);
            // With a bound phone, the forget-password dialog opens; without one, the
            // change-password dialog opens. In both cases the account center then closes.
            if (UserApi.getInstance().getBindPhone()){
                new GrHomeForgetPwdDialog(getActivity()).show();
            } else {
                GrChangePwdDialog.getInstance(getActivity()).show();
            }
            this.dismiss();
        } else if (v == bindPhoneLayout) {
            if (UserApi.getInstance().getBindPhone()) {
                ToastUtils.toastShow("已绑定");
            } else {
                BaseApi.getInstance().uploadSDKBehavior(23);
                GrBindingPhoneDialog.getInstance(getActivity()).show();
                this.dismiss();
            }
        } else if (v == fcmLayout) {
            // Checks the same fcm values as setFcmStatus: "1" and "-1" only show a toast, and any
            // other value opens GrFcmDialog and closes this popup.
            if (UserApi.getInstance().getFcm().equals("1")) {
                ToastUtils.toastShow("已认证");
            } else if (UserApi.getInstance().getFcm().equals("-1")) {
                ToastUtils.toastShow("认证中");
            } else {
                BaseApi.getInstance().uploadSDKBehavior(27);
                new GrFcmDialog(getActivity(),0).show();
                this.dismiss();
            }
        } else if (v == accountUserAgreement) {
                // The agreement view opens GrRegisterAgreementDialog with type 1 and the privacy
                // view opens it with type 2. Neither closes the account center.
                new GrRegisterAgreementDialog(getActivity(), 1, null).show();
        }else if (v == accountPrivacyPolicy){
                new GrRegisterAgreementDialog(getActivity(),2,null).show();
        } else if (v == accountKf) {
            GrKeFuDialog.getInstance(getActivity(), 3).show();
            this.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Reports behavior code 18 each time the account center is shown.
        BaseApi.getInstance().uploadSDKBehavior(18);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the shared instance makes the next getInstance build a fresh dialog.
        instance = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage uiMessage) {
        switch (uiMessage.getId()) {
            case GrCode.BIND_SUCCESS: {
                bindPhoenStatus.setText("已绑定");
                break;
            }
            case GrCode.LOGOUT_ACCOUNT_FAIL:
            case GrCode.LOGOUT_ACCOUNT_SUCCESS: {
                LogUtil.i("homePage logout : " + uiMessage.getId());
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise, so the dialog and view work always happens on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideProgressDialog();
                        // Only a successful logout without third-party support broadcasts
                        // LOGOUT_ACCOUNT_CONNECT_SUCCESS and removes the float view. A failed
                        // logout still hides the progress dialog and closes both dialogs.
                        if (uiMessage.getId() == GrCode.LOGOUT_ACCOUNT_SUCCESS && !BaseConnectSDK.getInstance().isSupportThird()) {
                            UiMessageUtils.getInstance().send(GrCode.LOGOUT_ACCOUNT_CONNECT_SUCCESS);
                            GrFloatView.getInstance().onDestroyFloatView();
                        }
                        // Checks the static field, which is null once this dialog has detached.
                        if (GrHomeDialog.instance != null) {
                            GrHomeDialog.instance.dismiss();
                        }
                        if (GrFloatMenuDialog.getInstance(getActivity()) != null) {
                            GrFloatMenuDialog.getInstance(getActivity()).dismiss();
                        }
                    }
                });
                break;
            }
        }
    }
}
