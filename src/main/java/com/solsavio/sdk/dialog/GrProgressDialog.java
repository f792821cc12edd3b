package com.solsavio.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框（DialogHelper 使用）
 */
public class GrProgressDialog extends ProgressDialog {

    public GrProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
