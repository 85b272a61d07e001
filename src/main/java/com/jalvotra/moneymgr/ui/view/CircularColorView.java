/*
 * View that paints a filled, anti-aliased circle in a settable color, red by default, centered in
 * the padded content area. setColor stores the color and calls invalidate so that the next onDraw
 * repaints with it.
 */
package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CircularColorView extends View{
    private int color = Color.RED;
    /**
     * Paint and Rect are reused across onDraw calls rather than created per draw; reset clears any
     * earlier paint settings first.
     */
    private Paint paint = new Paint();
    private Rect bounds = new Rect();

    public CircularColorView(Context context) {
        super(context);
    }

    public CircularColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColor(int color){
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = getWidth() - getPaddingRight();
        bounds.bottom = getHeight() - getPaddingBottom();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The radius is half the padded height, and the width plays no part in it. For example, a
        // 100x60 view with no padding draws radius 30 at (50,30). Integer division drops the odd
        // pixel.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 2, paint);
    }
}
