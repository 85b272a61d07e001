/*
 * Draws two rows of paired bars for the first two items, with left values growing leftwards and
 * right values rightwards from a shared centre line. On each onDraw, layoutRects splits the padded
 * area into an upper and lower row and sets the maximum bar length. computeBarLengths then scales
 * every item's widths in place against the largest absolute value, and drawItem paints each row's
 * labels and bars. A vertical centre line is drawn last, over the bars.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.R;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;

import unnamed.BankDisplayUtils;
import unnamed.CollectionUtils;
import unnamed.DensityUtil;
import unnamed.PillarItem;

public class ConsumePillarChart extends View {

    /**
     * Set in layoutRects as half the content width minus the reserved label width and margin.
     */
    private int maxBarLength;   //bar最大长度

    /**
     * Width of a sample amount label, reserved at each outer edge for the row labels.
     */
    private int labelWidth;     //文本居左和居右对齐的时候的宽度补位
    private int labelMargin;    //文本距离bar的偏移

    private int barGap; //收入和支出的bar之间的间隔
    private int defaultHeight;

    private List<PillarItem> items;

    private int leftFallbackColor;
    private int rightFallbackColor;
    private int lineColor;

    private float textSize;
    private int textColor;

    private Paint barPaint;
    private TextPaint textPaint;

    private Rect contentRect;
    private Rect upperRect;
    private Rect lowerRect;


    public ConsumePillarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setData(List<PillarItem> itemsList) {
        items = itemsList;
        invalidate();
    }

    /**
     * 按所有数值中绝对值最大的一个,计算每个bar的长度
     */
    private List<PillarItem> computeBarLengths(List<PillarItem> list) {
        // Returns the same list, or null when empty; onDraw ignores the result and relies on the
        // widths written into each item.
        List<PillarItem> result = list;

        if (CollectionUtils.isEmpty((Collection) list)) {
            result = null;
        }
        else {
            // Largest absolute value over both sides of all items, so every bar shares one scale.
            long max = 0;

            for (PillarItem l : list) {
                max = Math.max(Math.abs(l.liftValue), max);
                max = Math.max(Math.abs(l.rightValue), max);
            }

            for (PillarItem l : list) {
                if (l.liftValue == 0) {
                    // Zero width tells drawItem to draw a full-length fallback bar instead.
                    l.liftWidth = 0;
                }
                else {
                    // Scaled to maxBarLength, then made positive and at least 4 px so small
                    // nonzero values stay visible; e.g. 500 and -1000 with 200 px give 100 and
                    // 200, and 10 gives 4.
                    l.liftWidth = (int) ((float) l.liftValue / max * maxBarLength);
                    l.liftWidth = Math.max(Math.abs(l.liftWidth), 4);
                }

                if (l.rightValue == 0) {
                    l.rightWidth = 0;
                }
                else {
                    l.rightWidth = (int) ((float) l.rightValue / max * maxBarLength);
                    l.rightWidth = Math.max(Math.abs(l.rightWidth), 4);
                }
            }
        }

        return result;
    }

    private void init(Context context, AttributeSet attrs) {
        defaultHeight = DensityUtil.dipToPx(context, 28.0f);
        labelMargin = DensityUtil.dipToPx(context, 10.0f);
        barGap = DensityUtil.dipToPx(context, 9.0f);

        leftFallbackColor = context.getResources().getColor(R.color.color_deep_orange);
        rightFallbackColor = context.getResources().getColor(R.color.color_charcoal);
        lineColor = context.getResources().getColor(R.color.color_white);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetPie);
        textColor = typedArray.getColor(R.styleable.WidgetPie_textColor, Color.BLACK);
        // Read from the WidgetPie styleable; the text size defaults to 24 px when missing.
        textSize = typedArray.getDimension(R.styleable.WidgetPie_textSize, 24);
        typedArray.recycle();

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        Rect rect = new Rect();
        // Measured once; this sample string decides how much room the labels get at each edge.
        textPaint.getTextBounds("收入 +1234.56", 0, "收入 +1234.56".length(), rect);

        labelWidth = rect.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        layoutRects();
        computeBarLengths(items);

        // Only the first two items are drawn; with fewer than two only the centre line appears.
        if (items != null && items.size() >= 2) {
            drawItem(canvas, upperRect, items.get(0)); //画第一个
            drawItem(canvas, lowerRect, items.get(1)); //第二个
        }

        barPaint.setColor(lineColor);
        canvas.drawLine(contentRect.centerX(), contentRect.top, contentRect.centerX(),
                contentRect.bottom, barPaint);
    }

    private void layoutRects() {
        int top = getPaddingTop();
        // Right and bottom are pulled in a further 2 px beyond the padding.
        int bottom = getHeight() - getPaddingBottom() - 2;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight() - 2;

        contentRect = new Rect();
        contentRect.set(left, top, right, bottom);

        maxBarLength = contentRect.width() / 2 - labelWidth - labelMargin;

        upperRect = new Rect(contentRect);
        // The rows are the two halves of the content, split by barGap; e.g. height 100 and gap 18
        // give an upper row ending 59 px above the bottom and a lower row starting 59 px below the
        // top.
        upperRect.bottom = contentRect.bottom - contentRect.height() / 2 - (barGap / 2);
        lowerRect = new Rect(contentRect);
        lowerRect.top = contentRect.top + contentRect.height() / 2 + (barGap / 2);
    }

    private void drawItem(Canvas canvas, Rect rect, PillarItem item) {
        Rect tmpRect = new Rect(rect);
        tmpRect.right = rect.left + rect.width() / 2;

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

        // Centres the text vertically in the row from the font metrics: half the height left over
        // after the text is added to the top, then shifted down by the ascent.
        float baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2
                - fontMetrics.top;

        // The sign is " -" for positive values and " +" otherwise, including zero.
        canvas.drawText(item.liftName + (item.liftValue > 0 ? " -" : " +")
                        + BankDisplayUtils.formatWanAmount(new DecimalFormat("##0.00"), item.liftValue), tmpRect.left,
                baseline, textPaint);

        if (item.liftWidth == 0) {
            // A zero width draws a full-length bar in the fallback color rather than nothing.
            tmpRect.left = tmpRect.right - maxBarLength;
            barPaint.setColor(leftFallbackColor);
            canvas.drawRect(tmpRect, barPaint);
        }
        else {
            // The left bar ends at the row centre and extends leftwards by its width.
            tmpRect.left = tmpRect.right - item.liftWidth;
            barPaint.setColor(item.liftColor);
            canvas.drawRect(tmpRect, barPaint);
        }

        tmpRect = new Rect(rect);
        tmpRect.left = rect.left + rect.width() / 2;

        Rect r = new Rect(tmpRect);

        if (item.rightWidth == 0) {
            // As on the left, a zero width gives a full-length bar in the right fallback color.
            r.right = r.left + maxBarLength;
            barPaint.setColor(rightFallbackColor);
            canvas.drawRect(r, barPaint);
        }
        else {
            r.right = r.left + item.rightWidth;
            barPaint.setColor(item.rightColor);
            canvas.drawRect(r, barPaint);
        }

        // The right label starts labelWidth in from the right edge, inside the space reserved
        // there.
        canvas.drawText(item.rightName + (item.rightValue > 0 ? " -" : " +")
                        + BankDisplayUtils.formatWanAmount(new DecimalFormat("##0.00"), item.rightValue),
                tmpRect.right - labelWidth, baseline, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        ViewGroup.LayoutParams params = getLayoutParams();

        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Wrap content gives a fixed 28 dp plus the 9 dp bar gap; any other height uses the
            // spec.
            result = defaultHeight + barGap;
        }
        else {
            //适配MATCH_PARENT的情况
            result = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }

        return result;
    }
}
