/*
 * Lets the user choose a new password after the SMS check, for the account passed in by
 * GrHomeForgetPwdDialog. Both fields take only ASCII letters and digits, up to 18 characters.
 * Confirm requires both to be at least 6 and equal, then calls findPassword. On success it saves
 * the MD5 of the password, broadcasts MODIFY_PASSWORD_SUCCESS and closes with dismissType 0: the
 * saved forgot-password values are cleared and a logout starts. handleMessage completes that
 * logout. Any other close reopens the forgot-password dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

public class GrHomeSetPwdDialog extends GrSmallDialog {
    private EditText pwdEdit;
    private EditText confermEdit;
    private TextView confirmBtn;
    private ImageView backBtn;
    private ImageView deletePwd;
    private ImageView deleteConferm;
    private TextView title;
    private ImageView titleIv;

    public GrHomeSetPwdDialog(Activity context, String account) {
        super(context);
        this.account = account;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        getWindow().setWindowAnimations(GrR.style.gr_dialogWindowAnim);
        return inflater.inflate(GrR.layout.gr_setpwd, null);
    }

    @Override
    public void initView(View view) {
        pwdEdit = view.findViewById(GrR.id.gr_setpwd_account_dialog);
        confermEdit = view.findViewById(GrR.id.gr_setpwd_password_dialog);
        pwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confermEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        title = view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = view.findViewById(GrR.id.gr_dialog_title_bar_iv);

        // LengthFilter caps input at 18 characters. The LoginFilter drops any character not in the
        // digits string, so "ab_c!" is entered as "abc".
        pwdEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(18),
                new LoginFilter.UsernameFilterGeneric() {
                    private String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

                    @Override
                    public boolean isAllowed(char c) {
                        if (digits.indexOf(c) != -1) {
                            return true;
                        }
                        return false;
                    }
                }
        });

        // Same rules as the first field, so both inputs can only differ in content, not in allowed
        // characters.
        confermEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(18),
                new LoginFilter.UsernameFilterGeneric() {
                    private String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

                    @Override
                    public boolean isAllowed(char c) {
                        if (digits.indexOf(c) != -1) {
                            return true;
                        }
                        return false;
                    }
                }
        });

        backBtn = view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        backBtn.setOnClickListener(this);
        deletePwd = view.findViewById(GrR.id.gr_setpwd_del_account_dialog);
        deletePwd.setOnClickListener(this);
        deleteConferm = view.findViewById(GrR.id.gr_setpwd_del_password_dialog);
        deleteConferm.setOnClickListener(this);
        confirmBtn = view.findViewById(GrR.id.gr_setpwd_log_dialog);
        confirmBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_resetpwd_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_resetpwd_title"));
        // The clear button appears only when the field gains focus while it already holds text,
        // and hides on focus loss. Typing alone does not change its visibility here.
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String temp = pwdEdit.getText().toString();
                if (hasFocus) {
                    if (temp != null && !temp.equals("")) {
                        deletePwd.setVisibility(View.VISIBLE); // 显示清除按钮
                    }
                } else {
                    deletePwd.setVisibility(View.GONE);
                }
            }
        });
        confermEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String temp = confermEdit.getText().toString();
                if (hasFocus) {
                    if (temp != null && !temp.equals("")) {
                        deleteConferm.setVisibility(View.VISIBLE); // 显示清除按钮
                    }
                } else {
                    deleteConferm.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Account verified by the previous dialog; it is sent to findPassword as is.
     */
    private String account = null;

    @Override
    public void onClick(View view) {

        if (view == deletePwd) {
            pwdEdit.setText("");
            deletePwd.setVisibility(View.GONE);
        }

        if (view == deleteConferm) {
            confermEdit.setText("");
            deleteConferm.setVisibility(View.GONE);
        }
        if (view == backBtn) {
            // dismissType 1 makes dismiss() reopen the forgot-password dialog, which refills its
            // fields from SPUtil.
            dismissType = 1;
            dismiss();
        }
        if (view == confirmBtn) {//确认设置新密码
            // Minimum length 6 is checked here; the 18 maximum is enforced by the input filters.
            // For example, "abc123" and "abc124" pass the length checks but fail on equality.
            String newPwd = pwdEdit.getText().toString().trim();
            String confirmPwd = confermEdit.getText().toString().trim();
            // Hides the keyboard and clears focus before validation, so the focus listeners hide
            // both clear buttons.
            Util.hideSoftInputForDialogFragment(pwdEdit, getActivity());
            pwdEdit.clearFocus();
            confermEdit.clearFocus();
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_not_null"));
            } else if ((newPwd + "").length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_lower_six"));
            } else if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_not_null"));
            } else if ((confirmPwd + "").length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_lower_six"));
            } else if (!newPwd.equals(confirmPwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_pwd_not_same"));
            } else {
                toFindPwd(account, newPwd);
            }
        }
    }

    private boolean isChanging = false;

    /**
     * isChanging blocks a second request until findPasswordResult runs. The callback ignores
     * requestCode because only one request uses it.
     */
    private void toFindPwd(String account, String pwd) {
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
        LoginService.getInstance().findPassword(Constants.FIND_PASSWORD, account, pwd, new HttpCallBack() {

            @Override
            public void onResponse(int requestCode, Object responseJson) {
                findPasswordResult((CommenHttpResult) responseJson);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                findPasswordResult(null);
            }
        });

    }

    /**
     * Defaults to 1, so a back tap, outside touch or other close returns to the forgot-password
     * dialog. Only a successful reset sets 0.
     */
    private int dismissType = 1; //0为重置成功后退出登录,1为返回找回密码页面

    @Override
    public void dismiss() {
        // Clears both fields first, so anything that needs the typed password must read it before
        // calling dismiss().
        pwdEdit.setText("");
        confermEdit.setText("");
        if (dismissType == 0) {
            // Clears the three forgot-password keys and shows a progress dialog that handleMessage
            // hides when a logout result arrives.
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", "");
            DialogHelper.showProgressDialog(getActivity(), "正在登出账号，请稍后...");
            SolsavioControl.getInstance().logout();
        } else {
            new GrHomeForgetPwdDialog(getActivity()).show();
        }
        super.dismiss();
    }

    private void findPasswordResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_resetpwd_success"));
            // Reads the password again from pwdEdit, which still holds it because dismiss() has
            // not run yet. It is stored as an MD5 string of the trimmed text.
            SPUtil.share("solsavio_password", MD5Util.getMD5String(pwdEdit.getText().toString().trim()));
            // GrHomeForgetPwdDialog.handleMessage dismisses itself when it gets this id.
            UiMessageUtils.getInstance().send(GrCode.MODIFY_PASSWORD_SUCCESS);
            dismissType = 0;
            dismiss();
        } else {
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    @Override
    public void onTouchOutside() {
        boolean isOpen = false;
        // With the keyboard up for either field, an outside touch only hides it; otherwise the
        // dialog closes and reopens the forgot-password step.
        if (Util.checkInputMethodVisible(getActivity(), pwdEdit) || Util.checkInputMethodVisible(getActivity(), confermEdit)) {
            isOpen = true;
        }
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(pwdEdit, getActivity());
        } else {
            dismiss();
        }
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage uiMessage) {
        // Success and failure both hide the progress dialog and close the float menu if it exists,
        // on the activity's UI thread. Only success goes on to log out the third-party user, or to
        // send LOGOUT_ACCOUNT_CONNECT_SUCCESS and destroy the float view.
        switch (uiMessage.getId()) {
            case GrCode.LOGOUT_ACCOUNT_FAIL:
            case GrCode.LOGOUT_ACCOUNT_SUCCESS:
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DialogHelper.hideProgressDialog();
                        if (uiMessage.getId() == GrCode.LOGOUT_ACCOUNT_SUCCESS) {
                            if (BaseConnectSDK.getInstance().isSupportThird()) {
                                SolsavioUser.getInstance().logout();
                            } else {
                                UiMessageUtils.getInstance().send(GrCode.LOGOUT_ACCOUNT_CONNECT_SUCCESS);
                                GrFloatView.getInstance().onDestroyFloatView();
                            }

                        }
                        if (GrFloatMenuDialog.getInstance(getActivity()) != null) {
                            GrFloatMenuDialog.getInstance(getActivity()).dismiss();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

}
