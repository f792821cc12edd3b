/*
 * Abstract base for dialogs that fill the whole screen. It defaults to the platform's fullscreen,
 * no-title theme, and before the base onCreate it strips the decor padding, makes the window
 * background transparent and stretches the window to match its parent.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class GrCustomFullScreenDialog extends GrDialog {

    public GrCustomFullScreenDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public GrCustomFullScreenDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window settings are in place before the base class's
        // own onCreate runs.
        setFullScreen();
        super.onCreate(savedInstanceState);
    }

    public void setFullScreen() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // On API 28 and later, content may extend into the display cutout along the short
            // edges, and the layout is drawn behind the system bars with stable insets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams ll = window.getAttributes();
                ll.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(ll);
                // 全面屏显示
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Applies the match-parent width and height set above, on every API level.
            window.setAttributes(lp);
        }
    }
}
