/*
 * Shows a titled limit notice with the message and one confirm button, and hides the back arrow.
 * With tipType 0 the notice blocks: confirm ends the process and back does not close it. Any other
 * type lets confirm and back simply dismiss. A static field holds the most recently created
 * instance until that dialog leaves its window.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;

public class GrTipsContentDialog extends GrSmallDialog {
    private String msg;
    /**
     * Replaced on every getInstance call without closing the previous dialog, and reset to null in
     * onDetachedFromWindow.
     */
    private static GrTipsContentDialog instance;
    private TextView title;
    private Button confirm;
    private ImageView back;

    private int tipType = 0;

    /**
     * Always builds a new dialog rather than reusing the current instance.
     */
    public static GrTipsContentDialog getInstance(Activity context, String msg,int tipType) {
        instance = new GrTipsContentDialog(context, msg,tipType);
        return instance;
    }

    public GrTipsContentDialog(Activity context, String msg,int tipType) {
        super(context, GrR.style.gr_LoginDialog_red);
        this.msg = msg;
        this.tipType=tipType;
    }


    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        View v = inflater.inflate(GrR.layout.gr_fcm_limt_tips, null);
        LogUtil.i("onCreateView");
        return v;
    }

    @Override
    public void initView(View rootView) {
        title = (TextView) rootView.findViewById(GrR.id.gr_dialog_title_bar);
        confirm = (Button) rootView.findViewById(GrR.id.gr_fcm_limt_confirm_btn);
        back = (ImageView) rootView.findViewById(GrR.id.gr_dialog_title_bar_button_left);
    }

    /**
     * Uses the views found in initView, so that method must have run first.
     */
    @Override
    public void updata(View view) {
        back.setVisibility(View.GONE);
        title.setText(getActivity().getString(GrRUtil.string("gr_fcm_tips_limt_title")));
        ((TextView) view.findViewById(GrR.id.gr_fcm_limt_content)).setText(msg);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipType==0){
                    System.exit(0);
                }else {
                    dismiss();
                }
            }
        });

    }

    @Override
    public void onStart() {
        // Sizes the window through the base helper with the skin ratio and 0.9, and turns off
        // cancelling on outside taps.
        onStart(SkinUtils.getWindowSize(), 0.9).setCanceledOnTouchOutside(false);
    }



    /**
     * Type 0 ignores back requests, which leaves the process-ending confirm button as the only way
     * out.
     */
    private void dialogHide() {
        if (tipType!=0){
            dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dialogHide();
    }

    @Override
    public void onDetachedFromWindow() {
        instance = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogHide();
        }
        // Returning false leaves the key event marked as unhandled.
        return false;
    }
}
