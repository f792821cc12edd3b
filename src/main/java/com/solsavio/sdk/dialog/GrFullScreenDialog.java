/*
 * Base for dialogs that fill the screen. By default it uses the platform's black no-title
 * fullscreen theme, and before the base onCreate runs it makes the window full-size, white and
 * free of padding.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏弹框
 */

public abstract class GrFullScreenDialog extends GrDialog {

    public GrFullScreenDialog(Activity context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public GrFullScreenDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the window flags and size are in place before the base
        // class sets up the dialog.
        setFullScreen();
        super.onCreate(savedInstanceState);
    }

    public void setFullScreen() {
        Window window = getWindow();
        if (window == null)
            return;
        //Status bar have no child View in DecorView, we can see through status bar and not occupy space.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // On API 28 and later, content extends into the display cutout on the short edges and lays
        // out behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Applies the MATCH_PARENT width and height last.
        window.setAttributes(params);
    }
}
