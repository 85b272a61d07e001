/*
 * Draws a two-sided bar chart in which each ChartSeriesPair becomes one vertical block: a header
 * strip with the left and right summaries, then one strip per index holding a left bar that grows
 * leftward from the centre line and a right bar that grows rightward. setColumnarData stores and
 * sorts the pairs and finds the largest header amount, which scales every bar; onMeasure derives
 * the view height from the same data. onDraw walks the pairs through drawRow, drawLabels and
 * drawBars, which share scratch Rects and Paints, and records a ChartHitArea for each drawn bar
 * half. onTouchEvent later matches a tap against those areas to report the item's time.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AmountConverter;
import unnamed.BankDisplayUtils;
import unnamed.ChartHitArea;
import unnamed.CollectionUtils;
import unnamed.ChartSeriesPair;
import unnamed.DensityUtil;
import unnamed.OnChartItemClickListener;
import unnamed.SortedAmountItem;
import unnamed.ValidationUtils;

public class MonthlyStatisticalChart extends View {

    private TextPaint textPaint;
    private Paint linePaint;
    private Paint barPaint;
    private Paint dotPaint;
    private Rect textBounds;
    /**
     * Pool of hit areas from the previous draw pass; drawBars takes from its front before
     * allocating, so redraws reuse objects instead of creating new ones.
     */
    private List<ChartHitArea> recycledItems;
    /**
     * Hit areas of the most recent draw, in draw order; isClickOnItem searches only this list, so
     * taps match what was last drawn.
     */
    private List<ChartHitArea> hitAreas;
    private OnChartItemClickListener clickListener;

    private int lineColor;
    private int textColor;
    private int textSize;
    private int lineWidth;
    private int dotRadius;
    private int rowSpacing;
    private int barSpacing;
    private int labelPadding;
    private int sidePadding;
    /**
     * Touch-down position, compared on ACTION_UP to tell a tap from a drag.
     */
    private float touchDownX;
    private float touchDownY;

    private List<ChartSeriesPair> seriesList;
    /**
     * Largest absolute header amount over all pairs; every bar width is scaled against it.
     */
    private long maxValue;

    /**
     * Scratch rectangles reused on every draw; each method overwrites them before use, so their
     * contents carry nothing between frames.
     */
    private Rect canvasBounds;
    private Rect itemClip;
    private Rect chartArea;
    private Rect rowRect;
    private Rect rowClip;
    private Rect rowStart;

    private Path leftPath;
    private Path rightPath;

    /**
     * Shared by drawLabels and drawBars; drawBars returns labelRect itself, so the caller must
     * read it before the next drawBars call overwrites it.
     */
    private Rect halfRect;
    private Rect barRect;
    private Rect labelRect;

    public MonthlyStatisticalChart(Context context) {
        this(context, null);
    }

    public MonthlyStatisticalChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthlyStatisticalChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.textBounds = new Rect();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.recycledItems = new ArrayList<ChartHitArea>();
        this.hitAreas = new ArrayList<ChartHitArea>();
        this.seriesList = new ArrayList<ChartSeriesPair>();
        this.canvasBounds = new Rect();
        this.itemClip = new Rect();
        this.chartArea = new Rect();
        this.rowRect = new Rect();
        this.rowClip = new Rect();
        this.rowStart = new Rect();
        this.leftPath = new Path();
        this.rightPath = new Path();
        this.halfRect = new Rect();
        this.barRect = new Rect();
        this.labelRect = new Rect();
        this.maxValue = 0;

        // Attribute indices below are positions in the MonthlyStatisticalChart styleable array;
        // each falls back to the given default when the attribute is not set.
        TypedArray a = context.obtainStyledAttributes(attrs, com.jalvotra.moneymgr.R.styleable.MonthlyStatisticalChart, defStyle, 0);

        lineColor = a.getColor(1, Color.GRAY);
        textColor = a.getColor(0, Color.WHITE);

        textSize = a.getDimensionPixelSize(3, DensityUtil.sp(context, 13f));
        lineWidth = a.getDimensionPixelSize(2, 1);
        dotRadius = a.getDimensionPixelSize(4, DensityUtil.dp(context, 3f));
        rowSpacing = a.getDimensionPixelSize(6, DensityUtil.dp(context, 16f));
        barSpacing = a.getDimensionPixelSize(5, DensityUtil.dp(context, 10f));
        labelPadding = a.getDimensionPixelSize(7, DensityUtil.dp(context, 4f));
        // Side padding is fixed and not read from attributes; it reserves room for the dots and
        // connecting lines at the outer edges.
        sidePadding = DensityUtil.dp(context, 10f);
        a.recycle();
        // In the layout editor the paints keep their defaults, so text size and stroke settings
        // from attributes are not applied there.
        if (!isInEditMode()) {
            initPaints(context);
        }
    }

    private void initPaints(Context context) {
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(3f);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        dotPaint.setStyle(Style.FILL);
        barPaint.setStyle(Style.FILL);
    }

    /**
     * Setting a listener is what turns on touch handling; with none set, onTouchEvent passes every
     * event to View.
     */
    public void setOnFilterCheckListener(OnChartItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height comes only from the data, ignoring heightMeasureSpec; an empty list measures to
        // zero height.
        int h = computeContentHeight();
        setMeasuredDimension(w, h);
    }

    private int computeContentHeight() {
        int totalHeight = 0;
        if (!seriesList.isEmpty()) {
            // One rowSpacing above each block plus one below the last. Example: two blocks of 114
            // px and spacing 16 give 16*3 + 228 = 276 px plus vertical padding.
            int verspace = rowSpacing * (seriesList.size() + 1);
            for (ChartSeriesPair s : seriesList) {
                totalHeight += rowHeight(s);
            }
            totalHeight = verspace + totalHeight + getPaddingTop() + getPaddingBottom();
        }
        return totalHeight;
    }

    /**
     * Header strip plus one strip and one gap per index. Example: label 21 px, barSpacing 10,
     * maxCount 3 gives 21 + 3*(21+10) = 114 px.
     */
    private int rowHeight(ChartSeriesPair s) {
        int labelHeight = labelHeight();
        return labelHeight + s.maxCount() * (labelHeight + barSpacing);
    }

    private int labelHeight() {
        // Height of the digits "12" in the current text size, padded above and below; e.g. 13 px
        // text and 4 px padding give 21 px.
        textPaint.getTextBounds("12", 0, "12".length(), textBounds);
        return textBounds.height() + labelPadding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the whole canvas; padding is removed later in drawSeries, after the centre divider
        // is drawn over the full height.
        canvasBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        drawSeries(canvas, canvasBounds);
    }

    private void drawSeries(Canvas canvas, Rect contentArea) {
        if (contentArea.height() <= 0 || contentArea.width() <= 0 || CollectionUtils.isEmpty(seriesList)) {
            return;
        }

        linePaint.setColor(lineColor);

        chartArea.set(contentArea);
        // middle vertical divider
        canvas.drawLine(chartArea.centerX(), chartArea.top, chartArea.centerX(), chartArea.bottom, linePaint);

        // Shrinks the area by padding and by the leading and trailing rowSpacing, matching
        // computeContentHeight.
        chartArea.left += getPaddingLeft();
        chartArea.top += getPaddingTop() + rowSpacing;
        chartArea.right -= getPaddingRight();
        chartArea.bottom -= getPaddingBottom() + rowSpacing;

        // Moves last frame's hit areas into the pool so this pass rebuilds hitAreas from scratch.
        recycledItems.addAll(hitAreas);
        hitAreas.clear();

        for (ChartSeriesPair item : seriesList) {
            // Each block is clipped to its own height and the clip is undone afterwards, so clips
            // don't accumulate across blocks.
            int ss = canvas.save();
            int rowHeight = rowHeight(item);
            itemClip.set(chartArea.left, chartArea.top, chartArea.right, chartArea.top + rowHeight);
            canvas.clipRect(itemClip);
            drawRow(canvas, item, itemClip);
            canvas.restoreToCount(ss);

            // Advances past the block and one gap, so the next block starts where
            // computeContentHeight expects.
            chartArea.top += rowHeight + rowSpacing;
        }
    }

    private void drawRow(Canvas canvas, ChartSeriesPair row, Rect rowArea) {
        rowRect.set(rowArea);

        // label
        int labelHeight = labelHeight();
        int ss;
        // Header strip at the top of the block, clipped so long summary text cannot spill into the
        // bars below.
        rowClip.set(rowRect.left, rowRect.top, rowRect.right, rowRect.top + labelHeight);
        ss = canvas.save();

        canvas.clipRect(rowClip);
        SortedAmountItem leftSummary = row.leftSeries == null ? null : row.leftSeries.header;
        SortedAmountItem rightSummary = row.rightSeries == null ? null : row.rightSeries.header;
        drawLabels(canvas, leftSummary, rightSummary, rowClip);
        canvas.restoreToCount(ss);

        rowRect.top += labelHeight;
        // rowStart keeps the top of the gap under the header; the first dots sit in the middle of
        // this gap.
        rowStart.set(rowRect);
        // row->bars
        rowRect.top += barSpacing;

        int rowCount = row.maxCount();
        if (rowCount > 0) {
            Path leftDotLinePath = null;
            Path rightDotLinePath = null;

            for (int i = 0; i < rowCount; i++) {
                SortedAmountItem leftItem = row.leftSeries == null ? null : row.leftSeries.itemAt(i);
                SortedAmountItem rightItem = row.rightSeries == null ? null : row.rightSeries.itemAt(i);

                int x, y;
                // Dots are drawn once per side, at the first index, and only for a side that has
                // an item there; the path starts at the dot.
                if (i == 0) {
                    if (leftItem != null) {
                        // left dot
                        x = rowStart.left + sidePadding - dotRadius * 2;
                        y = rowStart.top + barSpacing / 2;

                        leftDotLinePath = leftPath;
                        leftDotLinePath.reset();

                        // The header's index field is used as the colour for that side's dot, line
                        // and text.
                        dotPaint.setColor(leftSummary.index);
                        canvas.drawCircle(x, y, dotRadius, dotPaint);
                        leftDotLinePath.moveTo(x, y);
                    }

                    if (rightItem != null) {
                        // right dot
                        x = rowStart.right - sidePadding + dotRadius * 2;
                        y = rowStart.top + barSpacing / 2;
                        rightDotLinePath = rightPath;
                        rightDotLinePath.reset();

                        dotPaint.setColor(rightSummary.index);
                        canvas.drawCircle(x, y, dotRadius, dotPaint);

                        rightDotLinePath.moveTo(x, y);
                    }
                }

                // Each bar strip is one labelHeight tall, clipped so text and bars stay inside it.
                ss = canvas.save();
                rowClip.set(rowRect.left, rowRect.top, rowRect.right, rowRect.top + labelHeight);
                canvas.clipRect(rowClip);
                Rect labelArea = drawBars(canvas, leftItem, rightItem, rowClip);
                canvas.restoreToCount(ss);

                if (leftDotLinePath != null && leftItem != null) {
                    x = rowStart.left + sidePadding - dotRadius * 2;
                    // Vertical centre of the current bar strip, where the connector branch meets
                    // the bar.
                    y = rowRect.top + labelHeight / 2;
                    leftDotLinePath.lineTo(x, y);
                    // Runs the line down from the previous point, then across toward the bar or
                    // its text, stopping 2*dotRadius short; Math.max keeps it from running outward
                    // when the label starts left of the dot column.
                    leftDotLinePath.lineTo(Math.max(x, labelArea.left - dotRadius * 2), y);
                    // Jumps back to the vertical line so the next index continues down from here,
                    // giving a bracket with one branch per bar.
                    leftDotLinePath.moveTo(x, y);
                }

                if (rightDotLinePath != null && rightItem != null) {
                    x = rowStart.right - sidePadding + dotRadius * 2;
                    y = rowRect.top + labelHeight / 2;
                    rightDotLinePath.lineTo(x, y);
                    // Mirror of the left side: Math.min stops the branch 2*dotRadius right of the
                    // bar or text end.
                    rightDotLinePath.lineTo(Math.min(x, labelArea.right + dotRadius * 2), y);
                    rightDotLinePath.moveTo(x, y);
                }

                rowRect.top += barSpacing + labelHeight;
            }

            // Paths are stroked after all bars so the lines are drawn over them, in the header
            // colour of each side.
            if (leftDotLinePath != null) {
                linePaint.setColor(leftSummary.index);
                canvas.drawPath(leftDotLinePath, linePaint);
            }
            if (rightDotLinePath != null) {
                linePaint.setColor(rightSummary.index);
                canvas.drawPath(rightDotLinePath, linePaint);
            }

        }
    }

    /**
     * Left header text is left-aligned in the left half and right header text right-aligned in the
     * right half, each inset by labelPadding and clipped to it.
     */
    private void drawLabels(Canvas canvas, SortedAmountItem left, SortedAmountItem right, Rect rect) {
        int ss;
        final int midX = rect.centerX();
        if (left != null) {
            halfRect.set(rect.left, rect.top, midX, rect.bottom);
            barRect.set(halfRect.left + labelPadding, halfRect.top, halfRect.right - labelPadding, halfRect.bottom);

            ss = canvas.save();
            canvas.clipRect(barRect);

            // Absolute amount is shown, the side being marked by the literal plus or minus in the
            // text.
            String text = ValidationUtils.nullToEmpty(left.itemName) + " + " + BankDisplayUtils.formatMoneyWithUnit(Math.abs(left.amount));
            textPaint.setColor(left.index);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int x = barRect.left;
            // Places the baseline so the measured text height sits centred in the strip.
            int y = barRect.bottom - ((barRect.height() - textBounds.height()) / 2);

            canvas.drawText(text, x, y, textPaint);
            canvas.restoreToCount(ss);
        }

        if (right != null) {
            halfRect.set(midX, rect.top, rect.right, rect.bottom);
            barRect.set(halfRect.left + labelPadding, halfRect.top, halfRect.right - labelPadding, halfRect.bottom);

            ss = canvas.save();
            canvas.clipRect(barRect);

            String text = ValidationUtils.nullToEmpty(right.itemName) + " - " + BankDisplayUtils.formatMoneyWithUnit(Math.abs(right.amount));
            textPaint.setColor(right.index);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Right-aligns by offsetting from the right edge by the measured text width.
            int x = barRect.left + barRect.width() - textBounds.width();
            int y = barRect.bottom - ((barRect.height() - textBounds.height()) / 2);

            canvas.drawText(text, x, y, textPaint);
            canvas.restoreToCount(ss);
        }
    }

    /**
     * Returns the horizontal extent covered by both bars and their text; a missing side
     * contributes the centre line, so an empty row collapses to a zero-width rect at midX.
     */
    private Rect drawBars(Canvas canvas, SortedAmountItem left, SortedAmountItem right, Rect rect) {
        String text;
        ChartHitArea area;
        int ss, x, y;

        final int midX = rect.centerX();
        labelRect.set(rect);

        if (left != null) {
            ss = canvas.save();
            canvas.clipRect(rect.left, rect.top, midX, rect.bottom);
            halfRect.set(rect.left, rect.top, midX, rect.bottom);
            // Reuse a pooled hit area if one exists; the whole left half, not just the bar,
            // becomes tappable for this item's time.
            if (recycledItems.size() > 0) {
                area = recycledItems.remove(0);
            } else {
                area = new ChartHitArea(this);
            }

            area.update(left.time, halfRect.left, halfRect.top, halfRect.right, halfRect.bottom);
            hitAreas.add(area);

            int parentWidth = halfRect.width();
            int maxHeight = halfRect.height();
            // Bar length range excludes sidePadding, keeping the outer edge clear for the
            // connector lines.
            int halfDrawableWidth = parentWidth - sidePadding;

            int drawableWidth = scaledWidth(halfDrawableWidth, maxValue, Math.abs(left.amount));

            // Left offset so the bar ends at the centre line and grows leftward. Example: half 200
            // px, side 10 gives range 190; if the item is a quarter of maxValue the bar is about
            // 47 px and starts 10 + 143 px from the left edge.
            int scaledWidth = Math.max(0, halfDrawableWidth - drawableWidth);
            barRect.set(halfRect.left + sidePadding + scaledWidth, halfRect.top, halfRect.right, halfRect.bottom);
            barPaint.setColor(left.index);
            canvas.drawRect(barRect, barPaint);

            text = left.itemName + "   +" + BankDisplayUtils.formatMoneyWithUnit(Math.abs(left.amount));
            textPaint.setColor(textColor);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Right-aligns the text against the centre with a 2*labelPadding gap, pinned to the
            // left edge when wider than the half.
            x = halfRect.left + Math.max(0, parentWidth - labelPadding * 2 - textBounds.width());
            y = halfRect.bottom - ((maxHeight - textBounds.height()) / 2);
            canvas.drawText(text, x, y, textPaint);

            // mask
            int barLeft = barRect.left;
            // Text is first drawn in textColor over everything; when it starts outside the bar,
            // the part left of the bar is redrawn in the series colour so that portion keeps the
            // series colour.
            if (x < barLeft) {
                barRect.right = barLeft;
                barRect.left = halfRect.left;
                int maskSave = canvas.save();
                canvas.clipRect(barRect);
                textPaint.setColor(left.index);
                canvas.drawText(text, x, y, textPaint);
                canvas.restoreToCount(maskSave);
            }
            canvas.restoreToCount(ss);

            // Leftmost point of text or bar, used by drawRow to end the left connector branch.
            labelRect.left = Math.min(x, barLeft);
        } else {
            labelRect.left = midX;
        }

        if (right != null) {
            ss = canvas.save();
            canvas.clipRect(midX, rect.top, rect.right, rect.bottom);
            halfRect.set(midX, rect.top, rect.right, rect.bottom);
            if (recycledItems.size() > 0) {
                area = recycledItems.remove(0);
            } else {
                area = new ChartHitArea(this);
            }
            area.update(right.time, halfRect.left, halfRect.top, halfRect.right, halfRect.bottom);
            hitAreas.add(area);

            int drawableWidth = halfRect.width() - sidePadding;
            int maxHeight = halfRect.height();

            text = right.itemName + "   -" + BankDisplayUtils.formatMoneyWithUnit(Math.abs(right.amount));
            // Right side reverses the order of the left: text in the series colour first, then the
            // bar over it, then the part inside the bar is redrawn in textColor.
            textPaint.setColor(right.index);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            x = halfRect.left + labelPadding * 2;
            y = halfRect.bottom - ((maxHeight - textBounds.height()) / 2);
            int endX = x + textBounds.width();

            canvas.drawText(text, x, y, textPaint);

            int width = scaledWidth(drawableWidth, maxValue, Math.abs(right.amount));
            // Bar starts at the centre and grows rightward; its right end is pulled in by
            // sidePadding plus the unused part of the range.
            barRect.set(halfRect.left, halfRect.top, halfRect.right - sidePadding - Math.max(0, drawableWidth - width), halfRect.bottom);
            barPaint.setColor(right.index);
            canvas.drawRect(barRect, barPaint);

            int maskSave = canvas.save();
            canvas.clipRect(barRect);
            textPaint.setColor(textColor);
            canvas.drawText(text, x, y, textPaint);
            canvas.restoreToCount(maskSave);
            canvas.restoreToCount(ss);
            // Rightmost point of bar or text, used by drawRow to end the right connector branch.
            labelRect.right = Math.max(barRect.right, endX);
        } else {
            labelRect.right = midX;
        }

        return labelRect;
    }

    private int scaledWidth(int drawableWidth, long totalValue, long itemValue) {
        return (int) (AmountConverter.ratio(itemValue, totalValue) * drawableWidth);
    }

    /**
     * Replaces all data; a null or empty list leaves the chart empty and measured at zero height.
     */
    public void setColumnarData(List<ChartSeriesPair> data) {
        seriesList.clear();
        maxValue = 0;
        if (!CollectionUtils.isEmpty(data)) {
            seriesList.addAll(data);
        }

        // Order of the blocks comes from ChartSeriesPair's own comparison.
        Collections.sort(seriesList);
        for (ChartSeriesPair group : seriesList) {
            // Only header amounts feed maxValue, so each bar is sized relative to the largest
            // header among all pairs.
            final long leftValue = group.leftSeries == null ? 0 : Math.abs(group.leftSeries.header.amount);
            final long rightValue = group.rightSeries == null ? 0 : Math.abs(group.rightSeries.header.amount);
            maxValue = Math.max(maxValue, Math.max(leftValue, rightValue));
        }

        // The height depends on the data, so a new layout pass is requested; the bars are redrawn
        // even when the height stays.
        requestLayout();
        invalidate();
    }

    private boolean isClickOnItem(float x, float y) {
        // Larger of the horizontal and vertical movement, truncated to int. Example: down at
        // (100,200), up at (130,210) gives 30, under 50, so it counts as a tap.
        int maxMove = Math.max((int) Math.abs(touchDownX - x), (int) Math.abs(touchDownY - y));
        if (maxMove < 50) {
            // First area containing the point wins; true is returned on a hit even if the listener
            // was cleared meanwhile.
            for (ChartHitArea item : hitAreas) {
                if (ChartHitArea.contains(item, x, y)) {
                    if (clickListener != null) {
                        clickListener.onItemClick(this, item.selectedTime);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // Consuming the down event is needed to receive the matching ACTION_UP.
                    return true;
                case MotionEvent.ACTION_UP:
                    boolean isClick = isClickOnItem(event.getX(), event.getY());
                    if (isClick) {
                        return true;
                    }
                    break;
            }
        }
        // Taps that miss every bar, drags, other actions and the no-listener case fall through to
        // View's handling.
        return super.onTouchEvent(event);
    }

}
