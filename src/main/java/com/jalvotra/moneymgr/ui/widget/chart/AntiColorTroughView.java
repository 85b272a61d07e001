/*
 * Draws a horizontal progress block whose label changes color where it crosses the block. The text
 * is first drawn in color, the block is filled with the same color from the left edge, then the
 * canvas is clipped to the block and the text is redrawn in clipColor. Values come from styled
 * attributes or the setters and are read on each onDraw.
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

import unnamed.DensityUtil;
import unnamed.ValidationUtils;

/**
 * 色块内外文本的颜色正好相反
 */
public class AntiColorTroughView extends View {

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG); //画文本

    private Rect textBounds = new Rect(); //文本的矩形

    private Rect viewBounds = new Rect(); //控件

    private Rect troughRect = new Rect(); //进度色块

    private String labelText; //文本内容

    private int color; //前景色,文本的颜色和进度条颜色的前边的部分

    private int clipColor; //剪切的部分的颜色,只有用来画色块内的文本

    private float troughPercentage; //进度百分比

    private int textSize; //文本大小

    public AntiColorTroughView(Context context) {
        this(context, null);
    }

    public AntiColorTroughView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiColorTroughView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AntiColorTroughView, defStyleAttr, 0);

        // Attributes are read by index 0 to 4, so their order in the styleable must match.
        color = typedArray.getColor(0, Color.BLACK);
        clipColor = typedArray.getColor(1, Color.RED);
        troughPercentage = typedArray.getFloat(2, 0.5f);
        // Falls back to 13 sp, converted to pixels, when no size is given.
        textSize = typedArray.getDimensionPixelSize(3, DensityUtil.spToPx(context, 13.0f));
        labelText = typedArray.getString(4);
        typedArray.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);

        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTroughPercentage(float troughPercentage) {
        this.troughPercentage = troughPercentage;
    }

    public void setLebTxt(String text) {
        labelText = text;
    }

    public void setLebTxtSize(int size) {
        // The size is taken in sp and converted to pixels before it reaches the paint.
        textSize = DensityUtil.spToPx(getContext(), size);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewBounds.set(0, 0, getWidth(), getHeight());
        drawTrough(canvas, viewBounds);
    }

    private void drawTrough(Canvas canvas, Rect rect) {
        if (rect == null || canvas == null) {
            return;
        }

        String text = ValidationUtils.nullToEmpty(labelText);

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // The block width is the percentage of the view width, capped at full width; e.g. 300 px
        // and 0.4 give a block ending at x 120, and 1.5 fills the view.
        troughRect.set(rect.left, rect.top, rect.left + (int) (rect.width() * Math
                .min(1.0f, troughPercentage)), rect.bottom); //带色块的矩形

        float textX = troughRect.left + getPaddingLeft(); //xy是在左下角,所以要加上pading

        // The baseline sits half a text height below the block's vertical centre, but never below
        // the view bottom.
        float textY = Math.min(troughRect.centerY() + textBounds.height() / 2, rect.bottom);

        // Pairs with the restore below so the clip set later does not stay on the canvas.
        canvas.save();

        //色块外的文本
        textPaint.setColor(color);
        canvas.drawText(text, textX, textY, textPaint);

        //前景色色块的矩形
        fillPaint.setColor(color);
        canvas.drawRect(troughRect, fillPaint);

        //色块内的文本
        canvas.clipRect(troughRect);
        // Within the clip only the part of the text over the block repaints, in clipColor, while
        // the part outside keeps color.
        textPaint.setColor(clipColor);
        canvas.drawText(text, textX, textY, textPaint);

        canvas.restore();
    }
}
