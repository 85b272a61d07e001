/*
 * Horizontal selector that draws count evenly spaced circles on a grey line, each with a text
 * label below, one highlighted as selected; a touch picks the nearest circle. The constructor
 * reads count (default 6) and the labels from attributes, and initPaints converts dp and sp sizes
 * and allocates the positions array. onLayout computes the line height and each circle's x, onDraw
 * paints from those values, and onTouchEvent maps touch x to an index, notifies the listener and
 * redraws. onDraw and getSelectedMonth index labels directly, so it must hold at least count
 * entries.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.MotionEventCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lanrovan.sdk.assets.R;

/**
 * Description 选择月份View
 */
public class ChooseMonthsView extends View {

    private Paint linePaint;//线的画笔
    private float centerY;//圆心Y坐标
    private float lineY;//线Y坐标
    private float circleRadius;
    private float innerRadius;
    private float selectedRadius;
    private float lineWidth;
    private float horizontalPadding;
    private float sideMargin;
    private float textOffset;

    /**
     * Circle centre x values filled by onLayout; the length is fixed at count when paints are set
     * up.
     */
    private float[] positions;

    private CharSequence[] labels;

    private int lineColor;
    private int innerCircleColor;

    private int selectedCircleColor;

    private TextPaint textPaint;

    private int normalTextColor;
    private int selectedTextColor;

    private int selectedIndex = 0;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private int count;

    private OnMonthChangedListener monthChangedListener;


    public ChooseMonthsView(Context context) {
        this(context, null);
    }

    public ChooseMonthsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseMonthsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ASChooseMonthsView, defStyle, 0);
        // Falls back to 6 circles when the attribute is absent.
        count = typedArray.getInt(R.styleable.ASChooseMonthsView_as_choose_range, 6);
        labels = typedArray.getTextArray(R.styleable.ASChooseMonthsView_as_choose_months);
        typedArray.recycle();

        initPaints(context);
    }

    private void initPaints(Context context) {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(R.color.as_line_grey));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Sizes become pixels for the screen density; at density 2 the 2 dp line is 4 px and the
        // 11 dp circle radius 22 px.
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm);
        selectedRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
        innerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        // Equal to horizontalPadding; both are subtracted from each side when onLayout spaces the
        // circles.
        sideMargin = horizontalPadding;
        positions = new float[count];
        textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, dm);

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm);
        // The text paint copies the line paint's anti-alias and dither flags, then gets its own
        // size.
        textPaint = new TextPaint(linePaint);
        textPaint.setTextSize(textSize);
        selectedTextColor = context.getResources().getColor(R.color.as_global_color_black_1);
        normalTextColor = context.getResources().getColor(R.color.as_globalTxtGray);
        selectedCircleColor = context.getResources().getColor(R.color.as_green);
        innerCircleColor = 0xffffffff;
        lineColor = context.getResources().getColor(R.color.as_line_grey);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so wrap_content still
        // fills the space offered; this desired size is used only for UNSPECIFIED.
        int desiredWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int desiredHeight = getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight();

        int widthSize = getDefaultSize(desiredWidth, widthMeasureSpec);
        int heightSize = getDefaultSize(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setColor(lineColor);
        // The track runs from horizontalPadding to width minus horizontalPadding and is lineWidth
        // tall.
        canvas.drawRect(horizontalPadding, lineY, getMeasuredWidth() - horizontalPadding, lineY + lineWidth, linePaint);

        for (int i = 0; i < count; i++) {
            CharSequence cs = labels[i];
            float textWidth = textPaint.measureText(cs.toString());
            // Unselected points are plain circles in the line colour; the selected one is a green
            // circle with a white inner dot of innerRadius.
            if (i != selectedIndex) {
                linePaint.setColor(lineColor);
                canvas.drawCircle(positions[i], centerY, circleRadius, linePaint);
                textPaint.setColor(normalTextColor);
            } else {
                linePaint.setColor(selectedCircleColor);
                canvas.drawCircle(positions[i], centerY, circleRadius, linePaint);
                linePaint.setColor(innerCircleColor);
                canvas.drawCircle(positions[i], centerY, innerRadius, linePaint);
                textPaint.setColor(selectedTextColor);
            }

            // Text is centred on the circle's x, with its baseline textOffset below the bottom of
            // the line.
            canvas.drawText(cs.toString(), positions[i] - textWidth / 2, lineY + lineWidth + textOffset, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The line sits at 40% of the height and circles are centred on its middle.
        lineY = getMeasuredHeight() * 0.4f;
        centerY = lineY + lineWidth / 2;

        // Example: width 1000, density 2, count 6 gives (1000 - 64 - 64 - 44) / 5 = 165.6, so
        // centres run from 64 + 22 = 86 to 914 and both outer circle edges sit 64 px from the
        // sides. With count 1 the float division gives infinity, but only positions[0], which
        // ignores it, is set.
        float averageWidth = (getMeasuredWidth() - horizontalPadding * 2 - sideMargin * 2 - circleRadius * 2) / (count - 1);

        for (int i = 0; i < count; i++) {
            if (i == 0) {
                positions[i] = horizontalPadding * 2 + circleRadius;
            } else {
                positions[i] = positions[i - 1] + averageWidth;
            }
        }
    }

    /**
     * Updates the index, notifies the listener and schedules a redraw; onTouchEvent calls it only
     * when the index actually changes.
     */
    private void setSelectPosition(int selectPosition) {
        selectedIndex = selectPosition;

        if (null != monthChangedListener) {
            monthChangedListener.onMonthChanged(selectPosition);
        }

        invalidate();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener mOnMonthChangedListener) {
        this.monthChangedListener = mOnMonthChangedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final float x;
        final int pointerIndex;
        switch (action) {
            // Selection changes only on ACTION_DOWN; ACTION_MOVE falls to default, so dragging
            // does not move it.
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                //当前选择
                if(findNearestPosition(x) != selectedIndex){
                    setSelectPosition(findNearestPosition(x));
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIndex = MotionEventCompat.getActionIndex(event);
                activePointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            default:
                break;
        }
        // The result comes from View.onTouchEvent, which returns false for a view that is neither
        // clickable nor long-clickable, and then the rest of that gesture is not delivered here.
        return super.onTouchEvent(event);
    }

    private void onPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
        }
    }

    /**
     * Linear scan keeping the smallest distance; the strict comparison sends ties to the lower
     * index. Example: centres 86 and 251.6 with x = 200 give distances 114 and 51.6, so index 1.
     */
    private int findNearestPosition(float x) {
        int mPosition = 0;
        float abs = 10000f;
        for (int i = 0; i < count; i++) {
            if (Math.abs(positions[i] - x) < abs) {
                abs = Math.abs(positions[i] - x);
                mPosition = i;
            }
        }

        return mPosition;
    }


    public int getSelectedPosition() {
        return selectedIndex;
    }

    /**
     * Returns the label text at the selected index.
     */
    public String getSelectedMonth() {
        return labels[selectedIndex].toString();
    }

    public interface OnMonthChangedListener {
        public void onMonthChanged(int position);
    }
}
