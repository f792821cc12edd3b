/*
 * An ImageView that clips its content to a rounded rectangle covering the whole view, with a
 * corner radius of 15 canvas pixels, so the corners stay round at any size.
 */
package com.solsavio.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

    private Paint paint = new Paint();

    public RoundCornerImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    /**
     * Clipping before super.onDraw keeps the image inside the path. The path is rebuilt on each
     * draw from the current size, so a resize needs no extra step.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Path roundPath = new Path();
        int width = this.getWidth();
        int height = this.getHeight();
        RectF rect = new RectF(0, 0, width, height);
        roundPath.addRoundRect(rect, 15, 15, Path.Direction.CW);
        canvas.clipPath(roundPath);
        super.onDraw(canvas);
    }

}
