package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.GesturePwdListener;

/**
 * 3x3 gesture pad. Dots are numbered 1-9 row by row; a drag joins dots, and lifting the finger
 * reports the joined digits to the listener. With showPwdable on, a small preview of the
 * selected dots is drawn above the pad.
 */
public class GesturesPwdView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] selected = new boolean[9];
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private final List<Integer> path = new ArrayList<Integer>();
    private float dotRadius;
    private float touchX = -1;
    private float touchY = -1;
    private boolean showPwdable = true;
    private boolean touchEnabled = true;
    private GesturePwdListener listener;

    public GesturesPwdView(Context context) {
        this(context, null);
    }

    public GesturesPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(2 * density);
        dotPaint.setColor(0xFFFFFFFF);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFFFFFFFF);
        linePaint.setColor(0xB3FFFFFF);
        linePaint.setStrokeWidth(4 * density);
    }

    public void setOnPasswordListener(GesturePwdListener listener) {
        this.listener = listener;
    }

    /** Whether the preview of the selected dots is drawn above the pad. */
    public void setShowPwdable(boolean show) {
        this.showPwdable = show;
        requestLayout();
        invalidate();
    }

    /** false also ignores all touches. */
    @Override
    public void setClickable(boolean clickable) {
        this.touchEnabled = clickable;
        super.setClickable(clickable);
    }

    /** Clears the drawn pattern. */
    public void clearPattern() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        path.clear();
        touchX = -1;
        touchY = -1;
        invalidate();
    }

    /** Clears the pattern and accepts touches again. */
    public void reset() {
        clearPattern();
        setClickable(true);
    }

    private float previewHeight() {
        return showPwdable ? getResources().getDisplayMetrics().density * 48 : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDots();
    }

    private void layoutDots() {
        float top = getPaddingTop() + previewHeight();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float size = Math.max(0, Math.min(width, height));
        float cell = size / 3f;
        dotRadius = cell / 5f;
        float left = getPaddingLeft() + (width - size) / 2f;
        float upper = top + (height - size) / 2f;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + (i % 3) * cell + cell / 2f;
            centerY[i] = upper + (i / 3) * cell + cell / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutDots();
        if (showPwdable) {
            float small = getResources().getDisplayMetrics().density * 4;
            float cx = getWidth() / 2f;
            float top = getPaddingTop() + small * 2;
            for (int i = 0; i < 9; i++) {
                float x = cx + (i % 3 - 1) * small * 3;
                float y = top + (i / 3) * small * 3;
                canvas.drawCircle(x, y, small, selected[i] ? selectedPaint : dotPaint);
            }
        }
        for (int i = 1; i < path.size(); i++) {
            int a = path.get(i - 1);
            int b = path.get(i);
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
        }
        if (!path.isEmpty() && touchX >= 0) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(centerX[i], centerY[i], dotRadius, dotPaint);
            if (selected[i]) {
                canvas.drawCircle(centerX[i], centerY[i], dotRadius / 2f, selectedPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                // falls through: the first touch may already hit a dot
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                selectAt(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                touchY = -1;
                invalidate();
                if (!path.isEmpty() && listener != null) {
                    StringBuilder sb = new StringBuilder();
                    for (Integer index : path) {
                        sb.append(index + 1);
                    }
                    listener.onPatternInput(this, sb.toString());
                }
                return true;
            default:
                return false;
        }
    }

    private void selectAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            if (!selected[i] && dx * dx + dy * dy <= dotRadius * dotRadius * 2.25f) {
                selected[i] = true;
                path.add(i);
                return;
            }
        }
    }
}
