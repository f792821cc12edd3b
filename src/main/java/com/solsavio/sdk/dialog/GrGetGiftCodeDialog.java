/*
 * Shows a gift code in a small dialog that cannot be cancelled, with a copy button. The
 * constructor stores the code and the hd value in static fields, so the newest instance's values
 * are seen by every instance. Each updata call fetches a code for hd from SystemService. The reply
 * replaces the stored code, shows or hides the code area and the copy button, and makes the dialog
 * cancellable again when the fetch fails. Copy puts the current code on the clipboard and closes
 * the dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.bean.GiftCodeBean;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

public class GrGetGiftCodeDialog extends GrSmallDialog {

    public GrGetGiftCodeDialog(Activity activity, GiftBean.GiftDatas giftDatas) {
        super(activity);
        giftCodeStr = giftDatas.getCode();
        giftHDStr = giftDatas.getHd();
    }

    private RelativeLayout gettingCodeLayout;
    private RelativeLayout giftTitleLayout;
    private TextView giftNameTv, giftCodeTv,title;
    private ImageView titleIv,close;
    private Button btnCopy;
    /**
     * Static fields: each new dialog overwrites them for every instance, and the fetch reply
     * overwrites giftCodeStr again.
     */
    private static String giftCodeStr, giftHDStr;

    @Override
    public void onStart() {
        onStart(SkinUtils.getWindowSize(), 0.9);
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(GrR.layout.gr_getgiftcode_pop, null);
    }

    @Override
    public void initView(View v) {
        gettingCodeLayout = (RelativeLayout) v.findViewById(GrR.id.gr_relat_getgift_getting);
        giftTitleLayout = (RelativeLayout) v.findViewById(GrR.id.gr_relat_gifttitle);
        giftNameTv = (TextView) v.findViewById(GrR.id.gr_giftname_detail);
        giftCodeTv = (TextView) v.findViewById(GrR.id.gr_giftcode);
        btnCopy = (Button) v.findViewById(GrR.id.gr_getgiftcode_copy);
        title = (TextView) v.findViewById(GrR.id.gr_dialog_title_bar);
        titleIv = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_iv);
        close = (ImageView) v.findViewById(GrR.id.gr_dialog_title_bar_button_right);
        // Back cannot close the dialog while the code is being fetched; the failure paths turn it
        // back on.
        setCancelable(false);
    }

    @Override
    public void updata(View v) {
        title.setText("礼包");
        titleIv.setImageResource(GrRUtil.drawable("gr_personal_center_gift_title"));
        close.setVisibility(View.GONE);
        // With no code yet, show the waiting layout and hide the title and copy button until the
        // fetch answers. An empty but non-null code skips both this and the text update.
        if (giftCodeStr == null) {
            gettingCodeLayout.setVisibility(View.VISIBLE);
            giftTitleLayout.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(giftCodeStr)) {
            // The initial code is rendered as HTML, while the fetched code further down is set as
            // plain text.
            giftCodeTv.setText(Html.fromHtml(giftCodeStr));
        }
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                // Copies whatever giftCodeStr holds at the moment of the tap.
                ClipData clipData = ClipData.newPlainText("kkk", giftCodeStr);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.toastShow(GrRUtil.string("gr_copy_code_success"));
                dismiss();
            }
        });

        // Runs on every updata call, even when a code was passed in.
        SystemService.getInstance().getGiftCodeData(getActivity(), giftHDStr, new HttpCallBack() {
            @Override
            public void onResponse(int requestId, Object result) {
                GiftCodeBean codeBean = (GiftCodeBean) result;
                giftCodeStr = codeBean.getCode();
                // A non-empty code reveals the code area. ret "1" shows the code; any other ret
                // hides copy and shows a failure toast. An empty or null code only hides the
                // waiting layout and reports failure.
                if (!TextUtils.isEmpty(giftCodeStr)) {
                    gettingCodeLayout.setVisibility(View.GONE);
                    giftTitleLayout.setVisibility(View.VISIBLE);
                    btnCopy.setVisibility(View.VISIBLE);
                    if (codeBean.getRet().equals("1")) {
                        giftCodeTv.setText(codeBean.getCode());
                    } else {
                        ToastUtils.toastShow(GrRUtil.string("gr_error_get_gift_fail"));
                        btnCopy.setVisibility(View.GONE);
                        setCancelable(true);
                    }
                } else {
                    gettingCodeLayout.setVisibility(View.GONE);
                    ToastUtils.toastShow("领取失败！");
                    setCancelable(true);
                }
            }

            @Override
            public void onFailure(int requestId, String error) {
                // On a network failure the dialog closes and a toast reports it.
                dismiss();
                ToastUtils.toastShow(GrRUtil.string("gr_network_error_get_fail"));
                setCancelable(true);
            }
        });
    }

}
