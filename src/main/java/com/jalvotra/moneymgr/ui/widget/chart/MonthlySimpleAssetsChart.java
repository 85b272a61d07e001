/*
 * Draws a single row of colored slices laid end to end, followed by a text value. The constructor
 * reads text color, size and gap from styled attributes and measures a long sample amount text to
 * reserve its width. onDraw gives the slices the remaining width in proportion to each ratio and
 * writes the text gapSize after the last slice, vertically centered. setData replaces the slices,
 * the text and the text color used by the next draw.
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

import com.jalvotra.moneymgr.R;

import java.util.List;

import unnamed.ProgressRatio;
import unnamed.DensityUtil;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;

public class MonthlySimpleAssetsChart extends View{

    private Context context;

    private int textColor;
    private int textSize;
    private int gapSize;

    private int maxTextWidth = 0;


    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final Rect textBounds = new Rect();
    private final Rect chartBounds = new Rect();

    private List<ProgressRatio> slices;
    private String formattedValue = "";

    public MonthlySimpleAssetsChart(Context context) {
        this(context, null);
    }

    public MonthlySimpleAssetsChart(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public MonthlySimpleAssetsChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Attributes are read by index: 0 is the text color (default black), 1 the text size
        // (default 13sp), and 2 the gap between bars and text (default 6dp).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthlySimpleAssetsChart, defStyleAttr, 0);

        textColor = a.getColor(0, Color.BLACK);
        textSize = a.getDimensionPixelSize(1, DensityUtil.sp2px(context, 13));
        gapSize = a.getDimensionPixelSize(2, DensityUtil.dip2px(context, 6));

        a.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        fillPaint.setStyle(Paint.Style.FILL);

        // The width reserved for text is that of the surplus label plus a long sample amount,
        // fixed at construction; the bars get only what remains.
        final String maxText = context.getString(R.string.label_surplus) + "1223231.23\u4e07";
        textPaint.getTextBounds(maxText, 0, maxText.length(), textBounds);
        maxTextWidth = textBounds.width();

    }

    public void setData(List<ProgressRatio> slices, String formattedValue, int textColor) {
        this.slices = slices;
        this.formattedValue = ValidationUtils.nullToEmpty(formattedValue);
        this.textColor = textColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        chartBounds.set(0, 0, getWidth(), getHeight());
        drawBars(canvas, chartBounds);

    }

    private void drawBars(Canvas canvas, Rect chartBounds){

        textPaint.getTextBounds(formattedValue, 0, formattedValue.length(), textBounds);
        Paint.FontMetricsInt whiteTextMetrics = textPaint.getFontMetricsInt();

        // Centers the font's full line box vertically. Example: height 40 with metrics top -30 and
        // bottom 8 gives (40-38)/2 + 30 = 31 as the baseline.
        int textY = chartBounds.top
                + (chartBounds.bottom - chartBounds.top - whiteTextMetrics.bottom + whiteTextMetrics.top) / 2
                - whiteTextMetrics.top
                ;

        int totalWidth = chartBounds.width();
        int textWidth = totalWidth - maxTextWidth;
        int textX;
        int barX = chartBounds.left;
        // Example: width 300 with 120 reserved leaves 180, so ratios 0.5 and 0.25 give bars 0-90
        // and 90-135, and the text starts at 135 + gapSize.
        int drawableWidth = Math.max(0, textWidth);


        if(drawableWidth > 0 && !CollectionUtils.isEmpty(slices)){
            for (ProgressRatio slice : slices) {
                if(slice == null){
                    continue;
                }

                // The int cast truncates each slice, and the right edge is capped at the view, so
                // ratios summing above 1 cannot draw past it. slice.count serves as the fill
                // color.
                int ratifiedWidth = (int) (drawableWidth * slice.ratio);
                textBounds.set(barX, chartBounds.top, Math.min(barX + ratifiedWidth, chartBounds.right), chartBounds.bottom);
                fillPaint.setColor(slice.count);

                canvas.drawRect(textBounds, fillPaint);
                barX = textBounds.right;
            }

            textX = barX + gapSize;
        }else {
            // With no room or no slices, the text starts gapSize in from the left edge.
            textX = chartBounds.left + gapSize;
        }

        // The color from setData is applied here, on every draw.
        textPaint.setColor(textColor);
        canvas.drawText(formattedValue, textX, textY, textPaint);
    }
}
