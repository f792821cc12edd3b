package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 小窗口对话框基类：按屏幕比例设置窗口大小，处理点击窗口外部
 */
public abstract class GrSmallDialog extends GrDialog {

    private boolean isOutSideListener = false;

    public GrSmallDialog(Activity context) {
        super(context, GrR.style.gr_LoginDialog);
    }

    public GrSmallDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 横屏时宽高为屏幕的 width、height 比例，竖屏时两者互换
     */
    public GrSmallDialog onStart(double width, double height) {
        if (ScreenUtils.isPortrait(getActivity())) {
            return setWindowSize(height, width);
        }
        return setWindowSize(width, height);
    }

    public GrSmallDialog setWindowSize(double width, double height) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setLayout((int) (dm.widthPixels * width), (int) (dm.heightPixels * height));
        return this;
    }

    /**
     * 点击窗口外部时回调 onTouchOutside()
     */
    public GrSmallDialog setOnOutSideListener() {
        isOutSideListener = true;
        return this;
    }

    public void onTouchOutside() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutSideListener && (event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_UP && isOutOfBounds(event)))) {
            onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    public GrSmallDialog hideSoftInput(Activity activity, ArrayList<? extends View> mViews) {
        super.hideSoftInput(activity, new ArrayList<View>(mViews));
        return this;
    }
}
