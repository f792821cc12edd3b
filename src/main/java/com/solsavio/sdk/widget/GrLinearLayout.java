/*
 * A base LinearLayout that, in every constructor, asks the subclass for its content view and adds
 * it as a child, then logs whenever a concrete subclass is attached to or detached from a window.
 */
package com.solsavio.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solsavio.sdk.utils.LogUtil;

/**
 * 检测生命周期
 */
public abstract class GrLinearLayout extends LinearLayout implements View.OnClickListener {

    private Context context;

    public GrLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GrLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GrLinearLayout(Context context) {
        super(context);
        init(context);
    }


    /**
     * Runs inside the constructor, so bindLayout executes before the subclass's own field
     * initializers; any field a subclass sets there must have no initializer, or that initializer
     * will overwrite it.
     */
    private void init(Context context) {
        this.context = context;
        super.addView(bindLayout(LayoutInflater.from(this.context)));
    }

    /**
     * 子类根据不同的布局,实现布局初始化
     *
     * @param inflater 加载器
     */
    protected abstract View bindLayout(LayoutInflater inflater);


    @Override
    protected void onAttachedToWindow() {
        LogUtil.i("view onAttachedToWindow:" + this.getClass().getName());
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.i("view onDetachedFromWindow:" + this.getClass().getName());
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

    }
}
