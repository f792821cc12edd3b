/*
 * Shows a dialog that asks for an activation code and that the user cannot leave by the back key
 * or by touching outside it. Confirm sends the trimmed code to SystemService.verifyActiveCode
 * under request id 36, and the dialog itself receives the result: on success it shows the server's
 * string and closes, and on failure it shows the error and stays open. Cancel closes the dialog
 * and logs out, and the support link opens GrOnlineServiceActivity. handleMessage also listens for
 * message ids -981 and -982 to close this dialog and the float menu, logging out first on -981.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

public class GrActiveCodeDialog extends GrSmallDialog implements HttpCallBack {
    /**
     * Shared instance that onDetachedFromWindow clears. Until then, getInstance ignores its
     * activity argument and returns the existing dialog.
     */
    private static GrActiveCodeDialog instance;
    private TextView title;
    private ImageView titleIv;
    private ImageView closeBtn;

    private EditText activeCodeEt;
    private Button comfirmBtn;
    private Button cancelBtn;
    private TextView kefuLink;

    public GrActiveCodeDialog(Activity activity) {
        super(activity);
    }

    public static GrActiveCodeDialog getInstance(Activity activity) {
        if (instance == null) {
            instance = new GrActiveCodeDialog(activity);
        }
        return instance;
    }

    @Override
    public void onStart() {
        // Sizes the window from SkinUtils.getWindowSize() with factor 0.9 and turns on the
        // outside-touch hook handled in onTouchOutside.
        onStart(SkinUtils.getWindowSize(), 0.9).setOnOutSideListener();
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrRUtil.layout("gr_active_code"), null);
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrRUtil.id("gr_dialog_title_bar"));
        titleIv = (ImageView) view.findViewById(GrRUtil.id("gr_dialog_title_bar_iv"));
        closeBtn = (ImageView) view.findViewById(GrRUtil.id("gr_dialog_title_bar_button_right"));

        activeCodeEt = (EditText) view.findViewById(GrRUtil.id("gr_active_code_et"));
        comfirmBtn = (Button) view.findViewById(GrRUtil.id("gr_active_code_comfirm_btn"));
        cancelBtn = (Button) view.findViewById(GrRUtil.id("gr_active_code_cancel_btn"));
        kefuLink = (TextView) view.findViewById(GrRUtil.id("gr_active_code_kefu"));

        // With the close button hidden, the dialog closes only on a successful verification, on
        // cancel (which also logs out) or from handleMessage.
        closeBtn.setVisibility(View.GONE);

        comfirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        kefuLink.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        // Consumes the release of the BACK key, so the back key cannot close the dialog; other
        // keys, and the BACK press itself, pass through.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event
                        .getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void updata(View view) {
        title.setText(GrRUtil.string("gr_active_code_title"));
        titleIv.setImageResource(GrRUtil.drawable("gr_active_code_title"));
    }

    @Override
    public void onClick(View v) {
        if (v == comfirmBtn) {
            // The code is trimmed, so input made only of spaces counts as empty.
            String activeCode = activeCodeEt.getText().toString().trim();

            if (TextUtils.isEmpty(activeCode)) {
                ToastUtils.toastShow("激活码不能为空");
                return;
            }

            // Request id 36 must match the checks in onResponse and onFailure, or the result is
            // ignored.
            SystemService.getInstance().verifyActiveCode(activeCode, 36, this);
        }
        if (v == cancelBtn) {
            this.dismiss();
            SolsavioControl.getInstance().logout();
        }
        if (v == kefuLink) {
            this.getActivity().startActivity(new Intent(this.getActivity(), GrOnlineServiceActivity.class));
        }
    }

    @Override
    public void show() {
        super.show();
        // Reports SDK behavior event 39 each time the dialog is shown.
        BaseApi.getInstance().uploadSDKBehavior(39);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the instance makes the next getInstance build a new dialog instead of reusing
        // one that has left the window.
        instance = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onResponse(int requestId, Object object) {
        if (requestId == 36) {
            // The server's answer arrives as a String that is shown as a toast before the dialog
            // closes; answers for other ids are ignored.
            ToastUtils.toastShow((String) object);
            this.dismiss();
        }
    }

    @Override
    public void onFailure(int requestId, String errMsg) {
        if (requestId == 36) {
            // The dialog stays open after a failure so the user can correct the code and try
            // again.
            ToastUtils.toastShow(errMsg);
        }
    }

    @Override
    public void onTouchOutside() {
        // A touch outside only hides the soft keyboard when it is showing; the dialog stays open.
        if (Util.checkInputMethodVisible(getActivity(), activeCodeEt)) {
            Util.hideSoftInputForDialogFragment(activeCodeEt, getActivity());
        }
    }

    @Override
    public void handleMessage(@NonNull final UiMessageUtils.UiMessage localMessage) {
        switch (localMessage.getId()) {
            case -981:
            case -982:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideProgressDialog();
                        // Only -981 logs out: through SolsavioUser when third-party login is
                        // supported, otherwise by sending -958 and removing the float view. Both
                        // ids then close this dialog and the float menu.
                        if (localMessage.getId() == -981) {
                            if (BaseConnectSDK.getInstance().isSupportThird()) {
                                SolsavioUser.getInstance().logout();
                            } else {
                                UiMessageUtils.getInstance().send(-958);
                                GrFloatView.getInstance().onDestroyFloatView();//隐藏悬浮窗
                            }
                        }
                        if (instance != null) {
                            instance.dismiss();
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
