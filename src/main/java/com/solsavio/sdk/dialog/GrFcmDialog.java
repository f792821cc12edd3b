/*
 * Collects a real name and an 18-character ID number for real-name verification and submits them
 * through SystemService.fcm. updata fills the fields from the saved solsavio_fcm_info value with
 * the ID masked, and confirming sends the saved full ID while the field still holds that mask. The
 * returned status is saved through UserApi and refreshed in the home dialog. When a handler is
 * set, the status is also sent to it as a message before the dialog closes. The type field decides
 * whether the user may leave: type 0 allows it, type 1 only shows a toast asking to verify now.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

/**
 * 认证界面
 */

public class GrFcmDialog extends GrSmallDialog {

    private EditText realNameEdit;
    private EditText idCardEdit;
    private TextView keFuTv;
    private Button confirmBtn;
    private TextView title;
    private ImageView titleIv;
    private ImageView closeBtn;
    private ImageView backBtn;
    private TextView realRepeat;

    /**
     * Blocks a second request while one is running; both callbacks clear it again.
     */
    private boolean isChanging = false;
    /**
     * 0 lets the user leave the dialog; 1 keeps it open and shows a toast instead.
     */
    private int type = 0;
    private WeakHandler handler;

    /**
     * Name and full ID read from storage; idCardLocal is sent in place of the masked text in the
     * ID field.
     */
    private String realNameLocal = "";
    private String idCardLocal = "";

    /**
     * Length of the ID text before each edit, compared after the edit to detect deletions.
     */
    int beforeLength;

    public GrFcmDialog(Activity context, int type) {
        super(context);
        this.type = type;
        // Handler taken from UserApi; the other constructor takes its handler from the caller.
        handler = UserApi.getInstance().getFcmHandler();
    }

    public GrFcmDialog(Activity context, int type, WeakHandler weakHandler) {
        super(context);
        this.type = type;
        handler = weakHandler;
    }

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.gr_fcm, null);
        LogUtil.i("onCreateView");
        return view;
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_iv);
        backBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        keFuTv = (TextView) view.findViewById(GrR.id.gr_keFu);
        realRepeat = (TextView) view.findViewById(GrR.id.gr_realname_repeat);

        realNameEdit = (EditText) view.findViewById(GrR.id.gr_realname_edit);
        idCardEdit = (EditText) view.findViewById(GrR.id.gr_idCard);

        realNameEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        idCardEdit.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        confirmBtn = (Button) view.findViewById(GrR.id.gr_fcm_confirm_btn);
        keFuTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // Only the left back button is shown; the close button is hidden.
        closeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

    }

    @Override
    public void updata(View view) {
        title.setText(GrR.string.gr_fcm_title);
        titleIv.setImageResource(GrRUtil.drawable("gr_fcm_title"));

        // Stored as name and ID joined by a comma. The ID is shown as its first 6 characters, ten
        // asterisks and its last 2, so an 18-character ID stays 18 long and still passes the
        // length check on confirm.
        String fcm = SPUtil.getString("solsavio_fcm_info");
        if (!fcm.equals("")) {
            realRepeat.setVisibility(View.VISIBLE);
            String[] fcms = fcm.split(",");
            realNameLocal = fcms[0];
            idCardLocal = fcms[1];
            realNameEdit.setText(realNameLocal);
            String temp = idCardLocal.substring(0, 6) + "**********"
                    + idCardLocal.substring(idCardLocal.length() - 2);
            idCardEdit.setText(temp);
        }

        // The watcher is added after the stored text is filled in, so pre-filling the fields does
        // not trigger it.
        setEditWatcher();

    }

    private void setEditWatcher() {

        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeLength = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                int length = s.toString().length();

                // 删除字符时清空已保存的身份证号
                if (beforeLength > length && !"".equals(idCardLocal)) {
                    idCardEdit.setText("");
                    idCardLocal = "";
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            if (type == 0) {
                dismiss();
                // Back on a type 0 dialog returns to the home dialog, which keeps its configured
                // back flag.
                GrHomeDialog.getInstance(getActivity(), GrDialogConfig.getInstance().isHomeBack())
                        .show();
            } else if (type == 1) {
                ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
            }
        } else if (v == confirmBtn) {
            BaseApi.getInstance().uploadSDKBehavior(29);
            String realName = realNameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();

            if (TextUtils.isEmpty(realName)) {
                ToastUtils.toastShow(GrRUtil.string("gr_real_name_not_null"));
                return;
            }
            // The name must pass Util.checkNameChese and be 2 to 6 characters long.
            if (!Util.checkNameChese(realName) || realName.length() < 2 || realName.length() > 6) {
                ToastUtils.toastShow(GrRUtil.string("gr_real_name_limt"));
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.toastShow(GrRUtil.string("gr_idcard_not_null"));
                return;
            }
            if (idCard.length() != 18) {
                ToastUtils.toastShow(GrRUtil.string("gr_please_input_eighteen_idcard"));
                return;
            }
            // Text containing an asterisk is the untouched mask, so the saved full ID is sent
            // instead.
            if (!idCard.contains("*")) {
                toSetFcm(getActivity(), realName, idCard);
            } else {
                toSetFcm(getActivity(), realName, idCardLocal);
            }
        } else if (v == keFuTv) {
            BaseApi.getInstance().uploadSDKBehavior(42);
            getActivity().startActivity(new Intent(getActivity(),
                    GrOnlineServiceActivity.class));
        }
    }

    private void toSetFcm(Context context, String bindName, String bindIdcard) {

        if (isChanging) {
            return;
        }
        isChanging = true;

        DialogHelper.showProgressDialog(getActivity(), GrR.style.gr_LoginDialog,
                getActivity().getString(GrR.string.gr_progress_wait));
        SystemService.getInstance().fcm(getActivity(), bindName, bindIdcard, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                DialogHelper.hideProgressDialog();
                isChanging = false;
            }

            @Override
            public void onResponse(int type, Object object) {
                DialogHelper.hideProgressDialog();
                isChanging = false;
                // Status 2 is saved as "1" with a success toast, status 1 as "-1" with an
                // in-progress toast, and any other value as "0" with a failure toast.
                int fcmStatus = (Integer) object;
                if (fcmStatus == 2) {
                    UserApi.getInstance().setFcm("1");
                    ToastUtils.toastShow("实名认证成功");
                } else if (fcmStatus == 1) {
                    UserApi.getInstance().setFcm("-1");
                    ToastUtils.toastShow("实名认证中");
                } else {
                    UserApi.getInstance().setFcm("0");
                    ToastUtils.toastShow("实名认证失败");
                }
                // The home dialog updates its verification display, and the raw status goes to the
                // handler in arg1.
                GrHomeDialog.getInstance(getActivity(), GrDialogConfig.getInstance().isHomeBack()).setFcmStatus();
                if (handler != null) {
                    Message message = new Message();
                    message.what = Constants.HANDLER_PROVE_FCM_FORCE_CALLBACK;
                    message.arg1 = fcmStatus;
                    handler.sendMessage(message);
                }
                dismiss();

            }
        });
    }

    @Override
    public void dismiss() {

        // Clearing the ID field here passes through the watcher's empty-text return, so
        // idCardLocal is reset explicitly afterwards.
        realNameEdit.setText("");
        idCardEdit.setText("");
        realNameLocal = "";
        idCardLocal = "";
        super.dismiss();

    }

    @Override
    public void show() {
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(28);

    }

    @Override
    public void onTouchOutside() {
        dialogHide();
    }

    private void dialogHide() {
        boolean isOpen = false;
        // With the keyboard open over either field, the first back press or outside touch only
        // hides the keyboard; the next one applies the type rule.
        if (Util.checkInputMethodVisible(getActivity(), idCardEdit)
                || Util.checkInputMethodVisible(getActivity(), realNameEdit)) {
            isOpen = true;
        }
        LogUtil.i("isOpen : " + isOpen);

        if (isOpen) {
            Util.hideSoftInputForDialogFragment(idCardEdit, getActivity());
        } else {
            if (type == 0) {
                dismiss();
            } else if (type == 1) {
                ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialogHide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogHide();
        }
        // Returning false leaves the key event unconsumed by this method.
        return false;
    }
}
