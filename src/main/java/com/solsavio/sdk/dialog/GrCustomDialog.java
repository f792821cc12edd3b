package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.solsavio.sdk.base.GrR;

/**
 * 提示条对话框基类：不遮暗背景，窗口外的点击交给游戏
 */
public abstract class GrCustomDialog extends GrDialog {

    public GrCustomDialog(Activity activity) {
        super(activity, GrR.style.gr_LoginDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }
}
