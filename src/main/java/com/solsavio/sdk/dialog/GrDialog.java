/*
 * Provides the shared base for the SDK's dialogs. onCreate makes the window fullscreen and
 * translucent, gets the root view from the subclass's bindLayout and sets it as content. It then
 * hooks a layout listener and calls initView and then updata, because subclasses find their child
 * views in initView and use them in updata. show() registers the dialog with UiMessageUtils and
 * dismiss() removes it again. On any later showing, updata runs again to refresh the content.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solsavio.sdk.interfaces.IGrDialog;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

public abstract class GrDialog extends Dialog implements IGrDialog, View.OnClickListener, UiMessageUtils.UiMessageCallback {

    /**
     * Activity given to the constructor; it supplies the inflater, the drawables and the
     * orientation checks.
     */
    private Activity activity;
    /**
     * Stays true until the window is first attached. show() uses it to skip a second updata call
     * on the first showing, where onCreate has just made that call.
     */
    private boolean isInit = true;
    private int type = 0;
    private View currentView;


    public GrDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    public GrDialog(Activity context, int themeId) {
        super(context, themeId);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentView = bindLayout(inflater, savedInstanceState);
        setContentView(currentView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setListenerToRootView();
        initView(currentView);
        updata(currentView);
        Util.applyDialogCompat(this);

    }

    public Activity getActivity() {
        return activity;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {
        // Returns early when the dialog is not showing, so the listener removal and super.dismiss
        // run only for a visible dialog.
        if (!isShowing()) {
            LogUtil.i("isShowing():" + isShowing());
            return;
        }
        LogUtil.i("dismiss:" + this.getClass().getName());
        UiMessageUtils.getInstance().removeListener(GrDialog.this);
        super.dismiss();
    }

    /**
     * Hides the soft keyboard for each listed view whose input method is visible. It returns this
     * so calls can be chained; an empty list does nothing.
     */
    public GrDialog hideSoftInput(Activity activity, List<View> mViews) {
        for (View mView : mViews) {
            if (Util.checkInputMethodVisible(activity, mView)) {
                Util.hideSoftInputForDialogFragment(mView, activity);
            }
        }
        return this;
    }

    public Drawable getDrawable(int id){
        // On API 21 and above Activity.getDrawable is used; older devices fall back to
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return getActivity().getDrawable(id);
        }
        else{
            return getActivity().getResources().getDrawable(id);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isInit = false;
    }

    @Override
    public void show() {
        // The window stays unfocusable while it is shown and while hideBottomUIMenu runs, and
        // becomes focusable only afterwards, so the focus change follows that call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        UiMessageUtils.getInstance().addListener(GrDialog.this);
        ScreenUtils.hideBottomUIMenu(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        if (!isInit){
            updata(currentView);
        }
    }


    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage msg) {

    }

    // 为根布局添加布局改变监听器
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView()
                .findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass: with the keyboard open or the activity in
                        // landscape it does nothing, otherwise it hides the bottom UI menu again.
                        if (isKeyboardShown(rootView)
                                || !ScreenUtils.isPortrait(getActivity())) {// 软键盘打开了或者横屏了
                        } else {// 软键盘没打开
                            ScreenUtils.hideBottomUIMenu(GrDialog.this);
                        }
                    }
                });
    }

    /**
     * 判断软键盘是否显示
     *
     * @param rootView 最外层布局，需要调用方法的Activity的最外层布局。
     * @return 软键盘是否显示 true显示 false 隐藏
     */
    private boolean isKeyboardShown(View rootView) {

        // Threshold in dp; it is scaled by the screen density below.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // Example: density 3 gives a 300 px threshold; a root bottom of 2000 and a visible frame
        // bottom of 1200 give 800, so the keyboard counts as shown.
        int heightDiff = rootView.getBottom() - r.bottom;
        // 如果两边高度差超过100，即认为软键盘已经显示
        return heightDiff > softKeyboardHeight * dm.density;
    }
}
