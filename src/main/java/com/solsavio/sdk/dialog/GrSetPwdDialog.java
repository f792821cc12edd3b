/*
 * Shows a password-reset form for one account and checks that the new password and its
 * confirmation are filled in, at least six characters long and equal. It then sends them through
 * LoginService.findPassword. A success stores the password's MD5 digest, broadcasts
 * GrCode.MODIFY_PASSWORD_SUCCESS and hands control back to the login flow. Any other close opens
 * GrForgetPwdDialog again. The isChanging flag allows one request at a time, and dismissType, set
 * before dismiss(), picks which of those two follow-up screens appears.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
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
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

public class GrSetPwdDialog extends GrSmallDialog {
    private EditText pwdEdit;
    private EditText confermEdit;
    private ImageView backBtn;
    private ImageView deletePwd;
    private ImageView deleteConferm;
    private ImageView titleIv;
    private TextView confirmBtn;
    private TextView title;
    /**
     * Stays true from when a request is sent until findPasswordResult runs, so taps on confirm
     * while waiting are ignored.
     */
    private boolean isChanging = false;
    private String account = null;
    /**
     * Set to 0 only after a successful reset and 1 otherwise. Because it starts at 1, the back
     * button and outside taps both lead to GrForgetPwdDialog.
     */
    private int dismissType = 1;

    public GrSetPwdDialog(Activity context, String account) {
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
    public void initView(View rootView) {
        pwdEdit = (EditText) rootView.findViewById(GrR.id.gr_setpwd_account_dialog);
        confermEdit = (EditText) rootView.findViewById(GrR.id.gr_setpwd_password_dialog);
        pwdEdit.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        confermEdit.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        title = (TextView) rootView.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) rootView.findViewById(GrR.id.gr_dialog_title_bar_iv);
        // Both fields share one filter array. Input is capped at 18 characters, and any character
        // outside the ASCII digits and letters is dropped as it is entered, so pasting "ab-12"
        // leaves "ab12".
        InputFilter[] pwdFilters = new InputFilter[]{
                new InputFilter.LengthFilter(18),
                new LoginFilter.UsernameFilterGeneric() {
                    @Override
                    public boolean isAllowed(char c) {
                        String key = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                        return key.indexOf(c) != -1;
                    }
                }
        };
        pwdEdit.setFilters(pwdFilters);
        confermEdit.setFilters(pwdFilters);
        backBtn = (ImageView) rootView.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        backBtn.setOnClickListener(this);
        deletePwd = (ImageView) rootView.findViewById(GrR.id.gr_setpwd_del_account_dialog);
        deletePwd.setOnClickListener(this);

        deleteConferm = (ImageView) rootView.findViewById(GrR.id.gr_setpwd_del_password_dialog);
        deleteConferm.setOnClickListener(this);

        confirmBtn = (TextView) rootView.findViewById(GrR.id.gr_setpwd_log_dialog);
        confirmBtn.setOnClickListener(this);


        // An outside tap does not cancel the dialog by default; onTouchOutside decides what
        // happens instead.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_resetpwd_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_resetpwd_title"));
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String pwd = pwdEdit.getText().toString();
                if (hasFocus) {
                    if (pwd != null && !pwd.equals("")) {
                        deletePwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    deletePwd.setVisibility(View.GONE);
                }
            }
        });
        confermEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String pwd = confermEdit.getText().toString();
                if (hasFocus) {
                    if (pwd != null && !pwd.equals("")) {
                        deleteConferm.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteConferm.setVisibility(View.GONE);
                }
            }
        });
    }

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
            dismissType = 1;
            dismiss();
        }
        if (view == confirmBtn) {
            String pwd = pwdEdit.getText().toString().trim();
            String conferm = confermEdit.getText().toString().trim();
            Util.hideSoftInputForDialogFragment(pwdEdit, getActivity());
            pwdEdit.clearFocus();
            confermEdit.clearFocus();

            // The checks stop at the first failure, each with its own toast, in this order: empty
            // new password, short new password, empty confirmation, short confirmation, mismatch.
            // For example, "abc12" fails the length check, while "abc123" typed twice reaches
            // toFindPwd.
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_not_null"));
                return;
            }
            if (("" + pwd).length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_new_pwd_lower_six"));
                return;
            }
            if (TextUtils.isEmpty(conferm)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_not_null"));
                return;
            }
            if (("" + conferm).length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_comfirm_pwd_lower_six"));
                return;
            }

            if (!pwd.equals(conferm)) {
                ToastUtils.toastShow(GrRUtil.string("gr_setpwd_pwd_not_same"));
            } else {
                toFindPwd(account,pwd);
            }
        }
    }

    /**
     * Shows a progress dialog and sends the account and plain new password with
     * Constants.FIND_PASSWORD. Both callbacks go to findPasswordResult, and a failure passes null.
     */
    private void toFindPwd(String account, String pwd) {
        if (isChanging) {
            return;
        }
        isChanging = true;

        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));


        LoginService.getInstance().findPassword(Constants.FIND_PASSWORD, account, pwd, new HttpCallBack() {
            @Override
            public void onResponse(int code, Object object) {
                findPasswordResult((CommenHttpResult) object);
            }

            @Override
            public void onFailure(int code, String message) {
                findPasswordResult(null);
            }
        });
    }


    @Override
    public void dismiss() {
        pwdEdit.setText("");
        confermEdit.setText("");
        if (dismissType == 0) {
            SPUtil.share("SOLSAVIO_FORGET_PWD_ACCOUNT", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_PHONE", "");
            SPUtil.share("SOLSAVIO_FORGET_PWD_CODE", "");
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        } else {
            new GrForgetPwdDialog(getActivity()).show();
        }
        super.dismiss();
    }

    /**
     * Hides the progress dialog and releases isChanging first, so the user can retry after a
     * failure. Null gives a network-error toast, ret 1 means success, and any other ret shows the
     * server message if one is present.
     */
    private void findPasswordResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow(GrRUtil.string("gr_resetpwd_success"));
            // Must run before dismiss(), which clears pwdEdit and would leave nothing to hash.
            SPUtil.share("solsavio_password", MD5Util.getMD5String(pwdEdit.getText().toString().trim()));
            UiMessageUtils.getInstance().send(GrCode.MODIFY_PASSWORD_SUCCESS);
            // Set before dismiss() so the login-callback branch runs instead of reopening the
            // forget-password dialog.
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
        boolean isOpen = Util.checkInputMethodVisible(getActivity(), pwdEdit) || Util.checkInputMethodVisible(getActivity(), confermEdit);
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(pwdEdit, getActivity());
        } else {
            dismiss();
        }
    }
}
