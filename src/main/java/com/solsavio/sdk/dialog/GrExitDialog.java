/*
 * Shows an exit confirmation dialog sized to a fraction of the screen and reports a behavior code
 * through BaseApi when it is shown and when either button is pressed. Confirming sends UI message
 * 100001 and then ends the process with System.exit(0); cancelling only closes the dialog.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.UiMessageUtils;

public class GrExitDialog extends GrSmallDialog {

    private int type = 0;
    private Button mBtnExitSure, btnExitCancel;

    public GrExitDialog(Activity context) {
        super(context);
        type = 0;
    }

    public GrExitDialog(Activity context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View bindLayout(LayoutInflater inflater, Bundle bundle) {
        return inflater.inflate(GrRUtil.layout("gr_exit_fragment"), null);
    }

    @Override
    public void initView(View view) {
        mBtnExitSure = (Button) view.findViewById(GrRUtil.id("gr_exit_sure"));
        btnExitCancel = (Button) view.findViewById(GrRUtil.id("gr_exit_cencal"));
    }

    @Override
    public void updata(View mView) {
        // Listeners are attached in updata, so they are set again each time the dialog is shown
        // after its first showing.
        mBtnExitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApi.getInstance().uploadSDKBehavior(47);
                // The message is sent before System.exit(0) ends the process.
                UiMessageUtils.getInstance()
                        .send(100001);
                System.exit(0);
                dismiss();
            }
        });
        btnExitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApi.getInstance().uploadSDKBehavior(46);
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Landscape (width greater than height) gets 40% of the width by 50% of the height,
        // otherwise 80% by 30%. A 1920x1080 screen gives 768x540; a 1080x1920 screen gives
        // 864x576.
        if (dm.widthPixels > dm.heightPixels) {
            this.getWindow().setLayout((int) (dm.widthPixels * 0.4), (int) (dm.heightPixels * 0.5));
        } else {
            this.getWindow().setLayout((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels * 0.3));
        }
    }

    @Override
    public void show() {
        // The show behavior code is reported after super.show has returned.
        super.show();
        BaseApi.getInstance().uploadSDKBehavior(45);
    }
}
