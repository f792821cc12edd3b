/*
 * Shows a non-cancellable message with two buttons. One ends the whole process with
 * System.exit(0); the other closes the dialog and then calls the optional InitCallback. The window
 * takes the same landscape and portrait ratios as GrTipDialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsavio.sdk.SkinUtils;
import com.solsavio.sdk.base.GrR;

public class GrTipMsgDialog extends GrSmallDialog {

    private String msg;
    /**
     * May be null, in which case the confirm button only closes the dialog.
     */
    private InitCallback initCallback;


    public GrTipMsgDialog(Activity context, String msg,InitCallback initCallback) {
        super(context, GrR.style.gr_LoginDialog_red);
        this.msg = msg;
        this.initCallback=initCallback;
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

        final Button cancelBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_cancel_btn);
        cancelBtn.setText("退出");
        Button confirmBtn = (Button) view.findViewById(GrR.id.gr_tip_dialogfragment_confirm_btn);
        confirmBtn.setText("重试");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Terminates the app's process outright rather than just closing the dialog.
                System.exit(0);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The dialog is dismissed before the callback runs, so anything the callback opens
               // appears after this one is gone.
               dismiss();
               if(initCallback!=null){
                   initCallback.init();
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
        // Landscape takes the skin ratio of the width and 55% of the height. Portrait takes 85%
        // and 30%, so 720x1280 gives 612x384 pixels.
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


    /**
     * Invoked once per confirm tap, after the dialog has been dismissed.
     */
    public interface InitCallback {
        void init();
    }
}
