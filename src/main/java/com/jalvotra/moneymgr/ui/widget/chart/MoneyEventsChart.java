/*
 * Draws a horizontal 30-day timeline that starts at a date given as an int read as year*10000 +
 * month*100 + day. Each RankedItem is marked as a diamond on the axis at its sortKey offset, and
 * the item with the smallest sortKey also gets a labelled callout above the axis. setEvents stores
 * the data and requests layout, and onMeasure sizes the height by stacking the same vertical
 * pieces that drawTimeAxis uses. onDraw runs drawTimeAxis first because it computes baselineY,
 * dayStartX and timelineEnd, which drawEvents, drawEventMarkers and drawTotal then read. One
 * TextPaint, Paint, Path and Rect are shared by every step, so each step resets them before use.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalvotra.moneymgr.R;

import java.util.List;

import org.joda.time.LocalDate;

import unnamed.AppGlobals;
import unnamed.RankedItem;
import unnamed.DensityUtil;
import unnamed.ValidationUtils;
import unnamed.CollectionUtils;

/**
 * 交易事件矢量图
 */
public class MoneyEventsChart extends View {
    /**
     * Shared by measuring and every drawing step; each user resets it and then sets its own size
     * and color.
     */
    private TextPaint textPaint = new TextPaint();
    private Paint paint = new Paint();
    /**
     * Scratch bounds that every getTextBounds call overwrites, so a width or height must be read
     * right after its own measurement.
     */
    private Rect textBounds = new Rect();
    private Rect totalRect = new Rect();
    private Path path = new Path();

    /**
     * Stays false in the layout editor, where init is skipped; measuring then gives zero height
     * and onDraw draws nothing.
     */
    private boolean initialized = false;
    private Rect chartRect = new Rect();
    /**
     * Bounds of the callout box above the axis, rebuilt on each draw.
     */
    RectF eventRect = new RectF();
    /**
     * May be null or empty, and null entries are skipped when drawing.
     */
    private List<RankedItem> events;
    /**
     * Start day of the axis; a value below 10000000, meaning fewer than eight digits, disables
     * both measuring and drawing.
     */
    private int date;

    /**
     * 右侧线的起始点
     */
    private int dayStartX;
    /**
     * 右侧线的终点
     */
    private int timelineEnd;
    /**
     * 线的纵坐标
     */
    private int baselineY;

    /**
     * Used for events whose amount is above zero; zero and negative amounts use expenseColor.
     */
    private int incomeColor;
    private int expenseColor;
    private int monthTextColor;
    private int lineColor;
    private int labelColor;

    private int monthTextSize;
    private int dayTextSize;
    private int totalTextSize;
    private int titleTextSize;

    private int lineWidth;
    private int smallPadding;
    private int padding;
    private int markerGap;
    private int bigPadding;
    private int arrowSize;
    private int tickLength; // 相对于线的刻度线长度
    private int tickOffset; // 日期和刻度线之间的距离

    private String totalLabel;
    private String titleLabel;
    /**
     * The month label resource formatted with month 12, used only to reserve height for the month
     * text.
     */
    private String monthLabelFormat;

    public MoneyEventsChart(Context context) {
        this(context, null);
    }

    public MoneyEventsChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyEventsChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        initialized = true;
        // 初始化颜色
        incomeColor = Color.parseColor("#FF6667");
        expenseColor = Color.parseColor("#B5B9BE");
        monthTextColor = Color.BLACK;
        lineColor = Color.parseColor("#B5B9BE");
        labelColor = Color.WHITE;

        // Text sizes are converted from sp and spacing from dp into pixels once here, so every
        // later calculation works in pixels.
        monthTextSize = DensityUtil.sp2px(context, 14);
        dayTextSize = DensityUtil.sp2px(context, 12);
        totalTextSize = DensityUtil.sp2px(context, 13);
        titleTextSize = DensityUtil.sp2px(context, 15);

        lineWidth = DensityUtil.dip2px(context, 1);
        smallPadding = DensityUtil.dip2px(context, 2);
        padding = DensityUtil.dip2px(context, 3);
        markerGap = DensityUtil.dip2px(context, 5);
        bigPadding = DensityUtil.dip2px(context, 8);
        arrowSize = DensityUtil.dip2px(context, 5);
        tickLength = DensityUtil.dip2px(context, 6);
        tickOffset = DensityUtil.dip2px(context, 4);

        totalLabel = context.getString(R.string.label_event_total);
        titleLabel = context.getString(R.string.label_events);
        monthLabelFormat = context.getString(R.string.label_chart_month, 12);

    }

    /**
     * sortKey of each event is its day offset from date, and the axis shows offsets 0 to 29.
     * Height depends on the date and on whether events is empty, so layout is requested, and the
     * chart is redrawn even when its height stays.
     */
    public void setEvents(int date, List<RankedItem> events) {
        this.events = events;
        this.date = date;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's measure spec, but height ignores heightMeasureSpec and is
        // always the content height from measureContentHeight.
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                measureContentHeight()
        );
    }

    private int measureContentHeight() {

        // Returns zero before init or for a date under eight digits, matching onDraw, which draws
        // nothing in those cases.
        if (!initialized || date < 10000000) {
            return 0;
        }

        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int height = 0;

        // With events, room is reserved above the axis for the callout: the title text height
        // between two bigPadding gaps, then arrowSize for its pointer, smallPadding, and arrowSize
        // for the upper half of the diamond.
        if (!CollectionUtils.isEmpty(events)) {
            int axisStartY = 0;
            axisStartY += bigPadding;
            textPaint.setTextSize(titleTextSize);
            textPaint.getTextBounds(titleLabel, 0, titleLabel.length(), textBounds);
            axisStartY += textBounds.height();
            axisStartY += bigPadding;
            axisStartY += arrowSize;
            axisStartY += smallPadding;
            axisStartY += arrowSize;

            // Below the axis, both branches reserve the stack that drawTimeAxis uses to place the
            // month text: the gap, half the total label, a two-digit day label measured at the
            // total text size, padding, markerGap, and finally the month text itself.
            axisStartY += smallPadding * 2;
            textPaint.setTextSize(totalTextSize);
            textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);
            axisStartY += textBounds.height() / 2;

            textPaint.getTextBounds("31", 0, "31".length(), textBounds);
            axisStartY += textBounds.height();
            axisStartY += padding;
            axisStartY += markerGap;

            textPaint.setTextSize(monthTextSize);
            textPaint.getTextBounds(monthLabelFormat, 0, monthLabelFormat.length(), textBounds);
            axisStartY += textBounds.height();
            height = axisStartY;
        } else {
            // Without events there is no callout, so above the axis only the larger of arrowSize
            // and padding plus the total label height is reserved.
            int axisStartY = 0;
            textPaint.setTextSize(totalTextSize);
            textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);
            if (arrowSize > textBounds.height() / 2 + padding) {
                axisStartY += arrowSize;
            } else {
                axisStartY += padding;
                axisStartY += textBounds.height();
            }
            axisStartY += smallPadding * 2;

            textPaint.getTextBounds("31", 0, "31".length(), textBounds);
            axisStartY += textBounds.height();
            axisStartY += padding;
            axisStartY += markerGap;

            textPaint.setTextSize(monthTextSize);
            textPaint.getTextBounds(monthLabelFormat, 0, monthLabelFormat.length(), textBounds);
            axisStartY += textBounds.height();
            height = axisStartY;
        }

        // View padding is added on top of the content, so onDraw's chartRect, which subtracts it
        // again, keeps the full content height.
        height += getPaddingTop() + getPaddingBottom();
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same guard as measureContentHeight, so nothing is drawn until setEvents supplies an
        // eight-digit date.
        if(!initialized || date < 10000000){
            return ;
        }
        // chartRect is the view minus its padding, and all drawing stays inside it.
        chartRect.left = getPaddingLeft();
        chartRect.top = getPaddingTop();
        chartRect.right = getWidth() - getPaddingRight();
        chartRect.bottom  = getHeight() - getPaddingBottom();

        drawChart(canvas, chartRect);
    }

    /**
     * Order matters: drawTimeAxis sets baselineY, dayStartX and timelineEnd for the two later
     * steps, and drawTotal runs last so its box is painted over whatever lies beneath it.
     */
    private void drawChart(Canvas canvas, Rect contentRect){
        drawTimeAxis(canvas, contentRect);
        drawEvents(canvas, contentRect);
        drawTotal(canvas, contentRect);
    }

    private void drawTimeAxis(Canvas canvas, Rect rect){
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        baselineY = rect.top;
        // With events, the axis Y repeats the stack that measureContentHeight reserves above the
        // axis for the callout and the diamond.
        if(!CollectionUtils.isEmpty(events)){
            baselineY += bigPadding;

            textPaint.setTextSize(titleTextSize);
            textPaint.getTextBounds(titleLabel, 0, titleLabel.length(), textBounds);
            baselineY += textBounds.height();
            baselineY += bigPadding;

            baselineY += arrowSize;
            baselineY += smallPadding;
            baselineY += arrowSize;
        }else {
            // Without events, the space left above the axis is only the larger of a diamond's half
            // height and half the total label plus padding.
            textPaint.setTextSize(totalTextSize);
            textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);
            if(arrowSize > textBounds.height() / 2 + padding){
                baselineY += arrowSize;
            }else {
                baselineY += textBounds.height() / 2 + padding;
            }
        }

        // 月份文字的纵坐标
        int monthTextY = baselineY;
        // monthTextY is the top of the month text, below the total box and the day labels; the
        // text height is added again when drawing because drawText takes a baseline.
        monthTextY += smallPadding * 2;
        textPaint.setTextSize(totalTextSize);
        textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);
        monthTextY += textBounds.height() / 2;
        //空出日期的高度
        textPaint.getTextBounds("31", 0, "31".length(), textBounds);
        monthTextY += textBounds.height();
        monthTextY += padding;
        monthTextY += markerGap;

        final int monthEndY = baselineY;
        final int monthEndX = rect.right;
        // The axis starts padding plus half the total label width in from the left, so the box
        // drawn by drawTotal is centered on day 0 and its left edge meets rect.left.
        dayStartX = rect.left;
        dayStartX += padding;

        textPaint.setTextSize(totalTextSize);
        textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);

        // Half the label width is measured at totalTextSize, the same size drawTotal uses, so the
        // axis start and the box stay aligned.
        dayStartX += textBounds.width() / 2;

        timelineEnd = monthEndX;

        // Keeps the last tick clear of the arrowhead at the right edge, which is smallPadding*2
        // wide, plus a further arrowSize gap.
        timelineEnd -= smallPadding * 2;
        timelineEnd -= arrowSize;

        timelineEnd -= (timelineEnd - dayStartX) % 29; // 将timelineEnd-dayStartX的值整化为29的倍数，使最后一个刻度正好落在timelineEnd上
        // draw timeline
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);

        // The line runs on to the right edge, past the last tick, and ends in the arrowhead drawn
        // next.
        canvas.drawLine(dayStartX, monthEndY, monthEndX, monthEndY, paint);

        //draw arrow
        path.reset();
        // A triangle with its tip on the right edge, smallPadding*2 long and smallPadding*2 tall.
        path.moveTo(monthEndX, monthEndY);
        path.lineTo(monthEndX - smallPadding * 2, monthEndY + smallPadding);
        path.lineTo(monthEndX - smallPadding * 2, monthEndY - smallPadding);
        path.lineTo(monthEndX, monthEndY);

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);

        canvas.drawPath(path, paint);

        // Draw day
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dayTextSize);
        textPaint.setColor(lineColor);

        paint.reset();
        // draw day ticks
        paint.setColor(lineColor);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1);

        // Thanks to the rounding above this divides exactly: dayStartX 20 and timelineEnd 320 give
        // 300, which is cut by 10 to 290, so daySpace is 10 and tick 29 lands on 310.
        int daySpace = (timelineEnd - dayStartX) / 29;
        int dayTickStartY = monthEndY;
        int dayTickEndY = dayTickStartY + tickLength;
        // Day labels sit tickOffset below the long ticks, and adding the text height turns that
        // top edge into a baseline.
        int dayTextY = dayTickEndY + tickOffset;
        textPaint.getTextBounds(String.valueOf(31), 0, String.valueOf(31).length(), textBounds);
        dayTextY += textBounds.height();

        int dayTextX = dayStartX;
        // The int is split into year, month and day; a month or day that cannot exist makes the
        // Joda LocalDate constructor throw.
        LocalDate localDate = new LocalDate(date / 10000, (date / 100 % 100), date % 100);
        int dayOfMonth = localDate.getDayOfMonth();
        int maxDayOfMonth = localDate.dayOfMonth().withMaximumValue().getDayOfMonth();
        int monthOfYear = localDate.getMonthOfYear();
        String monthText = AppGlobals.getContext().getString(R.string.label_chart_month, monthOfYear);
        // The start month is labelled at the axis start unless day 0 is one of the month's last
        // two days. Example: starting on day 30 of a 31-day month skips this label, and the next
        // month is named at tick 2 instead.
        if(dayOfMonth < maxDayOfMonth - 1 ){
            textPaint.setTextSize(monthTextSize);
            textPaint.setColor(monthTextColor);
            textPaint.getTextBounds(monthText, 0, monthText.length(), textBounds);
            canvas.drawText(monthText, dayStartX, monthTextY + textBounds.height(), textPaint);
        }

        // Thirty ticks for offsets 0 to 29; localDate moves one day per tick, odd ticks included,
        // so each tick's date is the start date plus i.
        for (int i = 0; i <= 29; i++) {
            dayTextX = dayStartX + daySpace * i;
            if (i % 2 == 0) {
                // 0 2 4 6 8 10 12 14 16 18 20 22 24 26 28
                String dayOfMonthStr = String.valueOf(localDate.getDayOfMonth());
                textPaint.setTextSize(dayTextSize);
                textPaint.setColor(lineColor);
                textPaint.getTextBounds(dayOfMonthStr, 0, dayOfMonthStr.length(), textBounds);
                canvas.drawLine(dayTextX, dayTickStartY, dayTextX, dayTickEndY, paint);
                canvas.drawText(dayOfMonthStr, dayTextX - textBounds.width() / 2, dayTextY, textPaint);

                //检查该日期，是否月份改变
                if(localDate.getMonthOfYear() != monthOfYear){
                    // Month changes are checked only on even ticks, so a month whose first day
                    // falls on an odd tick is named at the next tick, at that tick's X.
                    monthOfYear = localDate.getMonthOfYear();
                    String text = AppGlobals.getContext().getString(R.string.label_chart_month, monthOfYear);
                    textPaint.setTextSize(monthTextSize);
                    textPaint.setColor(monthTextColor);
                    textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    // 如果月名称会溢出绘图区域，则将X坐标改为靠右边对齐
                    if((dayTextX + textBounds.width()) > rect.right){
                        dayTextX = rect.right - textBounds.width();
                    }
                    canvas.drawText(text, dayTextX, monthTextY + textBounds.height(), textPaint);
                }
            }else {
                // 1 3 5 7 9 11 13 15 17 19 21 23 25 27 29
                canvas.drawLine(dayTextX, dayTickStartY, dayTextX, dayTickEndY - tickOffset / 2, paint);
            }

            localDate = localDate.plusDays(1);


        }

    }

    /**
     * Draws the total label in labelColor on a lineColor box centered on day 0 below the axis.
     */
    private void drawTotal(Canvas canvas, Rect rect){
        textPaint.reset();
        totalRect.setEmpty();
        paint.reset();

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(totalTextSize);
        textPaint.setColor(labelColor);

        textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);
        totalRect.left = dayStartX - textBounds.width() / 2;
        totalRect.left -= padding;
        totalRect.right = dayStartX + textBounds.width() / 2;
        totalRect.right += padding;

        // The bottom lies 2*smallPadding, then half a label height and a full label height, then
        // padding below the axis. The box is one label height plus twice padding tall.
        totalRect.bottom = baselineY + textBounds.height() / 2 + smallPadding * 2;
        totalRect.bottom += textBounds.height();
        totalRect.bottom += padding;

        totalRect.top = totalRect.bottom - textBounds.height() - padding * 2;

        paint.setColor(lineColor);
        canvas.drawRect(totalRect, paint);

        textPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textBounds);
        // The text is centered horizontally, and its baseline sits 2*padding above the box bottom.
        canvas.drawText(totalLabel, totalRect.centerX() - textBounds.width() / 2, totalRect.bottom - padding * 2, textPaint);

    }

    /**
     * Diamonds are drawn first, so the callout and its pointer paint over them.
     */
    private void drawEvents(Canvas canvas, Rect rect){
        if(!CollectionUtils.isEmpty(events)){
            drawEventMarkers(canvas, rect);

            eventRect.setEmpty();
            path.reset();
            paint.reset();
            textPaint.reset();

            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            textPaint.setTextSize(titleTextSize);
            textPaint.setColor(labelColor);

            // lastEvent ends up holding the first non-null event with the smallest sortKey; on
            // ties the earlier one is kept because the comparison is strict.
            RankedItem lastEvent = null;
            if(!CollectionUtils.isEmpty(events)){
                for (RankedItem event : events) {
                    if(event == null){
                        continue;
                    }
                    if(lastEvent == null || event.sortKey < lastEvent.sortKey){
                        lastEvent = event;
                    }
                }
            }

            if(lastEvent != null){
                if(lastEvent.amount > 0){
                    paint.setColor(incomeColor);
                }else {
                    paint.setColor(expenseColor);
                }
                String label = ValidationUtils.nullToEmpty(lastEvent.label);
                // The box runs from the content top down by 2*bigPadding plus the label height,
                // matching the space reserved above the axis when the label is no taller than
                // titleLabel.
                eventRect.top = rect.top;
                eventRect.bottom = rect.top + bigPadding * 2;
                textPaint.getTextBounds(label, 0, label.length(), textBounds);
                int eventWidth = textBounds.width() + bigPadding * 2;
                int eventCenterX = dayStartX;
                final int daySpace = (timelineEnd - dayStartX) / 29;
                eventCenterX += (daySpace * lastEvent.sortKey);

                eventRect.bottom += textBounds.height();

                // The box is centered over the event's X but shifted to stay within rect. Example:
                // with rect 0 to 300, an event at X 290 and a width of 60, the box becomes 240 to
                // 300 while the pointer stays at 290.
                if(eventCenterX - eventWidth / 2 < rect.left){
                    eventRect.left = rect.left;
                    eventRect.right = eventRect.left + eventWidth;
                }else if((eventCenterX + eventWidth / 2) > rect.right){
                    eventRect.right = rect.right;
                    eventRect.left = eventRect.right - eventWidth;
                }else {
                    eventRect.left = eventCenterX - eventWidth / 2;
                    eventRect.right = eventRect.left + eventWidth;
                }

                canvas.drawRoundRect(eventRect, smallPadding, smallPadding, paint);

                // A downward triangle under the box, 2*arrowSize wide with its tip arrowSize
                // below; when the label and title heights match, the tip ends smallPadding above
                // the diamond's top.
                path.moveTo(eventCenterX + arrowSize, eventRect.bottom);
                path.lineTo(eventCenterX, eventRect.bottom + arrowSize);
                path.lineTo(eventCenterX - arrowSize, eventRect.bottom);
                path.lineTo(eventCenterX + arrowSize, eventRect.bottom);

                canvas.drawPath(path, paint);
                // The baseline sits bigPadding above the box bottom, and the text is inset
                // bigPadding from the left edge.
                canvas.drawText(label, eventRect.left + bigPadding, eventRect.bottom - bigPadding, textPaint);

            }
        }
    }

    /**
     * Draws one diamond of half-width arrowSize per non-null event, at dayStartX +
     * eventSpan*sortKey on the axis. sortKey is not clamped, so offsets past 29 land beyond the
     * last tick.
     */
    private void drawEventMarkers(Canvas canvas, Rect rect){
        path.reset();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // 相邻两个事件之间在X轴上的距离
        final int eventSpan = (timelineEnd - dayStartX) / 29;
        if(!CollectionUtils.isEmpty(events)){
            for (RankedItem event : events) {
                if(event != null){
                    if(event.amount > 0){
                        paint.setColor(incomeColor);
                    }else {
                        paint.setColor(expenseColor);
                    }
                    int eventCenterX = dayStartX;
                    eventCenterX += (eventSpan * event.sortKey);
                    int eventCenterY = baselineY;

                    // buildDiamond resets the shared path, so each drawPath renders only the
                    // current diamond.
                    buildDiamond(path, eventCenterX, eventCenterY, arrowSize);
                    canvas.drawPath(path, paint);
                }
            }
        }
    }

    /**
     * 创建一个菱形的形状
     *
     */
    private void buildDiamond(Path path, int centerX, int centerY, int radius) {
        // Traces a closed rhombus whose four points lie radius away from the center; a null path
        // is ignored.
        if (path != null) {
            path.reset();
            path.moveTo(centerX, centerY - radius);
            path.lineTo(centerX + radius, centerY);
            path.lineTo(centerX, centerY + radius);
            path.lineTo(centerX - radius, centerY);
            path.lineTo(centerX, centerY - radius);
        }
    }
}
