/*
 * Runs the forgot-password step that checks an SMS code for the signed-in user. updata copies the
 * user's name and phone into SPUtil and shows them in locked fields. phoneBtn checks the input,
 * starts a 60-second countdown and asks for a code (type 1). confirmBtn sends the typed code for
 * checking (type 2). Both requests share the isChanging guard and come back through onResponse or
 * onFailure. A passed check saves account, phone and code, opens GrHomeSetPwdDialog and closes
 * this dialog with dismissType 1, so the home dialog is not reopened.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.lang.ref.WeakReference;

/**
 * 描述：找回密码
 */

public class GrHomeForgetPwdDialog extends GrSmallDialog implements HttpCallBack {
    private EditText accountEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView confirmBtn;
    private TextView phoneBtn;
    private ImageView backBtn;
    private TextView title;
    private ImageView titleIv;

    private TextView onlineServiceBtn;

    public GrHomeForgetPwdDialog(Activity context) {
        super(context);
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        // The window animation is set before the layout is inflated and returned.
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return inflater.inflate(GrR.layout.gr_forgetpwd, null);
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        onlineServiceBtn = view.findViewById(GrR.id.gr_online_service_forgetpwd);
        accountEdit = view.findViewById(GrR.id.gr_forgetpwd_account_dialog);
        phoneEdit = view.findViewById(GrR.id.gr_forgetpwd_phone_dialog);
        codeEdit = view.findViewById(GrR.id.gr_code_forgetpwd_dialog);
        accountEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        phoneEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        codeEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        backBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        phoneBtn = view.findViewById(GrR.id.gr_getcode_forgetpwd_dialog);
        confirmBtn = view.findViewById(GrR.id.gr_account_forgetpwd_log_dialog);

        onlineServiceBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // An outside touch does not cancel the dialog directly; onTouchOutside first decides
        // whether to just hide the keyboard.
        setCanceledOnTouchOutside(false);

        // The countdown callbacks reach phoneBtn only through this reference, so it must be set
        // before timer.start() can run.
        weakText = new WeakReference<>(phoneBtn);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_changepwd_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_changepwd_title"));
        // Writes the current user's name and phone to SPUtil and reads them back into the locked
        // fields. The code field gets whatever a passed check last stored, so coming back from the
        // set-password dialog shows the code that was verified.
        SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", UserApi.getInstance().getUserName());
        SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", UserApi.getInstance().getUserPhone());
        accountEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
        accountEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_ACCOUNT"));
        phoneEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_PHONE"));
        codeEdit.setText(SPUtil.getString("SOLSAVIO_FORGET_PWD_CODE"));
    }

    /**
     * Last trimmed values read from the fields; findPasswordCodeCheckResult saves these, so they
     * must be set before a request is sent.
     */
    private String phone;
    private String code;
    private String userAccount;

    @Override
    public void onClick(View view) {
        if (view == onlineServiceBtn) {
            getActivity().startActivity(new Intent(getActivity(), GrOnlineServiceActivity.class));
        }
        if (view == backBtn) {
            dismiss();
        }
        // Account must be 6 to 18 characters after trimming. For example, "abc12" (5) is rejected
        // and "abc123" passes. The phone must be non-empty and accepted by CheckPhoneUtils.
        if (view == phoneBtn) {//输入了账号，输入了手机号，获取验证码
            phone = phoneEdit.getText().toString().trim();
            userAccount = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(userAccount)) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_not_null"));
            } else if ((userAccount + "").length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_lower_six"));
            } else if ((userAccount + "").length() > 18) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_bigger_eighteen"));
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
            } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
            } else {
                //账号和手机号校验通过，请求短信验证码
                if (SkinUtils.getSkinType() == 0) {
                    // The pressed background is applied only for skin type 0; other skins keep
                    // their own look.
                    phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_press));
                }
                // The countdown starts before the request. The result handler stops it and
                // restores the button if the send fails.
                timer.start();
                phoneBtn.setEnabled(false);
                toFindPwd(userAccount, phone, "", 1);
            }
        }
        if (view == confirmBtn) {//下一步
            // Behavior 12 is uploaded on every confirm tap, even when the checks below reject the
            // input.
            BaseApi.getInstance().uploadSDKBehavior(12);
            code = codeEdit.getText().toString().trim();
            phone = phoneEdit.getText().toString().trim();
            userAccount = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(userAccount)) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_not_null"));
            } else if ((userAccount + "").length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_lower_six"));
            } else if ((userAccount + "").length() > 18) {
                ToastUtils.toastShow(GrRUtil.string("gr_username_bigger_eighteen"));
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
            } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow(GrRUtil.string("gr_code_not_null"));
            } else {
                // Type 2 sends the code for server-side checking; phoneBtn's request used an empty
                // code with type 1.
                toFindPwd(userAccount, phone, code, 2);
            }
            //输入了账号，输入了验证码，校验验证码
        }
    }

    /**
     * True while a request is pending; both result handlers clear it, so a tap during that time is
     * ignored by toFindPwd.
     */
    private boolean isChanging = false;

    /**
     * Type 1 asks for an SMS code; any other value checks the code. The progress dialog is hidden
     * again in the result handlers.
     */
    private void toFindPwd(String username, String phone, String code, int type) {
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
        if (type == 1) {
            LoginService.getInstance().findPasswordCode(Constants.FIND_PASSWORD_CODE, username, phone, this);
        } else {
            LoginService.getInstance().findPasswordCodeCheck(Constants.FIND_PASSWORD_CODE_CHECK, username, phone, code, this);
        }

    }

    /**
     * Stays 0 unless a passed code check sets it to 1. Nothing in this class sets it back.
     */
    private int dismissType = 0; //0为本页面dismiss,1为其他页面

    @Override
    public void dismiss() {
        // Clears the fields and stops the countdown on every close. With dismissType 0 (back,
        // outside touch, or the password-changed message), the home dialog is shown again.
        accountEdit.setText("");
        phoneEdit.setText("");
        codeEdit.setText("");
        if (timer != null) timer.cancel();
        if (dismissType == 0) {
            GrHomeDialog.getInstance(getActivity(), GrDialogConfig.getInstance().isHomeBack()).show();
        }
        super.dismiss();
    }

    /**
     * A null result means onFailure: cancel() does not fire onFinish, so onFinish is called by
     * hand to re-enable the button. With ret 1 the countdown keeps running. Any other ret restores
     * the button inline and shows the server message if there is one.
     */
    private void findPasswordCodeResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            timer.cancel();
            timer.onFinish();
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_sended_phone_code"));
        } else {
            timer.cancel();
            phoneBtn.setEnabled(true);
            if (SkinUtils.getSkinType() == 0) {
                phoneBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            phoneBtn.setText(GrRUtil.string("gr_get_phone_code"));
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    /**
     * On ret 1, account, phone and code are saved for the next dialog. dismissType is set to 1
     * before dismiss(), otherwise the home dialog would also open over the set-password dialog.
     */
    private void findPasswordCodeCheckResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_verify_code_success"));
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", userAccount);
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", phone);
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", code);
            dismissType = 1;
            new GrHomeSetPwdDialog(getActivity(), userAccount).show();
            dismiss();
        } else {
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    /**
     * Routes by request code and casts the payload to CommenHttpResult; other codes are ignored.
     */
    @Override
    public void onResponse(int requestCode, Object responseJson) {
        switch (requestCode) {
            case Constants.FIND_PASSWORD_CODE:
                findPasswordCodeResult((CommenHttpResult) responseJson);
                break;
            case Constants.FIND_PASSWORD_CODE_CHECK:
                findPasswordCodeCheckResult((CommenHttpResult) responseJson);
                break;
        }
    }

    /**
     * A failure is handled as a null result, and the message text is dropped.
     */
    @Override
    public void onFailure(int requestCode, String msg) {
        switch (requestCode) {
            case Constants.FIND_PASSWORD_CODE:
                findPasswordCodeResult(null);
                break;
            case Constants.FIND_PASSWORD_CODE_CHECK:
                findPasswordCodeCheckResult(null);
                break;
        }
    }

    @Override
    public void onTouchOutside() {
        boolean isOpen = false;
        // If the keyboard is showing for any of the three fields, an outside touch only hides it;
        // otherwise it closes the dialog.
        if (Util.checkInputMethodVisible(getActivity(), accountEdit) || Util.checkInputMethodVisible(getActivity(), phoneEdit) || Util.checkInputMethodVisible(getActivity(), codeEdit)) {
            isOpen = true;
        }
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(accountEdit, getActivity());
        } else {
            dismiss();
        }
    }

    private WeakReference<TextView> weakText;

    /**
     * 60000 ms total with 1000 ms ticks. A tick at 59999 ms shows 59999/1000 = 59 in the retry
     * label. onFinish re-enables the button with the normal background and text.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            weakText.get().setText((millisUntilFinished / 1000) + "秒后重试");
        }

        @Override
        public void onFinish() {
            weakText.get().setEnabled(true);
            if (SkinUtils.getSkinType() == 0) {
                weakText.get().setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
            }
            weakText.get().setText(GrRUtil.string("gr_get_phone_code"));
        }

    };

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown when the window goes away, so its callbacks no longer change
        // phoneBtn.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage uiMessage) {
        // GrHomeSetPwdDialog sends this id after a password reset succeeds.
        if (uiMessage.getId() == GrCode.MODIFY_PASSWORD_SUCCESS) {
            dismiss();
        }
    }
    
}
