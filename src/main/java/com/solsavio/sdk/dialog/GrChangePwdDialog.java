/*
 * Shows a password-change form for the current user and sends one change request per confirmed
 * form. Input is checked in a fixed order before the request is sent with the stored user name.
 * The progress dialog and the isChanging guard cover the call. The result comes back through
 * onResponse or onFailure into pswResult, which on success turns off the H5 auto-login status and
 * closes the dialog. A static instance is held from getInstance until the window is detached.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

public class GrChangePwdDialog extends GrSmallDialog implements HttpCallBack {
    private ImageView backBtn, closeBtn, titleIv;
    private TextView title;
    private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private Button confirmBtn;
    /**
     * Shared dialog returned by getInstance and cleared in onDetachedFromWindow.
     */
    private static GrChangePwdDialog instance;
    /**
     * Set while a change request is pending; pswResult resets it on every outcome.
     */
    private boolean isChanging = false;

    public GrChangePwdDialog(Activity activity) {
        super(activity);
    }

    /**
     * Returns the held dialog if there is one and ignores the activity argument; otherwise it
     * creates a new dialog.
     */
    public static GrChangePwdDialog getInstance(Activity activity) {
        if (null == instance) {
            instance = new GrChangePwdDialog(activity);
        }
        return instance;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_changepwd, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View v) {
        title = (TextView) v.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_iv);
        backBtn = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        closeBtn = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        oldPwdEdit = (EditText) v.findViewById(GrR.id.gr_changepwd_old_pwd);
        newPwdEdit = (EditText) v.findViewById(GrR.id.gr_changepwd_new_pwd);
        confirmPwdEdit = (EditText) v.findViewById(GrR.id.gr_changepwd_confirm_pwd);
        oldPwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        newPwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confirmPwdEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        confirmBtn = (Button) v.findViewById(GrR.id.gr_changepwd_confirm_btn);
        closeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View v) {
        title.setText(GrR.string.gr_changepwd_title);
        titleIv.setImageResource(GrRUtil.drawable("gr_changepwd_title"));
    }

    @Override
    public void onClick(View v) {
        // Back always closes this dialog and reopens the home dialog.
        if (v == backBtn) {
            if (instance != null) {
                instance.dismiss();
            }
            GrHomeDialog.getInstance(getActivity(), GrDialogConfig.getInstance().isHomeBack()).show();
        } else if (v == confirmBtn) {
            BaseApi.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(51));
            String oldPwd = oldPwdEdit.getText().toString().trim();
            String newPwd = newPwdEdit.getText().toString().trim();
            String confirmPwd = confirmPwdEdit.getText().toString().trim();
            // Checks run in this order: old password not empty, new password 6–18 characters,
            // confirm password 6–18 characters, then both equal. Lengths are measured after trim,
            // so " abcdef " counts as 6, and "abc12" (5) is rejected.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.toastShow("旧密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.toastShow("新密码不能为空");
                return;
            }
            if ((newPwd + "").length() < 6) {
                ToastUtils.toastShow("新密码不能小于6个字符");
                return;
            }
            if ((newPwd + "").length() > 18) {
                ToastUtils.toastShow("新密码不能大于18个字符");
                return;
            }

            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.toastShow("确认密码不能为空");
                return;
            }

            if ((confirmPwd + "").length() < 6) {
                ToastUtils.toastShow("确认密码不能小于6个字符");
                return;
            }
            if ((confirmPwd + "").length() > 18) {
                ToastUtils.toastShow("确认密码不能大于18个字符");
                return;
            }

            if (!newPwd.equals(confirmPwd)) {
                ToastUtils.toastShow("密码不一致");
                return;
            }
            // The user name is taken from UserApi, not from the form.
            toChangePwd(UserApi.getInstance().getUserName(), oldPwd, newPwd);
        }
    }

    private void toChangePwd(String userName, String oldPwd, String newPwd) {
        // While a request is pending, further confirms are dropped, so repeated taps cannot send
        // duplicate requests.
        if (isChanging) {
            return;
        }
        isChanging = true;
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getActivity().getString(GrR.string.gr_progress_wait));
        LoginService.getInstance().changePassword(Constants.CHANGE_PASSWORD, userName, oldPwd, newPwd, this);
    }

    @Override
    public void dismiss() {
        // All three fields are cleared so a reused instance does not show earlier passwords.
        oldPwdEdit.setText("");
        newPwdEdit.setText("");
        confirmPwdEdit.setText("");
        super.dismiss();
    }

    /**
     * A null result means a network failure. On ret 1 the H5 auto-login status is set to false and
     * the dialog closes; otherwise any non-null server message is shown.
     */
    private void pswResult(CommenHttpResult result) {
        DialogHelper.hideProgressDialog();
        isChanging = false;
        if (result == null) {
            ToastUtils.toastShow(GrR.string.gr_network_error);
            return;
        }
        if (result.getRet() == 1) {
            ToastUtils.toastShow("修改密码成功");
            GrSDK.getInstance().setH5AutoLoginStatus(false);
            if (instance != null) {
                instance.dismiss();
            }
        } else {
            if (result.getMsg() != null) {
                ToastUtils.toastShow(result.getMsg());
            }
        }
    }

    /**
     * requestCode is not checked, because this dialog sends only one kind of request.
     */
    @Override
    public void onResponse(int requestCode, Object object) {
        pswResult((CommenHttpResult) object);
    }

    @Override
    public void onFailure(int requestCode, String error) {
        pswResult(null);
    }

    @Override
    public void show() {
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(21);
    }

    @Override
    public void onTouchOutside() {
        // The keyboard counts as open if any of the three fields reports it. It is then hidden
        // through oldPwdEdit instead of dismissing the dialog.
        boolean isOpen = Util.checkInputMethodVisible(getActivity(), oldPwdEdit) || Util.checkInputMethodVisible(getActivity(), newPwdEdit) || Util.checkInputMethodVisible(getActivity(), confirmPwdEdit);
        LogUtil.i("isOpen : " + isOpen);
        if (isOpen) {
            Util.hideSoftInputForDialogFragment(oldPwdEdit, getActivity());
        } else {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }
}
