/*
 * Shows a fixed message with two buttons whose behaviour depends on tipType, and reports the
 * confirm choice by sending a Message to the caller's WeakHandler. Type 0 offers phone binding and
 * type 1 an optional certification. Type 2 is a forced certification that cancel, outside taps and
 * back cannot close.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ToastUtils;

public class GrTipDialog extends GrSmallDialog {
    private String msg;
    private WeakHandler handler;
    /**
     * Only 0, 1 and 2 have defined behaviour. Any other value keeps the layout's labels, makes
     * cancel do nothing, and makes confirm close the dialog without sending a message.
     */
    private int tipType=0;


    public GrTipDialog(Activity context, String msg, WeakHandler handler, int tipType) {
        super(context, GrR.style.gr_LoginDialog_red);
        this.msg = msg;
        this.handler = handler;
        this.tipType=tipType;
    }


    /**
     * Labels are chosen once in updata, but the click listeners read this field when tapped, so a
     * later change alters only what the buttons do.
     */
    public GrTipDialog setTipType(int tipType){
        this.tipType=tipType;
        return this;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(GrR.layout.gr_tip_dialogfragment, null);
    }

    @Override
    public void updata(View view) {
        this.setCancelable(false);
        TextView msgText = (TextView) view.findViewById(GrR.id.gr_tip_dialogfragment_msg);
        msgText.setText(msg);

        Button cancelBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_cancel_btn);
        Button confirmBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_confirm_btn);

        if (tipType==1|| tipType==2){
            confirmBtn.setText(GrRUtil.string("gr_certification_now"));
            cancelBtn.setText(GrRUtil.string("gr_certification_cancel"));
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipType==0||tipType==1){
                    GrTipDialog.this.dismiss();
                }else if (tipType==2){
                    ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the message is posted, and the handler's owner decides
                // what follows: HANDLER_BIND_PHONE for 0, HANDLER_PROVE_FCM for 1,
                // HANDLER_PROVE_FCM_FORCE for 2.
                GrTipDialog.this.dismiss();
                if (tipType == 0) {
                    Message msg = new Message();
                    msg.what = Constants.HANDLER_BIND_PHONE;
                    handler.sendMessage(msg);
                } else if (tipType == 1) {
                    Message msg = new Message();
                    msg.what = Constants.HANDLER_PROVE_FCM;
                    handler.sendMessage(msg);
                } else if (tipType==2){
                    Message msg=new Message();
                    msg.what=Constants.HANDLER_PROVE_FCM_FORCE;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Landscape uses the skin width ratio and 55% of the height. Portrait uses 85% of the
        // width by 30% of the height, so 1080x2340 gives 918x702 pixels.
        if (dm.widthPixels > dm.heightPixels) {
            int width = (int) (dm.widthPixels * SkinUtils.getWindowSize());
            int height = (int) (dm.heightPixels * 0.55);
            getWindow().setLayout(width, height);
        } else {
            int width = (int) (dm.widthPixels * 0.85);
            int height = (int) (dm.heightPixels * 0.3);
            getWindow().setLayout(width, height);
        }
        setOnOutSideListener();
    }

    @Override
    public void onTouchOutside() {
        dialogHide();
    }

    /**
     * Shared by outside taps, back press and the back key. A forced tip (type 2) only repeats the
     * certification toast; every other type closes.
     */
    private void dialogHide() {

        if (tipType==2){
            ToastUtils.toastShow(GrRUtil.string("gr_please_certification_now"));
        }else {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialogHide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so the key event is not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogHide();
        }
        return false;
    }
}
