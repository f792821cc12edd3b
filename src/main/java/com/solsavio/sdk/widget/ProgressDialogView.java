package com.solsavio.sdk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ScreenUtils;

public class ProgressDialogView extends LinearLayout {
    public ProgressDialogView(Context context, int iconId) {
        super(context);

        ImageView progress = new ImageView(context);
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setInterpolator(new LinearInterpolator());

        animation.setDuration(1200);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);

        progress.setLayoutParams(new LayoutParams(ScreenUtils.dip2px(context, 45), ScreenUtils.dip2px(context, 45)));
        if (iconId > 0) {
            progress.setImageResource(iconId);
        }
        progress.startAnimation(animation);

        addView(progress);
    }

    public ProgressDialogView(Context context, int resBack, int iconId, String content) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(context, 220), ScreenUtils.dip2px(context, 80));
        layoutParams3.addRule(RelativeLayout.BELOW, 100000001);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout contentContainer = new LinearLayout(context);
        LogUtil.i("resBack: " + resBack);
        if (resBack > 0) {
            contentContainer.setBackgroundResource(resBack);
        }

        LayoutParams layoutParams4 = new LayoutParams(ScreenUtils.dip2px(context, 45), ScreenUtils.dip2px(context, 45));
        layoutParams4.gravity = Gravity.CENTER;
        layoutParams4.leftMargin = ScreenUtils.dip2px(context, 10);

        ImageView progress = new ImageView(context);
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setInterpolator(new LinearInterpolator());

        animation.setDuration(1200);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        if (iconId > 0) {
            progress.setImageResource(iconId);
        }
        progress.startAnimation(animation);

        contentContainer.addView(progress, layoutParams4);

        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams5.gravity = Gravity.CENTER;
        layoutParams5.leftMargin = ScreenUtils.dip2px(context, 20);
        TextView contentTextView = new TextView(context);
        contentTextView.setText(content);
        contentTextView.setTextSize(18);
        contentTextView.setTextColor(0xff313431);

        contentContainer.addView(contentTextView, layoutParams5);

        relativeLayout.addView(contentContainer, layoutParams3);

        addView(relativeLayout, layoutParams);

    }

    public ProgressDialogView(Context context, int resBack, int iconId, String content, int textColorId, boolean horizontal) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(context, 80));
        layoutParams3.addRule(RelativeLayout.BELOW, 100000001);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout contentContainer = new LinearLayout(context);
        LogUtil.i("resBack: " + resBack);
        if (resBack > 0) {
            contentContainer.setBackgroundResource(resBack);
        }

        LayoutParams layoutParams4 = null;
        if (horizontal) {
            contentContainer.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams4 = new LayoutParams(ScreenUtils.dip2px(context, 45), ScreenUtils.dip2px(context, 45));
            layoutParams4.gravity = Gravity.CENTER;
            layoutParams4.leftMargin = ScreenUtils.dip2px(context, 10);
        } else {
            contentContainer.setOrientation(LinearLayout.VERTICAL);
            layoutParams4 = new LayoutParams(ScreenUtils.dip2px(context, 35), ScreenUtils.dip2px(context, 35));
            layoutParams4.gravity = Gravity.CENTER;
            layoutParams4.topMargin = ScreenUtils.dip2px(context, 10);
        }


        ImageView progress = new ImageView(context);
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setInterpolator(new LinearInterpolator());

        animation.setDuration(1200);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        if (iconId > 0) {
            progress.setImageResource(iconId);
        }
        progress.startAnimation(animation);

        contentContainer.addView(progress, layoutParams4);

        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams5.gravity = Gravity.CENTER;
        layoutParams5.leftMargin = ScreenUtils.dip2px(context, 10);
        layoutParams5.rightMargin = ScreenUtils.dip2px(context, 10);
        if (!horizontal) {
            layoutParams5.topMargin = ScreenUtils.dip2px(context, 5);
            layoutParams5.bottomMargin = ScreenUtils.dip2px(context, 5);
        }

        TextView contentTextView = new TextView(context);
        contentTextView.setText(content);
        contentTextView.setTextSize(14);
        contentTextView.setTextColor(ContextCompat.getColor(context, textColorId));


        contentContainer.addView(contentTextView, layoutParams5);

        relativeLayout.addView(contentContainer, layoutParams3);

        addView(relativeLayout, layoutParams);

    }

    public ProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
