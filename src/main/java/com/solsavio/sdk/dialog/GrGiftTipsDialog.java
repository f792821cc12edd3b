/*
 * Shows a gift-tips popup that renders its HTML content with bold tags stripped. Its copy button
 * puts the current customer's gift code on the clipboard, shows a toast and closes the popup.
 * getInstance hands out one static instance, and onDetachedFromWindow clears it, so there is one
 * popup at a time until it leaves the window. The title bar is hidden and touches outside do not
 * cancel it. Pressing back exits the SDK through SolsavioControl instead of only closing the
 * popup.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.MiniGameBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;

public class GrGiftTipsDialog extends GrSmallDialog {
    private static final String TAG = "GrGiftTipsDialog";

    /**
     * Shared dialog returned by getInstance; it is reset to null when the view detaches, so the
     * next call builds a new dialog.
     */
    private static GrGiftTipsDialog instance;

    private TextView title;
    private ImageView closeBtn;
    private ImageView backBtn;

    private TextView contentTv;
    private Button copyBtn;

    private String content;

    public GrGiftTipsDialog(Activity context, String content) {
        super(context);
        this.content = content;
    }

    /**
     * Only a call made while no instance lives uses context and content; later calls return the
     * existing dialog and ignore both arguments.
     */
    public static GrGiftTipsDialog getInstance(Activity context, String content) {
        if (instance == null) {
            instance = new GrGiftTipsDialog(context, content);
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart(0.65, 0.7);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(GrR.layout.solsavio_gift_tips, null);
        LogUtil.i(TAG, "onCreate");
        return view;
    }

    @Override
    public void initView(View view) {
        title = (TextView) view.findViewById(GrR.id.gr_dialog_title_bar);
        closeBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        backBtn = (ImageView) view.findViewById(GrR.id.gr_dialog_title_bar_button_left);
        contentTv = (TextView) view.findViewById(GrR.id.solsavio_gift_tips_content);
        copyBtn = (Button) view.findViewById(GrR.id.solsavio_gift_tips_copy);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only to the key release, so one back press triggers the exit once rather
                // than on both down and up. Returning true consumes the key, so the dialog's
                // default back dismissal does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    SolsavioControl.getInstance().sdkExit(getActivity());
                    return true;
                }
                return false;
            }
        });
        title.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
        copyBtn.setOnClickListener(this);
    }

    @Override
    public void updata(View view) {

        // Opening bold tags are removed and each closing tag becomes a line break, so "<b>A</b>B"
        // renders as A, then a new line, then B, with no bold.
        content = content.replace("<b>", "");
        contentTv.setText(Html.fromHtml(content.replace("</b>", "<br/>")));
    }

    @Override
    public void onClick(View v) {
        if (v == copyBtn) {
            // Stays empty when there is no customer bean or no mini-game info, so the clipboard is
            // still set to an empty string and the success toast still shows.
            String gift_code = "";
            CustomerBean customerBean = GrSDK.getInstance().getCustomerBean();
            if (customerBean != null) {
                MiniGameBean minGameBean = customerBean.getXyx_info();
                if (minGameBean != null) {
                    gift_code = minGameBean.getGift_code();
                }
            }
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("kkkk", gift_code));
            ToastUtils.toastShow(GrRUtil.string("gr_copy_code_success"));
            // Dismisses through the static instance, which is this dialog when it was obtained
            // from getInstance.
            if (instance != null) {
                instance.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Reports behavior code 39 each time the dialog is shown.
        BaseApi.getInstance().uploadSDKBehavior(39);
    }

    @Override
    public void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }
}
