/*
 * Implements a 3x3 gesture-password pad. Touches select dots, lines join the chosen dots in order
 * and trail to the finger, and on release the listener receives the selected dots' digits 1-9 as a
 * string. When showPwdable is true, a small thumbnail grid above the pad mirrors the selection.
 * The layout is computed inside onDraw: drawThumbnails moves contentRect down, then computeLayout
 * sets the nine dot rectangles that onTouchEvent hit-tests, so before the first draw every
 * rectangle is empty and no touch matches. If either dot bitmap fails to decode, nothing is drawn
 * and the rectangles stay null.
 */
package com.lanrovan.financialcalendar.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.lanrovan.financialcalendar.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;

/**
 * 手势密码View;
 * <p/>
 * 提供3*3窗口, 供用户输入;
 */
public class FCGesturesPwdView extends View {
    private float dotSize;
    private float density;

    private Context context;
    private float dotGap;
    private int thumbTopMargin;
    private int dotRadius;
    private int ringPadding;
    private int titleOffset;

    private boolean loaded = false;

    private Bitmap dotBitmap;
    private Bitmap dotPressedBitmap;

    private Paint pressedPaint;
    private Paint normalPaint;
    private Paint linePaint;

    private PaintFlagsDrawFilter drawFilter;
    private OnPasswordListener listener;
    private Rect contentRect = new Rect();
    /**
     * One flag per dot, indexed column by column as computeLayout assigns them: index = column*3 +
     * row. The thumbnails, the large dots and hit-testing all read these flags.
     */
    private final boolean[] selected = new boolean[]{false, false, false, false, false, false, false, false, false};
    /**
     * Rectangles used both to hit-test and to draw each dot. They are created in init and filled
     * by computeLayout.
     */
    private final Rect[] dotRects = new Rect[9];
    /**
     * computeLayout does its work only while this is true; init and onLayout set it.
     */
    private boolean layoutPending = true;
    /**
     * Selected dots in the order they were touched; their digits make up the password string.
     */
    private List<PasswordPoint> pointList = new ArrayList<PasswordPoint>();
    /**
     * A value of -1 for both touchX and touchY means no finger is down, which suppresses the
     * trailing line.
     */
    private float touchX = 0;
    private float touchY = 0;
    private boolean showPwdable = true;
    /**
     * Set once a dot is hit during the current gesture; only then does lifting the finger notify
     * the listener.
     */
    private boolean pointSelected = false;
    private boolean touchEnabled = true;

    public FCGesturesPwdView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FCGesturesPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FCGesturesPwdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }
    /**
     * Also acts as the switch for gesture input: while it is false, onTouchEvent returns false
     * immediately.
     */
    @Override
    public void setClickable(boolean able) {
        this.touchEnabled  = able;
        super.setClickable(able);
    }
    /**
     * Decodes both dot bitmaps. Only when both succeed does it create the paints, the draw filter,
     * the nine rectangles and the dp- and sp-based sizes; otherwise loaded stays false.
     */
    private void init() {
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.password_dot);
        dotPressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.password_dot_p);
        if (dotBitmap == null || dotPressedBitmap == null) {
            loaded = false;
        } else {
            loaded = true;


            normalPaint = new Paint();
            normalPaint.setColor(Color.parseColor("#FFFFFF"));//选中

            pressedPaint = new Paint();
            pressedPaint.setColor(Color.parseColor("#392027"));//未选中

            linePaint = new Paint();
            linePaint.setColor(Color.parseColor("#B3FFFFFF"));//连接线
            // The stroke width is 12 raw pixels, not converted from dp like the other sizes.
            linePaint.setStrokeWidth(12);

            drawFilter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            for (int i = 0, size = dotRects.length; i < size; i++) {
                dotRects[i] = new Rect();
            }
            layoutPending = true;
            thumbTopMargin = DisplayUtils.dpToPx(getContext(), 10);
            ringPadding = DisplayUtils.dpToPx(getContext(), 12);

            dotRadius = DisplayUtils.dpToPx(getContext(), 6);
            titleOffset = DisplayUtils.dpToPx(getContext(), 114) + DisplayUtils.spToPx(getContext(), 14);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // scaledDensity includes the user's font scale, so the dot size computed in
            // computeLayout grows with the system text-size setting.
            density = dm.scaledDensity;
        }
    }

    /**
     * getDefaultSize returns the offered size for both EXACTLY and AT_MOST, so wrap_content takes
     * all the space the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loaded) {
            canvas.setDrawFilter(drawFilter);
            contentRect.left = getPaddingLeft();
            contentRect.top = getPaddingTop();
            contentRect.right = getWidth() - getPaddingRight();
            contentRect.bottom = getHeight() - getPaddingBottom();
            drawContent(canvas, contentRect);
        }
    }

    /**
     * The order matters. The thumbnails first move contentRect.top, computeLayout then adds the
     * title offset and places the dots, and lines are drawn before dots so the dots cover the line
     * ends.
     */
    private void drawContent(Canvas canvas, Rect contentRect) {
        drawThumbnails(canvas, contentRect);
        computeLayout(canvas, contentRect);
        drawLines(canvas);
        drawDots(canvas);
    }

    private void drawThumbnails(Canvas canvas, Rect contentRect) {
        if (showPwdable) {
            // At density 1, dotRadius is 6 and ringPadding is 12, giving a width of 42 and a step
            // of 18. With centerX 200, thumbnailX becomes 179 - 12 = 167, and the column centers
            // land at 182, 200 and 218, symmetric about 200.
            int thumbnailW = dotRadius * 3 + ringPadding * 2;
            int thumbnailX = contentRect.centerX() - thumbnailW / 2;
            int thumbnailY = contentRect.top + thumbTopMargin;
            thumbnailX -= ringPadding;
            thumbnailY -= ringPadding;
            int step = ringPadding + dotRadius;

            Paint paint;
            for (int i = 1; i <= 3; i++) {
                for (int j = 1; j <= 3; j++) {
                    int x = i * step + thumbnailX - dotRadius / 2;
                    int y = j * step + thumbnailY - dotRadius / 2;
                    int index = (i - 1) * 3 + (j - 1);
                    paint = selected[index] ? normalPaint : pressedPaint;
                    canvas.drawCircle(x, y, dotRadius, paint);
                }
            }
            // This adds thumbnailY (top + 10dp - 12dp), not the height of the grid. With top 0 at
            // density 1, the shift is -2.
            contentRect.top += thumbnailY;
        }
    }

    /**
     * Joins each pair of consecutive selected points. If at least one point exists, it then draws
     * a segment from the last point to the finger.
     */
    private void drawLines(Canvas canvas) {
        if (pointList.size() >= 1) {
            PasswordPoint lastPoint;
            PasswordPoint curPoint;
            for (int i = 1; i < pointList.size(); i++) {
                lastPoint = pointList.get(i - 1);
                curPoint = pointList.get(i);
                if (lastPoint != null && curPoint != null) {
                    //连线画线
                    canvas.drawLine(lastPoint.pointX, lastPoint.pointY, curPoint.pointX, curPoint.pointY, linePaint);
                }
            }

            PasswordPoint player = pointList.get(pointList.size() - 1);//最后选中的点, 连到当前触摸位置
            if (player != null && (touchX != -1 || touchY != -1)) {
                canvas.drawLine(player.pointX, player.pointY, touchX, touchY, linePaint);
            }
        }
    }

    /**
     * Each bitmap is scaled so its width equals dotSize and is centered on its rectangle. For
     * example, a 30px bitmap with dotSize 60 gets scale 2 and is drawn from the center minus 30.
     */
    private void drawDots(Canvas canvas) {
        float x, y;
        for (int i = 0; i < 9; i++) {
            final Rect rect = dotRects[i];
            if (rect != null) {
                x = rect.centerX();
                y = rect.centerY();
                final Matrix icon = new Matrix();
                final Bitmap useIcon;
                if (selected[i]) {
                    useIcon = dotPressedBitmap;
                } else {
                    useIcon = dotBitmap;
                }
                final float scale = dotSize / useIcon.getWidth();
                final float halfPoint = dotSize / 2;
                icon.preScale(scale, scale);
                icon.postTranslate(x - halfPoint, y - halfPoint);
                canvas.drawBitmap(useIcon, icon, null);
            }
        }
    }

    /**
     * Every event records the finger position first, so the trailing line follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || event == null) return false;
        boolean result = false;
        float currentX = event.getX();
        float currentY = event.getY();
        touchX = currentX;
        touchY = currentY;
        switch (event.getAction()) {
            // There is no break after clearSelection, so a DOWN also runs the MOVE hit test and
            // the first touch can select a dot.
            case MotionEvent.ACTION_DOWN:
                clearSelection();
            case MotionEvent.ACTION_MOVE:
                selectDotAt(currentX, currentY);
                result = true;
                break;
            // Any other action, such as UP or CANCEL, hides the trailing line and reports the
            // password if this gesture selected a dot. The selection stays on screen until the
            // next DOWN.
            default:
                touchX = -1;
                touchY = -1;
                if(pointSelected){
                    pointSelected = false;
                    notifyListener(false);
                    result = true;
                }
                break;
        }
        // The view redraws only for consumed events, which also decide the return value.
        if (result) {
            invalidate();
            result = true;
        }
        return result;
    }

    /**
     * Concatenates the digits in touch order. For example, going down the left column and then to
     * the center dot gives "1235", because digits run down columns: the top-right dot is 7.
     */
    private void notifyListener(boolean isCancel) {
        if (listener != null) {
            final StringBuilder sb = new StringBuilder();
            for (PasswordPoint item : pointList) {
                if (item != null) {
                    sb.append(item.digit);
                }
            }
            listener.onPasswordComplete(this, sb.toString());
        }
    }

    /**
     * 当触屏事件来临的时候,循环遍历已记录的点的区域,判断该点是否进入区域内部,然后进行处理
     */
    private void selectDotAt(float x, float y) {
        // At most one new dot is selected per event, and dots already selected are skipped, so a
        // dot crossed between two move events is not picked.
        for (int i = 0; i < 9; i++) {
            if (!selected[i] && dotRects[i] != null &&
                    dotRects[i].contains((int) x, (int) y)) {
                pointSelected = true;
                selected[i] = true;
                addPoint(dotRects[i].centerX(), dotRects[i].centerY(), i + 1);
                break;
            }
        }
    }

    /**
     * A second guard against duplicates: the point is added only if no stored point already has
     * this digit.
     */
    private void addPoint(int x, int y, int pwd) {
        boolean isContain = false;
        for (PasswordPoint item : pointList) {
            if (item != null && item.digit == pwd) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            pointList.add(new PasswordPoint(x, y, pwd));
        }
    }


    /**
     * Takes effect on the next draw; this method does not invalidate.
     */
    public void setShowPwdable(boolean isable) {
        this.showPwdable = isable;
    }

    /**
     * Resets both the flags and the ordered point list, so the thumbnails, the dots and the
     * password string all start empty.
     */
    private void clearSelection() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        pointList.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutPending = true;
    }

    /**
     * Example at density 1 with 40px bitmaps: dotSize is 40 and dotGap is 16. A 300px square area
     * needs only 200, so the size is kept. The grid is 152 wide, so with centerX 200 the columns
     * span 124-164, 180-220 and 236-276.
     */
    private void computeLayout(Canvas canvas, Rect contentRect) {
        if (!layoutPending) {
            layoutPending = false;
            return;
        }
        // This is added to the top already moved by drawThumbnails.
        contentRect.top += titleOffset;//标题 偏移

        dotSize = Math.max(
                dotPressedBitmap.getWidth(),
                dotBitmap.getWidth()) * density;

        dotGap = dotSize * 0.4f;
        final float mPwdSize = Math.min(
                contentRect.width(),
                contentRect.height()
        );
        // When the area is too small, the size is derived from the area instead. With 150px,
        // dotSize becomes 30 and dotGap 12, and the 114px grid fits.
        if (mPwdSize < (dotSize * 3 + dotGap * 5)) {
            dotSize = mPwdSize / 5;
            dotGap = dotSize * 0.4f;
        }

        float mPwdMaxW = (dotSize * 3 + dotGap * (3 - 1));
        float pwdX = (contentRect.centerX() - mPwdMaxW / 2);
        float pwdY = contentRect.top;

        //focus点的正方形范围
        pwdX -= dotGap;
        pwdY -= dotGap;

        float x = 0, y = 0;
        float step = dotSize + dotGap;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                x = pwdX + (i * step) + dotGap;
                y = pwdY + (j * step) + dotGap;
                // The index runs down each column, matching the thumbnail order and the digit
                // numbering.
                final int index = (i * 3) + j;
                Rect rect = dotRects[index];
                if (rect == null) {
                    rect = new Rect();
                    dotRects[index] = rect;
                }
                rect.set((int) x, (int) y, (int) (x + dotSize), (int) (y + dotSize));
            }
        }
    }

    /**
     * The center of a selected dot plus its digit 1-9. The center is where the connecting lines
     * start and end.
     */
    class PasswordPoint {
        private int pointX;
        private int pointY;
        private int digit;

        public PasswordPoint(int x, int y, int pwd) {
            pointX = x;
            pointY = y;
            digit = pwd;
        }
    }

    /**
     * Called after each gesture that hit at least one dot; signature is the digit string built in
     * touch order.
     */
    public interface OnPasswordListener {
        void onPasswordComplete(FCGesturesPwdView pwdView, String signature);
    }
}
