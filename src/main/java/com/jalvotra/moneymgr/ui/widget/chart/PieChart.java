/*
 * Draws a pie of colored wedges on the left, squared to the content height, with an optional
 * legend to its right of colored dots, labels and formatted amounts, plus an optional white center
 * disc holding two lines of text and a fill-level gauge. setDate copies the items and works out
 * each wedge's start and sweep angles from its percent. onDraw then refreshes the bounds and draws
 * ring, legend and center text in that order. drawRing sets pieRect and drawCenterText sets
 * radius, which drawProgress reads, so that order must be kept. With no items, only an outlined
 * empty circle and placeholder text are drawn.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BankDisplayUtils;
import unnamed.ChartItem;
import unnamed.DensityUtil;
import unnamed.ValidationUtils;

public class PieChart extends View {

    private RectF bounds;
    private RectF pieRect;
    private RectF listRect;

    private Context context;

    private boolean showLegend;
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Legend column widths: dot radius, then sample-text widths measured once in init; they stay 0
     * when the legend is hidden.
     */
    private float dotRadius = 0, valueWidth = 0, labelWidth = 0, maxValueWidth = 0;
    private float listWidth = 0, dotGapF = 0, labelGapF = 0, sideMarginF = 0;
    private float pieSize = 0, radius = 0, inset = 0, ringWidth = 0;
    private float valueTextSize, subTextSize, listTextSize;

    private int valueColor, legendTextColor, emptyColor, textColor;
    private float legendPadding = 0;
    private String centerValue;
    private String centerLabel;
    /**
     * Fill level shown by drawProgress; null means no gauge is drawn.
     */
    private Long percent;

    private List<ChartItem> items;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        items = new ArrayList<ChartItem>();

        init(context, attrs);
        // Software rendering is forced because drawProgress clips with clipPath and Region.Op
        // modes that some hardware-accelerated versions do not support.
        if (Build.VERSION.SDK_INT >= 11)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Replaces the items. It stops at the first null element, leaving the earlier items in the
     * list but skipping the angle computation and the redraw. A null list only clears the items,
     * with no redraw.
     */
    public void setDate(List<ChartItem> items) {
        this.items.clear();
        if (items != null) {
            for (ChartItem item : items) {
                if (!addItem(item)) {
                    return;
                }
            }

            computeAngles(this.items);
            invalidate();
        }
    }


    private boolean addItem(ChartItem item) {
        if (item == null) {
            return false;
        }
        items.add(item);
        return true;
    }


    public boolean hasData() {
        return (items.size() > 0);
    }

    /**
     * Only stores the values without invalidating, so they show on the next draw, such as the one
     * setDate triggers. A non-empty value needs a non-null label, because drawCenterText measures
     * the label's length.
     */
    public void setCenterText(String value, String label, Long percent) {
        this.centerValue = value;
        this.centerLabel = label;
        this.percent = percent;
    }

    private void init(Context context, AttributeSet attrs) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        // Attributes are read by index within the WidgetPie styleable: 0 value color, 1 value text
        // size, 2 sub text size, 3 legend flag, 5 empty ring color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetPie);
        showLegend = a.getBoolean(3, true);
        valueColor = a.getColor(0, Color.WHITE);
        legendTextColor = Color.parseColor("#B5B9BE");
        emptyColor = a.getColor(5, Color.WHITE);
        valueTextSize = a.getDimension(1, 12);
        subTextSize = a.getDimension(2, 12);
        listTextSize = DensityUtil.dpToPx(context, 14);
        textColor = 0xff000000;
        a.recycle();

        bounds = new RectF();
        listRect = new RectF();
        pieRect = new RectF();

        percent = null;
        highColor = Color.parseColor("#ffe1df");
        midColor = Color.parseColor("#fca140");
        lowColor = Color.parseColor("#feedd9");
        baseColor = Color.parseColor("#6ac8ff");
        fullColor = Color.parseColor("#daf1ff");

        // Pie wrap size, empty-ring outline width and the margin between pie edge and center disc,
        // all converted from dp.
        pieSize = DensityUtil.dpToPx(context, 140);
        ringWidth = DensityUtil.dpToPx(context, 1);
        inset = DensityUtil.dpToPx(context, 12);

        if (showLegend) {
            dotGapF = DensityUtil.dpToPx(context, 6);
            labelGapF = DensityUtil.dpToPx(context, 12);
            dotRadius = DensityUtil.dpToPx(context, 6);
            sideMarginF = DensityUtil.dpToPx(context, 20);
            legendPadding = DensityUtil.dpToPx(context, 14);

            textPaint.setTextSize(listTextSize);
            textPaint.setColor(textColor);

            // Sample label and amount strings are measured so every legend row gets fixed label
            // and value columns whatever its own text is.
            Rect labelBoundsRect = new Rect();
            textPaint.getTextBounds("其他消费", 0, "其他消费".length(), labelBoundsRect);

            Rect valueBoundsRect = new Rect();
            textPaint.getTextBounds("1234.00", 0, "1234.00".length(), valueBoundsRect);

            textPaint.setTextSize(valueTextSize);
            Rect maxValueBoundsRect = new Rect();
            textPaint.getTextBounds("1234.00万", 0, "1234.00万".length(), maxValueBoundsRect);

            // maxValueWidth uses the larger value text size and sets the wrap_content height in
            // measureHeight.
            valueWidth = valueBoundsRect.width();
            labelWidth = labelBoundsRect.width();
            maxValueWidth = maxValueBoundsRect.width();
        }
    }


    private void updateBounds() {
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        bounds.set(left, top, right, bottom);
    }


    /**
     * Sweep is percent scaled to 360 degrees, so 25 gives 90. Start angles run from the last item
     * backwards: the last starts at 0 and each earlier item starts where the next one ends. For
     * 50, 25, 25 the sweeps are 180, 90, 90 and the starts 180, 90, 0.
     */
    private void computeAngles(List<ChartItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).sweepAngle = items.get(i).percent * 360 / 100.0F;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            if (i == items.size() - 1) {
                items.get(i).startAngle = 0;
            } else {
                items.get(i).startAngle = items.get(i + 1).startAngle + items.get(i + 1).sweepAngle;
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are refreshed on every draw, so size changes need no separate callback.
        updateBounds();

        if (items == null || items.size() == 0) {
            drawEmpty(canvas);
            return;
        }

        // The ring is drawn first so the white center disc in drawCenterText covers the wedge
        // middles, leaving a ring of width inset.
        drawRing(canvas);

        drawLegend(canvas);

        drawCenterText(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        // Without a legend the view is square; with one, the height is derived from the width.
        int height = showLegend ? measureHeight(heightMeasureSpec, width) : width;
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int width = 0;
        // wrap_content width is legend width plus pie size plus horizontal padding, capped at the
        // width the parent allows. getLayoutParams must be non-null here.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (showLegend) {
                width = (int) (0 + getListWidth() + pieSize + getPaddingLeft() + getPaddingRight());
            } else {
                width = (int) (0 + pieSize + getPaddingLeft() + getPaddingRight());
            }

            if (width > getDefaultSize(getSuggestedMinimumWidth(), measureSpec)) {
                width = getDefaultSize(getSuggestedMinimumWidth(), measureSpec);
            }

        } else {
            width = getDefaultSize(getSuggestedMinimumWidth(), measureSpec);
        }


        return width;
    }

    private int measureHeight(int measureSpec, int width) {
        int height = 0;

        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Height is capped so the square pie, as tall as the content height, fits in the width
            // left after the legend. For width 1000, legend 300 and 20 padding on each side, the
            // cap is 1000 - 300 - 40 + 40 = 700.
            height = (int) (0 + maxValueWidth + (legendPadding + inset) * 2);

            if (height > ((int) (0 + width - getListWidth() - getPaddingLeft() - getPaddingRight() + getPaddingTop() + getPaddingBottom()))) {
                height = (int) (0 + width - getListWidth() - getPaddingLeft() - getPaddingRight() + getPaddingTop() + getPaddingBottom());
            }
        } else {
            height = getDefaultSize(getSuggestedMinimumHeight(), measureSpec);
        }

        return height;
    }


    private float getListWidth() {
        float f = 0f;
        if (showLegend) {
            // Computed lazily on first call and cached; the sum is dot diameter, dot gap, value
            // width, label gap, label width and side margin.
            if (listWidth == 0) {
                listWidth += dotRadius * 2;
                listWidth += dotGapF;
                listWidth += valueWidth;
                listWidth += labelGapF;
                listWidth += labelWidth;
                listWidth += sideMarginF;
            }
            f = listWidth;
        }

        return f;
    }

    /**
     * 圆环
     */
    private void drawRing(Canvas canvas) {

        pieRect.set(bounds);

        // Right is set to content height past the left padding, so the pie rectangle is square and
        // left-aligned.
        pieRect.right = bounds.height() + getPaddingLeft();

        canvas.save();
        // Rotating 270 degrees clockwise moves angle 0 from three o'clock to twelve o'clock, so
        // the last item starts at the top and wedges follow clockwise.
        canvas.rotate(270f, pieRect.centerX(), pieRect.centerY());
        for (ChartItem item : items) {
            paint.setColor(item.color);
            canvas.drawArc(pieRect, item.startAngle, item.sweepAngle, true, paint);
        }
        canvas.restore();
    }

    //中心文字
    private void drawCenterText(Canvas canvas) {
        if (centerValue == null || ValidationUtils.isEmpty((CharSequence) centerValue)) {
            return;
        }


        // Stored in the field because drawProgress sizes its circles from it.
        radius = pieRect.height() / 2f - inset;
        paint.setColor(0xffffffff);
        canvas.drawCircle(pieRect.centerX(), pieRect.centerY(), radius, paint);

        drawProgress(canvas);

        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(false);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect r = new Rect();
        textPaint.setTextSize(subTextSize);
        textPaint.setColor(context.getResources().getColor(R.color.globalTxtGray));
        textPaint.getTextBounds(centerLabel, 0, centerLabel.length(), r);
        float m = DensityUtil.dpToPx(context, 6);
        // Label box ends 6dp above the center and is as tall as the measured label, so the label
        // sits just above the middle.
        RectF rf = new RectF(pieRect.left + inset, pieRect.centerY() - r.height() - m, pieRect.right - inset, pieRect.centerY() - m);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the text vertically in the box using font metrics. For a box top 100, height 20,
        // metrics top -16 and bottom 4, the baseline is 100 + (20 - 20) / 2 + 16 = 116.
        float baseline = rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(centerLabel, rf.centerX(), baseline, textPaint);

        textPaint.setTextSize(valueTextSize);
        textPaint.setColor(valueColor);
        textPaint.getTextBounds(centerValue, 0, centerValue.length(), r);
        // Value box starts at the center line, placing the value just below the label.
        rf.top = pieRect.centerY();
        rf.bottom = rf.top + r.height();
        baseline = rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(centerValue, rf.centerX(), baseline, textPaint);
    }

    /**
     * Scratch height of the gauge fill, rewritten on each drawProgress call.
     */
    private float default_progress_width = 10;

    private void drawProgress(Canvas canvas) {
        if (percent != null) {
            canvas.save();
            // At 100 or more the whole inner disc, 4px inside the white disc, is filled with the
            // high color.
            if (percent >= 100) {
                paint.setColor(highColor);
                canvas.drawCircle(pieRect.centerX(), pieRect.centerY(), radius - 4, paint);
            } else {
                // Fill height is the pie height scaled by percent, at least 10. For height 300 and
                // percent 50 it is 150; percent 2 gives 6, raised to 10.
                default_progress_width = pieRect.height() * percent / 100 < 10 ? 10 : pieRect.height() * percent / 100;
                // DIFFERENCE removes everything above the fill level, so the disc below only shows
                // in the bottom band.
                canvas.clipRect(new RectF(pieRect.left, pieRect.top, pieRect.right, pieRect.bottom - default_progress_width), Region.Op.DIFFERENCE);
                // From 80 up the gauge uses the warm colors; below 80 the blue ones. The second
                // color set here is used for the level line.
                if (percent >= 80) {
                    paint.setColor(lowColor);
                    canvas.drawCircle(pieRect.centerX(), pieRect.centerY(), radius - 4, paint);
                    paint.setColor(midColor);
                } else {
                    paint.setColor(fullColor);
                    canvas.drawCircle(pieRect.centerX(), pieRect.centerY(), radius - 4, paint);
                    paint.setColor(baseColor);
                }

                Path path = new Path();
                path.reset();
                canvas.clipPath(path);
                path.addCircle(pieRect.centerX(), pieRect.centerY(), radius - 4, Path.Direction.CCW);
                // REPLACE swaps the band clip for the inner circle, so the level line is cut to
                // the disc edge.
                canvas.clipPath(path, Region.Op.REPLACE);
                paint.setStrokeWidth(2);
                canvas.drawLine(pieRect.left, pieRect.bottom - default_progress_width + 2, pieRect.right, pieRect.bottom - default_progress_width + 2, paint);

                canvas.restore();
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!showLegend) {
            return;
        }

        // Legend starts right of the square pie, whose width equals the content height, plus the
        // side margin.
        float left = bounds.left + bounds.height() + sideMarginF;
        // Rows take a fifth of the height until there are more than five items. For height 500,
        // three items get 100 each and eight get 62.5.
        float eachHeight = bounds.height() / (items.size() >= 5 ? items.size() : 5);
        listRect.set(left, bounds.top, bounds.right, bounds.top + eachHeight);

        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(listTextSize);
        textPaint.setColor(textColor);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Label column follows the dot and its gap; the value column follows the fixed label width
        // and label gap.
        float labelLeft = listRect.left + dotRadius + dotRadius + dotGapF;
        float valueLeft = labelLeft + labelWidth + labelGapF;
        float baseline = 0;

        for (int i = 0; i < items.size(); i++) {

            // 小圆点
            paint.setColor(items.get(i).color);
            // The dot is centered vertically in the row.
            canvas.drawCircle(listRect.left + dotRadius, listRect.bottom - listRect.height() / 2, dotRadius, paint);

            baseline = listRect.top + (listRect.bottom - listRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            //金额
            textPaint.setColor(textColor);
            textPaint.setFakeBoldText(false);

            canvas.drawText(BankDisplayUtils.formatWanAmount(new DecimalFormat("0.00"), items.get(i).value),
                    valueLeft, baseline, textPaint);

            //标签
            textPaint.setColor(legendTextColor);
            textPaint.setFakeBoldText(false);

            canvas.drawText(items.get(i).name, labelLeft, baseline, textPaint);


            // Moves the row box down one row height for the next item.
            listRect.top = listRect.bottom;
            listRect.bottom = listRect.bottom + eachHeight;
        }


    }

    private void drawEmpty(Canvas canvas) {
        pieRect.set(bounds);
        pieRect.right = bounds.height() + getPaddingLeft();
        // The empty state reuses the square pie rectangle, using the full half-height as radius.
        radius = pieRect.height() / 2f;

        paint.setColor(emptyColor);
        canvas.drawCircle(pieRect.centerX(), pieRect.centerY(), radius, paint);

        paint.setColor(0xffffffff);
        // A white disc ringWidth smaller leaves a thin outline in emptyColor.
        canvas.drawCircle(pieRect.centerX(), pieRect.centerY(), radius - ringWidth, paint);

        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(valueTextSize);
        textPaint.setColor(valueColor);
        textPaint.setFakeBoldText(false);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the placeholder text vertically in the pie rectangle using the same metrics
        // formula as the center text.
        float baseline = pieRect.top + (pieRect.bottom - pieRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText("暂无数据", pieRect.centerX(), baseline, textPaint);
    }


    /**
     * Gauge colors, fixed in init and used only by drawProgress.
     */
    private int highColor;
    private int midColor;
    private int lowColor;
    private int baseColor;
    private int fullColor;
}
