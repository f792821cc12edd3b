/*
 * Builds loading indicators in code. Every constructor except the XML one makes an ImageView that
 * spins through 360 degrees about its centre every 1200 ms, at constant speed and without end. One
 * form holds only the spinner. The other two place the spinner and a line of text inside a
 * container with an optional background, wrapped in a RelativeLayout that centres it horizontally.
 * Sizes and margins are figures passed through ScreenUtils.dip2px, and resource ids of zero or
 * below mean no image or no background.
 */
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
    /**
     * Spinner only, 45 by 45. With iconId 0 the ImageView is empty but still animated, so nothing
     * visible turns.
     */
    public ProgressDialogView(Context context, int iconId) {
        super(context);

        ImageView progress = new ImageView(context);
        // Pivot values of 0.5 relative to the view put the rotation centre in the middle of the
        // image, and fill-after keeps the final transform if the animation is ever stopped.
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

    /**
     * A fixed 220 by 80 box holds a 45 spinner and 18sp text in colour 0xff313431. The container
     * keeps LinearLayout's default horizontal orientation, so the text sits to the right of the
     * spinner, 20 away.
     */
    public ProgressDialogView(Context context, int resBack, int iconId, String content) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LayoutParams relativeLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(relativeLayoutParams);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(context, 220), ScreenUtils.dip2px(context, 80));
        // BELOW refers to a sibling with id 100000001 inside the same RelativeLayout, and
        // CENTER_HORIZONTAL centres the box across the full-width parent.
        containerParams.addRule(RelativeLayout.BELOW, 100000001);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout contentContainer = new LinearLayout(context);
        LogUtil.i("resBack: " + resBack);
        if (resBack > 0) {
            contentContainer.setBackgroundResource(resBack);
        }

        LayoutParams progressParams = new LayoutParams(ScreenUtils.dip2px(context, 45), ScreenUtils.dip2px(context, 45));
        progressParams.gravity = Gravity.CENTER;
        progressParams.leftMargin = ScreenUtils.dip2px(context, 10);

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

        contentContainer.addView(progress, progressParams);

        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentParams.leftMargin = ScreenUtils.dip2px(context, 20);
        TextView contentTextView = new TextView(context);
        contentTextView.setText(content);
        contentTextView.setTextSize(18);
        contentTextView.setTextColor(0xff313431);

        contentContainer.addView(contentTextView, contentParams);

        relativeLayout.addView(contentContainer, containerParams);

        addView(relativeLayout, layoutParams);

    }

    /**
     * Like the previous form, except that the box width wraps its content and the text is 14sp in
     * the colour resource textColorId. ContextCompat.getColor resolves that id, so it must name a
     * real colour.
     */
    public ProgressDialogView(Context context, int resBack, int iconId, String content, int textColorId, boolean horizontal) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        LayoutParams relativeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(relativeLayoutParams);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(context, 80));
        containerParams.addRule(RelativeLayout.BELOW, 100000001);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout contentContainer = new LinearLayout(context);
        LogUtil.i("resBack: " + resBack);
        if (resBack > 0) {
            contentContainer.setBackgroundResource(resBack);
        }

        LayoutParams progressParams = null;
        // true gives a 45 spinner with a 10 left margin beside the text; false stacks a 35 spinner
        // with a 10 top margin above it.
        if (horizontal) {
            contentContainer.setOrientation(LinearLayout.HORIZONTAL);
            progressParams = new LayoutParams(ScreenUtils.dip2px(context, 45), ScreenUtils.dip2px(context, 45));
            progressParams.gravity = Gravity.CENTER;
            progressParams.leftMargin = ScreenUtils.dip2px(context, 10);
        } else {
            contentContainer.setOrientation(LinearLayout.VERTICAL);
            progressParams = new LayoutParams(ScreenUtils.dip2px(context, 35), ScreenUtils.dip2px(context, 35));
            progressParams.gravity = Gravity.CENTER;
            progressParams.topMargin = ScreenUtils.dip2px(context, 10);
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

        contentContainer.addView(progress, progressParams);

        // The 10 side margins apply in both arrangements; in vertical mode, 5 above and below also
        // separate the text from the spinner and the box edge.
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentParams.leftMargin = ScreenUtils.dip2px(context, 10);
        contentParams.rightMargin = ScreenUtils.dip2px(context, 10);
        if (!horizontal) {
            contentParams.topMargin = ScreenUtils.dip2px(context, 5);
            contentParams.bottomMargin = ScreenUtils.dip2px(context, 5);
        }

        TextView contentTextView = new TextView(context);
        contentTextView.setText(content);
        contentTextView.setTextSize(14);
        contentTextView.setTextColor(ContextCompat.getColor(context, textColorId));


        contentContainer.addView(contentTextView, contentParams);

        relativeLayout.addView(contentContainer, containerParams);

        addView(relativeLayout, layoutParams);

    }

    /**
     * Used for XML inflation; it adds no children, so such a view stays empty.
     */
    public ProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
