package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.RegisterModel;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.LoginService;
import com.solsavio.sdk.utils.CheckPhoneUtils;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 手机号注册对话框：手机号 + 短信验证码 + 密码
 */
public class GrPhoneRegisterDialog extends GrSmallDialog implements HttpCallBack {

    private TextView title, codeBtn, confirmBtn, agreementTv;
    private ImageView backBtn;
    private EditText phoneEdit, codeEdit, pwdEdit;
    private CheckBox agreeBox;
    private String phone, password;
    private boolean isRegistering = false;
    private int dismissType = 0;

    public GrPhoneRegisterDialog(Activity context) {
        super(context);
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_phone_register"), null);
    }

    @Override
    public void initView(View v) {
        title = v.findViewById(GrR.id.gr_dialog_title_bar);
        backBtn = v.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        phoneEdit = v.findViewById(GrRUtil.id("gr_phone_register_phone"));
        codeEdit = v.findViewById(GrRUtil.id("gr_phone_register_code"));
        codeBtn = v.findViewById(GrRUtil.id("gr_phone_register_getcode"));
        pwdEdit = v.findViewById(GrRUtil.id("gr_phone_register_password"));
        agreeBox = v.findViewById(GrRUtil.id("gr_register_agree_box"));
        agreementTv = v.findViewById(GrRUtil.id("gr_tv_register_agreement"));
        confirmBtn = v.findViewById(GrRUtil.id("gr_phone_register_confirm"));
        backBtn.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        GrRegisterAgreementDialog.setAgreementText(getActivity(), agreementTv, agreeBox);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void updata(View v) {
        title.setText(GrRUtil.string("gr_phone_register_text"));
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            dismiss();
        }
        if (v == codeBtn) {
            phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
            } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
            } else {
                if (SkinUtils.getSkinType() == 0) {
                    codeBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_press));
                }
                timer.start();
                codeBtn.setEnabled(false);
                LoginService.getInstance().phoneRegisterCode(Constants.REGISTER_PHONE_CODE, phone, this);
            }
        }
        if (v == confirmBtn && !isRegistering) {
            phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            password = pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_not_null"));
            } else if (!CheckPhoneUtils.isPhoneLegal(phone)) {
                ToastUtils.toastShow(GrRUtil.string("gr_phone_format_error"));
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.toastShow(GrRUtil.string("gr_code_not_null"));
            } else if (password.length() < 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_pwd_lower_six"));
            } else if (password.length() > 18) {
                ToastUtils.toastShow(GrRUtil.string("gr_pwd_bigger_eighteen"));
            } else if (!agreeBox.isChecked()) {
                ToastUtils.toastShow(GrRUtil.string("gr_user_agreement_right"));
            } else {
                isRegistering = true;
                DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog, getContext().getString(GrR.string.gr_progress_wait));
                LoginService.getInstance().phoneRegister(Constants.REGISTER_PHONE, phone, password, code, this);
            }
        }
    }

    private void resetCodeBtn() {
        timer.cancel();
        codeBtn.setEnabled(true);
        if (SkinUtils.getSkinType() == 0) {
            codeBtn.setBackground(getDrawable(GrR.drawable.gr_btn_code_nom));
        }
        codeBtn.setText(GrRUtil.string("gr_get_phone_code"));
    }

    @Override
    public void onResponse(int requestId, Object result) {
        if (requestId == Constants.REGISTER_PHONE_CODE) {
            CommenHttpResult codeResult = (CommenHttpResult) result;
            if (codeResult != null && codeResult.getRet() == 1) {
                ToastUtils.toastShow(GrRUtil.string("gr_sended_phone_code"));
            } else {
                resetCodeBtn();
                if (codeResult != null && !TextUtils.isEmpty(codeResult.getMsg()))
                    ToastUtils.toastShow(codeResult.getMsg());
            }
        } else if (requestId == Constants.REGISTER_PHONE) {
            isRegistering = false;
            RegisterModel register = (RegisterModel) result;
            if (register != null && register.getRet() == 1) {
                // 注册成功，用新账号登录
                SolsavioControl.getInstance().registerSuccess(getActivity(), phone, password);
                dismissType = 1;
                dismiss();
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
        if (requestId == Constants.REGISTER_PHONE_CODE) {
            resetCodeBtn();
        }
        isRegistering = false;
        DialogHelper.hideProgressDialog();
        ToastUtils.toastShow(GrR.string.gr_network_error);
    }

    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            codeBtn.setText((l / 1000) + "秒后重试");
        }

        @Override
        public void onFinish() {
            resetCodeBtn();
        }
    };

    @Override
    public void onTouchOutside() {
        hideSoftInput(getActivity(), new ArrayList<EditText>(Arrays.asList(phoneEdit, codeEdit, pwdEdit)));
    }

    @Override
    public void dismiss() {
        timer.cancel();
        if (dismissType == 0) {
            SolsavioControl.getInstance().callbackLoginDialog(getActivity());
        }
        super.dismiss();
    }
}
