package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.FastRegResult;
import com.solsavio.sdk.bean.RegisterModel;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 注册对话框：type 0 账号注册，type 1 一键注册（由服务器生成账号密码）
 */
public class GrRegisterDialog extends GrSmallDialog implements HttpCallBack {

    private int type;
    private TextView title, confirmBtn, agreementTv;
    private ImageView backBtn;
    private EditText accountEdit, pwdEdit;
    private CheckBox agreeBox;
    private String account, password;
    private boolean isRegistering = false;
    private int dismissType = 0;

    public GrRegisterDialog(Activity context) {
        this(context, 0);
    }

    public GrRegisterDialog(Activity context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_register"), null);
    }

    @Override
    public void initView(View v) {
        title = v.findViewById(GrR.id.gr_dialog_title_bar);
        backBtn = v.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        accountEdit = v.findViewById(GrRUtil.id("gr_register_account"));
        pwdEdit = v.findViewById(GrRUtil.id("gr_register_password"));
        agreeBox = v.findViewById(GrRUtil.id("gr_register_agree_box"));
        agreementTv = v.findViewById(GrRUtil.id("gr_tv_register_agreement"));
        confirmBtn = v.findViewById(GrRUtil.id("gr_register_confirm"));
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        GrRegisterAgreementDialog.setAgreementText(getActivity(), agreementTv, agreeBox);
        if (type == 1) {
            accountEdit.setEnabled(false);
            pwdEdit.setEnabled(false);
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View v) {
        title.setText(GrRUtil.string(type == 1 ? "gr_fast_register_title" : "gr_register_title"));
        if (type == 1 && TextUtils.isEmpty(account)) {
            getRandomAccount();
        }
    }

    private void getRandomAccount() {
        LoginService.getInstance().getRandomAccount(getActivity(), 15, this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            dismiss();
        }
        if (v == confirmBtn && !isRegistering) {
            if (!agreeBox.isChecked()) {
                ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
            } else if (type == 1) {
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.toastShow(GrRUtil.string("gr_no_account_obtained"));
                    getRandomAccount();
                } else {
                    loginNewAccount();
                }
            } else if (checkInput()) {
                isRegistering = true;
                account = accountEdit.getText().toString().trim();
                password = pwdEdit.getText().toString().trim();
                DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
                LoginService.getInstance().register(getActivity(), Constants.REGISTER, account, password, this);
            }
        }
    }

    private boolean checkInput() {
        String userAccount = accountEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToastUtils.toastShow(GrRUtil.string("gr_username_not_null"));
        } else if (userAccount.length() < 6) {
            ToastUtils.toastShow(GrRUtil.string("gr_username_lower_six"));
        } else if (userAccount.length() > 18) {
            ToastUtils.toastShow(GrRUtil.string("gr_username_bigger_eighteen"));
        } else if (pwd.length() < 6) {
            ToastUtils.toastShow(GrRUtil.string("gr_pwd_lower_six"));
        } else if (pwd.length() > 18) {
            ToastUtils.toastShow(GrRUtil.string("gr_pwd_bigger_eighteen"));
        } else {
            return true;
        }
        return false;
    }

    // 注册成功，用新账号登录
    private void loginNewAccount() {
        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
        SolsavioControl.getInstance().registerSuccess(getActivity(), account, password);
        dismissType = 1;
        dismiss();
    }

    @Override
    public void onResponse(int requestId, Object result) {
        if (requestId == 15) {
            FastRegResult fastReg = (FastRegResult) result;
            if (fastReg != null && fastReg.getRet() == 1) {
                account = fastReg.getUname();
                password = fastReg.getPwd();
                accountEdit.setText(account);
                pwdEdit.setText(password);
            } else if (fastReg != null && !TextUtils.isEmpty(fastReg.getMsg())) {
                ToastUtils.toastShow(fastReg.getMsg());
            } else {
                ToastUtils.toastShow(GrRUtil.string("gr_no_account_obtained"));
            }
        } else if (requestId == Constants.REGISTER) {
            isRegistering = false;
            RegisterModel register = (RegisterModel) result;
            if (register != null && register.getRet() == 1) {
                loginNewAccount();
            } else {
                DialogHelper.hideProgressDialog();
                if (register != null && !TextUtils.isEmpty(register.getMsg())) {
                    ToastUtils.toastShow(register.getMsg());
                } else {
                    ToastUtils.toastShow(GrR.string.gr_network_error);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, String error) {
        isRegistering = false;
        DialogHelper.hideProgressDialog();
        ToastUtils.toastShow(GrR.string.gr_network_error);
    }

    @Override
    public void onTouchOutside() {
        hideSoftInput(getActivity(), new ArrayList<EditText>(Arrays.asList(accountEdit, pwdEdit)));
    }

    @Override
    public void dismiss() {
        if (dismissType == 0) {
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        }
        super.dismiss();
    }
}
