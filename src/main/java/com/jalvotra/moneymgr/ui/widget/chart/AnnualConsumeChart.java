/*
 * Draws a twelve-month spending bar chart on top of a SeekBar, where the seek progress is the
 * monthly budget and is set by dragging vertically. setData sets the progress range from the
 * results and loads the model. onDraw then lays out and paints in a fixed order: drawLabels
 * measures the left labels and fixes barArea, drawMonthAxis derives highlightRect and paints the
 * month numbers and spent bars, drawBarOverlay paints budget-height bars, and drawSlider paints
 * the dashed budget line and thumb. barArea and highlightRect are state computed during drawing,
 * and onTouchEvent reads highlightRect from the last frame to turn a touch Y into progress.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.results.AnnualSurplusResults;

import org.joda.time.DateTime;

import unnamed.AnnualChartModel;

/**
 * 今年消费图表
 */
public class AnnualConsumeChart extends SeekBar {

    /**
     * Holds the labels, colors, sizes and per-month values; it is only created outside edit mode,
     * so the data, drawing and readiness paths all check it for null first.
     */
    private AnnualChartModel model;

    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private Rect plotRect = new Rect();
    private Rect barArea = new Rect();
    private Rect highlightRect = new Rect();
    private Drawable thumb;
    private Rect textBounds = new Rect();

    /**
     * Reused for every bar so drawing allocates no rects per frame.
     */
    Rect barRect = new Rect(); //用来装bar的尺寸数据
    private Path linePath = new Path();

    public AnnualConsumeChart(Context context) {
        this(context, null);
    }

    public AnnualConsumeChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnualConsumeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        if (model == null) {
            model = new AnnualChartModel(this, context);

            barPaint.setStyle(Paint.Style.FILL);

            // Drawn by drawSlider; its intrinsic width is also the column reserved at the right of
            // barArea.
            thumb = context.getResources().getDrawable(R.drawable.seekbar_thumb);
        }
    }

    public void setData(AnnualSurplusResults results) {
        if (model != null) {
            // The yearly maxBudget is split over twelve months and divided by 100 to give the
            // progress range, so progress is a monthly amount; e.g. maxBudget 6000000 gives a max
            // of 5000.
            setMax((int) (results.maxBudget / 12L / 100L));

            // newDateTime is in seconds, hence the factor of 1000 to milliseconds; zero falls back
            // to the current time, whose month decides how many months count as past.
            DateTime dateTime = results.newDateTime == 0L ? DateTime.now() : new DateTime(
                    results.newDateTime * 1000L);
            int month = dateTime.getMonthOfYear();
            int year = dateTime.getYear();

            AnnualChartModel.updateFromResults(model, year, month, results);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        if (height == 0) {
            // When the spec yields zero height, the height follows the width at a 0.42 ratio, e.g.
            // 1000 px wide gives 420 px high.
            height = (int) (width * 0.42f);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (model == null || !model.hasData) {
            return;
        }

        // The order matters: drawLabels fills barArea and highlightRect, which drawBarOverlay and
        // drawSlider then read.
        plotRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        drawLabels(canvas);
        drawBarOverlay(canvas);
        drawSlider(canvas);
    }

    public boolean isReady() {
        return model != null && model.hasData;
    }

    /**
     * 绘制标签
     */
    private void drawLabels(Canvas canvas) {
        int xAxis = plotRect.bottom;

        // barArea and highlightRect are only recomputed inside this branch, so without axis labels
        // the later steps reuse what the previous frame left in them.
        if (model.axisLabels != null && model.axisLabels.length > 0) {
            drawYAxisLabels(canvas, xAxis);
            drawMonthAxis(canvas, xAxis);
        }
    }

    /**
     * 绘制y左边的标签
     */
    private void drawYAxisLabels(Canvas canvas, int xAxis) {
        // Reset clears the right alignment that drawSlider left on the shared paint in the
        // previous frame.
        textPaint.reset();
        textPaint.setAntiAlias(true);

        int textRight = 0; //左侧文本的最大宽度
        int monthLabelWidth;

        {//先计算出最大的宽度
            // The widest of the month label and every axis label becomes textRight, the column
            // that the labels are right-aligned into.
            textPaint.setColor(model.barColorPositive);
            textPaint.setTextSize(model.labelMarginTop);
            textPaint.getTextBounds(model.monthLabel, 0, model.monthLabel.length(), textBounds);
            monthLabelWidth = textBounds.width();
            int max = monthLabelWidth;
            textPaint.setTextSize(model.valueTextSize);
            for (String s : model.axisLabels) {
                if (s != null) {
                    textPaint.getTextBounds(s, 0, s.length(), textBounds);
                    max = Math.max(max, textBounds.width());
                }
            }
            textRight = max;
        }

        {//bar区域的左边界
            barArea.left = plotRect.left + textRight;
        }

        {
            textPaint.setTextSize(model.labelMarginTop);
            canvas.drawText(model.monthLabel, textRight - monthLabelWidth + plotRect.left, xAxis,
                    textPaint); //右对齐画在左下角
            textPaint.setTextSize(model.valueTextSize);
        }
        {
            //画空数据
            textPaint.getTextBounds(model.emptyHint, 0, model.emptyHint.length(), textBounds);
            // Horizontally the bar area starts after the label column, a paddingTop gap, the empty
            // hint and a paddingBottom gap.
            barArea.left += model.paddingTop;
            canvas.drawText(model.emptyHint, barArea.left, xAxis, textPaint);
            //画空数据结束

            barArea.left += textBounds.width() + model.paddingBottom; //得出bar的左上角的x坐标

            // The thumb's width is kept free at the right so the last bar never sits under it.
            barArea.right = plotRect.right - thumb.getIntrinsicWidth();
            // The bottom stops above the baseline by the hint's height plus paddingLeft, leaving
            // room for the month numbers drawn on the baseline.
            barArea.bottom = xAxis - (textBounds.height() + model.paddingLeft);

            barArea.top = plotRect.top + textBounds.height() / 2;

        }

        {
            //画y轴的刻度标签
            int vStep = barArea.height() / model.axisLabels.length;

            // Labels are spaced by the bar height divided by their count, e.g. 200 px and 4 labels
            // give 50 px; the first baseline sits half a text height below the top, using the hint
            // bounds still in textBounds.
            int top = barArea.top;//起始点

            top += textBounds.height() / 2;

            // Walks the array from the end, so the last label is drawn at the top; null entries
            // are skipped without advancing the position.
            for (int i = model.axisLabels.length - 1; i >= 0; i--) {

                if (model.axisLabels[i] != null) {
                    textPaint.getTextBounds(model.axisLabels[i], 0, model.axisLabels[i].length(),
                            textBounds);

                    // 右对齐到左侧文本的最大宽度
                    int startX = Math.max(textRight - textBounds.width(), 0);

                    canvas.drawText(model.axisLabels[i], startX + plotRect.left, top, textPaint);

                    top += vStep;

                }

            }

        }
    }

    /**
     * 跟x轴相关
     */
    private void drawMonthAxis(Canvas canvas, int xAxis) {
        // 绘制高亮矩形的初始位置
        highlightRect.set(barArea);
        // The highlight runs from the bars to the right plot edge, thumb column included, so the
        // slider and touch mapping cover it.
        highlightRect.right = plotRect.right;

        // paddingRight serves as the bar width, so this is the first bar's centre, and twelve
        // months give eleven steps; e.g. barArea 100..650 with width 20 gives start 110 and step
        // (640-110)/11 = 48.
        int monthStartX = barArea.left + model.paddingRight / 2;
        int monthStep = (barArea.right - model.paddingRight / 2 - monthStartX) / 11;

        drawMonthNumbers(canvas, monthStartX, monthStep, xAxis);
        drawBars(canvas, monthStartX, monthStep);
    }

    /**
     * 绘制数字月份,只是这个位置,跟高度没关系,所以只用画一次
     *
     * @param monthStartX x方向的数字开始
     * @param monthStep   数字之间的间隔
     * @param xAxis       底线(x坐标轴)
     */
    private void drawMonthNumbers(Canvas canvas, int monthStartX, int monthStep, int xAxis) {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(model.valueTextSize);
        int x = monthStartX;
        for (int month = 1; month <= 12; month++, x += monthStep) {
            String txt = String.valueOf(month);
            textPaint.getTextBounds(txt, 0, txt.length(), textBounds);
            // Each number is centred under its bar's centre on the baseline.
            canvas.drawText(txt, x - textBounds.width() / 2, xAxis, textPaint);
        }
    }

    /**
     * 绘制到当前月份为止的bar
     *
     * @param monthStartX x方向bar开始
     * @param monthStep   bar之间的间隔
     */
    private void drawBars(Canvas canvas, int monthStartX, int monthStep) {
        int h = barArea.height();
        // Moves back half a bar width to the bar's left edge.
        int x = monthStartX - model.paddingRight / 2;

        barPaint.setColor(model.barColorNegative);

        for (int month = 1; month <= model.month; month++, x += monthStep) {
            // The bucket is divided by 100 in integer math, scaled against maxValue (at least 1)
            // and capped at full height; e.g. bucket 150000, maxValue 3000 and height 200 give
            // 1500/3000*200 = 100 px.
            int bh = (int) (h * Math.min((float) (model.buckets.get(month) / 100L)
                    / Math.max(1L, model.maxValue), 1f));
            barRect.set(x, barArea.bottom - bh, x + model.paddingRight, barArea.bottom);
            canvas.drawRect(barRect, barPaint);
        }
    }

    /**
     * 按当前进度绘制预算部分的bar
     */
    private void drawBarOverlay(Canvas canvas) {
        // Same geometry as drawMonthAxis; both must change together or the overlays drift off the
        // spent bars.
        int monthStartX = barArea.left + model.paddingRight / 2;
        int monthStep = (barArea.right - model.paddingRight / 2 - monthStartX) / 11;
        int x = monthStartX - model.paddingRight / 2;

        // Y of the budget line: progress at max reaches barArea.top, zero stays on the bottom.
        int thumbStartY = (int) (barArea.bottom - barArea.height() * ((double) getProgress() / getMax()));

        barPaint.setColor(model.lineColor);

        for (int month = 1; month <= 12; month++, x += monthStep) {
            // Months after the current one have no spending yet, so they show a full bar up to the
            // budget height.
            if (month > model.month) {
                //之后的月份画到预算的高度
                barRect.set(x, thumbStartY, x + model.paddingRight, barArea.bottom);
                canvas.drawRect(barRect, barPaint);
            }

            if (month == model.month) {
                // Moves the slider's start to the current month's bar, so the dashed line runs
                // from there to the thumb.
                highlightRect.left = x;

                int bh = (int) (barArea.bottom - barArea.height() * Math.min(
                        (float) (model.currentMonthConsume / 100L) / Math.max(1L, model.maxValue), 1f));

                // Only when the budget lies above the current spending is the gap between them
                // painted; otherwise the spent bar from drawBars is left as is.
                if (thumbStartY < bh) {
                    barRect.set(x, thumbStartY, x + model.paddingRight, bh);
                    canvas.drawRect(barRect, barPaint);
                }
            }
        }
    }

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Down, move and up all set progress directly instead of SeekBar's own drag handling;
        // other actions change nothing but are still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // The top of highlightRect maps to max and its bottom to 0; e.g. max 50, height
                // 200 and a touch 50 px below the top give 50 - (int) 12.5 = 38, and setProgress
                // clamps anything outside the range.
                setProgress(getMax() - (int) (getMax() * (event.getY() - highlightRect.top)
                        / highlightRect.height()));
                break;
            default:
                break;
        }

        return true;
    }

    void drawSlider(Canvas canvas) {
        linePath.reset();

        // The half-bar offsets cancel, so the line runs from highlightRect.left, the current
        // month's bar, to the thumb's left edge.
        int monthStartX = highlightRect.left + model.paddingRight / 2;
        int monthEndX = highlightRect.right - model.paddingRight / 2;
        int slideStartX = monthStartX - model.paddingRight / 2;
        int slideEndX = monthEndX + model.paddingRight / 2 - thumb.getIntrinsicWidth();

        // Same mapping as thumbStartY in drawBarOverlay, since highlightRect shares barArea's top
        // and bottom.
        int roofY = (int) (highlightRect.bottom - highlightRect.height() * ((double) getProgress()
                / getMax()));

        linePath.moveTo(slideStartX, roofY);
        linePath.lineTo(slideEndX, roofY);

        linePaint.setColor(model.gridColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(model.strokeWidth);
        linePaint.setPathEffect(model.dashEffect);
        canvas.drawPath(linePath, linePaint);

        int thumbLeft = highlightRect.right - thumb.getIntrinsicWidth();
        // The thumb sits at the right edge, centred vertically on the budget line.
        int thumbTop = roofY - thumb.getIntrinsicHeight() / 2;

        thumb.setBounds(thumbLeft, thumbTop, thumbLeft + thumb.getIntrinsicWidth(),
                thumbTop + thumb.getIntrinsicHeight());
        thumb.draw(canvas);

        textPaint.setColor(model.barColorPositive);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The hint ends at the line's right end, tickLength above it, in the text size last set by
        // drawMonthNumbers.
        canvas.drawText("上下滑动可调节月预算", slideEndX, roofY - model.tickLength, textPaint);
    }

}
