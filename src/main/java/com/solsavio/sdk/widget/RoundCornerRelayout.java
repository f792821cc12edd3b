/*
 * A RelativeLayout whose children are clipped to a rounded rectangle covering the whole layout,
 * with a corner radius of 20 canvas pixels.
 */
package com.solsavio.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundCornerRelayout extends RelativeLayout {

    public RoundCornerRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundCornerRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerRelayout(Context context) {
        super(context);
    }

    /**
     * The clip is set in dispatchDraw, so it covers the children only; the layout's own background
     * is drawn earlier and is not clipped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path roundPath = new Path();
        int width = this.getWidth();
        int height = this.getHeight();
        RectF rect = new RectF(0, 0, width, height);
        roundPath.addRoundRect(rect, 20, 20, Path.Direction.CW); // 设置圆角弧度
        canvas.clipPath(roundPath);
        super.dispatchDraw(canvas);
    }
}
