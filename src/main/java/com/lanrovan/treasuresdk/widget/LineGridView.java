package com.lanrovan.treasuresdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** A grid that draws thin lines between its cells. */
public class LineGridView extends GridView {
    private final Paint line = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(0xffe5e5e5);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            canvas.drawLine(c.getRight(), c.getTop(), c.getRight(), c.getBottom(), line);
            canvas.drawLine(c.getLeft(), c.getBottom(), c.getRight(), c.getBottom(), line);
        }
    }
}
