/*
 * Draws one filled, anti-aliased circle, centered in the view's padded area and sized to fit its
 * shorter side. The color starts as red and is changed through setColor. The Paint and Rect are
 * kept in fields and refilled on every draw, so onDraw allocates nothing.
 */
package com.lanrovan.financialcalendar.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 财务日历圆形颜色view；
 */
public class FCCircularColorView extends View {
    private Paint paint = new Paint();
    private Rect rect = new Rect();
    private int color = Color.RED;

    public FCCircularColorView(Context context) {
        super(context);
    }

    public FCCircularColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FCCircularColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the value and does not invalidate, so the new color appears on the next draw.
     */
    public void setColor(int color){
        this.color = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle runs from the left and top padding to the width and height minus the right
        // and bottom padding.
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = getWidth() - getPaddingRight();
        rect.bottom = getHeight() - getPaddingBottom();

        // Reset clears any earlier state on the shared paint before the flag, color and fill style
        // are set again.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The radius comes from the shorter side: if the padded area is 40 wide and 60 high, the
        // radius is 20 and the circle fits inside.
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, paint);
    }
}
