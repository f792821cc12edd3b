/*
 * Shows a tip image pinned near the top of the screen that closes itself 5 seconds after show()
 * and, when tapped, opens the phone-binding dialog. One instance is shared through a
 * double-checked getInstance and is cleared when the window detaches. The countdown starts in
 * show() and is cancelled in dismiss() and onDetachedFromWindow().
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solsavio.sdk.utils.GrRUtil;

public class GrBindPhoneGiftTipsDialog extends GrCustomDialog {
    /**
     * Volatile so the double-checked getInstance sees a fully built instance; cleared in
     * onDetachedFromWindow.
     */
    private static volatile GrBindPhoneGiftTipsDialog instance;
    private ImageView iv_tips;

    public static GrBindPhoneGiftTipsDialog getInstance(Activity activity) {
        if (instance == null) {
            synchronized (GrFloatMenuDialog.class) {
                if (instance == null) {
                    instance = new GrBindPhoneGiftTipsDialog(activity);
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // With top gravity, y is an offset down from the top: 80 px in landscape (width greater
        // than height) and 400 px in portrait.
        if(outMetrics.widthPixels>outMetrics.heightPixels){
            params.y=80;
        }else{
            params.y=400;
        }
        window.setAttributes(params);
        getWindow().setGravity(Gravity.TOP);

    }

    public GrBindPhoneGiftTipsDialog(Activity activity) {
        super(activity);
    }


    @Override
    public View bindLayout(LayoutInflater inflater, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(GrRUtil.layout("gr_bind_phone_gift_tips"),null);

    }

    /**
     * Counts 5000 ms in 1000 ms steps; the steps do nothing and only the end of the count closes
     * the dialog.
     */
    CountDownTimer timer = new CountDownTimer(5 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };
    @Override
    public void updata(View view) {
        // A tap closes the tip first and then shows GrBindingPhoneDialog with argument 1.
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                GrBindingPhoneDialog.getInstance(getActivity(),1).show();
            }
        });

    }

    @Override
    public void initView(View view) {
        iv_tips = (ImageView) view.findViewById(GrRUtil.id("gr_iv_bind_phone_gift_tips"));
    }

    @Override
    public void show() {
        super.show();
        timer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops the countdown's onFinish from calling dismiss again once the
        // dialog is gone.
        if(timer !=null){
            timer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Also cancelled on detach, which covers a window removed without dismiss, before the
        // shared instance is cleared.
        if(timer !=null){
            timer.cancel();
        }
        instance = null;
        super.onDetachedFromWindow();
    }
}
