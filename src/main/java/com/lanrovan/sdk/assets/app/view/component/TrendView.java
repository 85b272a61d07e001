/*
 * Draws a smoothed trend curve for a PositionChart inside a FrameLayout, with a gradient fill
 * under it, value labels on the left, date labels along the bottom, and a touch line with a
 * floating detail view. Data arrives through setAsIncomeDataWithAnimation: the first chart is
 * turned into screen points at once, and later charts are animated by an ObjectAnimator that calls
 * the public setPointArrayList with in-between lists running from the previous chart to the new
 * one. Building points needs the view's width, so when there is no width yet the needsPointUpdate
 * flag defers the build to onDraw. Each onDraw rebuilds linePath, and for equity charts with index
 * data also fillPath from stockPointList. It strokes those paths and then extends the same paths
 * downward into closed shapes for the fills. Touches snap to the nearest point column and place a
 * detail view created through SignsHolder.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.view.ViewCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.IncomePoint;
import com.lanrovan.sdk.assets.data.entity.PositionChart;
import com.lanrovan.sdk.assets.data.entity.StockPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfitColorResolver;
import unnamed.TextParser;
import unnamed.PointListEvaluator;
import unnamed.SignsHolder;

/**
 * 图表曲线
 */
public class TrendView extends FrameLayout {

    private static final String TAG = TrendView.class.getSimpleName();
    /**
     * 需要刷新
     */
    private boolean needsPointUpdate = true;

    /**
     * 是否是股票
     */
    private boolean isEquity = false;
    // region 画笔
    /** 曲线画笔 */
    private Paint linePaint;
    /** 指数曲线画笔 */
    private Paint shadowPaint;
    /** 渐变画笔 */
    private Paint fillPaint;
    /** 文字画笔 */
    private TextPaint textPaint;
    /**
     * Paint for the vertical touch line: half the curve's stroke width, white, and mostly
     * transparent.
     */
    private Paint crossLinePaint;

    // endregion

    // region 绘制区域

    /** 区域高度 */
    private int chartHeight;
    /** 中线高度 */
    private int centerY;
    /** 一半高度 */
    private float halfRange;
    /** 间距 */
    private float textMarginX;
    /** 间距 */
    private float edgeInset;
    /** 下面的日期文字的Y轴位置 */
    private float textTopOffset;

    /** 最底部Y */
    private int bottomY;

    //endregion

    // region Path
    /** 折线路径 */
    private Path linePath;
    /** 填充路径 */
    private Path fillPath;
    /** 文字高度 */
    private float textHeight;
    /** 日期标签宽度 */
    private float dayLabelWidth;
    // endregion

    // region 数据数组
    private PositionChart chart, lastChart;
    /**
     * Screen points of the main curve. setPointArrayList refills this list in place, so onDraw and
     * touch lookup always read the same list, including during animation frames.
     */
    private ArrayList<TrendPoint> pointList = new ArrayList<>();
    /** 股票曲线点数组 */
    private ArrayList<TrendPoint> stockPointList = new ArrayList<>();
    /** 起始点 */
    private TrendPoint startPoint = new TrendPoint(), endPoint = new TrendPoint();

    /** 动画 */
    private ObjectAnimator animator;
    /** 点击点 */
    private TrendPoint touchPoint = new TrendPoint(-1, -1);
    // endregion

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so paints and dimensions are set up once however the view is
     * created.
     */
    public TrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }


    /**
     * Converts the fixed layout constants from dp/sp to pixels and builds the paints. The value
     * band runs from centerY - halfRange (10dp) down to bottomY (114dp), so its middle is exactly
     * centerY (62dp). The date labels sit below the band, inside chartHeight (124dp).
     */
    private void init(Context context) {
        // 重画
        setWillNotDraw(false);

        linePath = new Path();
        fillPath = new Path();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The curve stroke is 2dp; the touch line uses half of it.
        int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

        chartHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 124, displayMetrics);
        centerY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62, displayMetrics);
        bottomY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, displayMetrics);
        halfRange = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, displayMetrics);
        textMarginX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
        // edgeInset (67dp) is the horizontal inset used when a chart has exactly two points, so
        // that single segment does not run edge to edge.
        edgeInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 67, displayMetrics);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, displayMetrics);
        // Half of this offset (15dp) is added to bottomY to get the baseline of the date labels.
        textTopOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics);

        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAlpha(230);

        // Copying linePaint keeps the same width, caps and joins for the index curve; only the
        // colour changes.
        shadowPaint = new Paint(linePaint);
        shadowPaint.setColor(0xFFE77A22);

        crossLinePaint = new Paint();
        crossLinePaint.setStrokeWidth(lineWidth / 2);
        crossLinePaint.setDither(true);
        crossLinePaint.setAntiAlias(true);
        crossLinePaint.setStrokeCap(Paint.Cap.SQUARE);
        crossLinePaint.setStrokeJoin(Paint.Join.BEVEL);
        crossLinePaint.setColor(Color.WHITE);
        crossLinePaint.setStyle(Paint.Style.STROKE);
        crossLinePaint.setAlpha(77);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(102);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        String sample = "11-30";
        // Every date label is treated as this wide and this tall. drawDayLabels and drawTouchLine
        // lay out with these two values instead of measuring each label.
        dayLabelWidth = textPaint.measureText(sample);
        Rect rect = new Rect();
        textPaint.getTextBounds(sample, 0, sample.length(), rect);
        textHeight = rect.height();

        // 设置填充
        fillPaint = new Paint();
        // No shader is set here; drawEquityFill and drawIncomeFill each set a fresh gradient on
        // this paint every time they draw.
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // When the width mode is UNSPECIFIED, the previously measured width is kept; on a first
        // pass that is 0.
        int width = getMeasuredWidth();
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            width = wSize;
        }
        int height;
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else {
            // Without an exact height the view asks for the chart band plus one line of text.
            // Width comes from the spec when exact or at most, and otherwise the previously
            // measured width is kept.
            height = (int) (chartHeight + textHeight);
        }
        setMeasuredDimension(width, height);
        //noinspection WrongConstant
        measureChildren(MeasureSpec.makeMeasureSpec(width, wMode), MeasureSpec.makeMeasureSpec(height, hMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG,"-------------onDraw-------------");
        // Points are built here when an earlier build found no width yet. If the chart is null or
        // the build yields null, setPointArrayList ignores it and the previous points stay.
        if (needsPointUpdate) {
            setPointArrayList(buildPoints(chart));
            needsPointUpdate = false;
        }
        // startPoint and endPoint are reused objects holding copies of the first and last points.
        // With no points, both sit at the centre so a flat line is drawn.
        if (pointList.size() > 0) {
            startPoint.set(pointList.get(0));
            endPoint.set(pointList.get(pointList.size() - 1));
        } else {
            startPoint.set(getWidth() / 2, centerY);
            endPoint.set(getWidth() / 2, centerY);
        }


        // The order matters. updatePaths rebuilds both paths, and each path is stroked first. Only
        // afterwards do drawEquityFill and drawIncomeFill add closing edges to those same paths
        // for the fills, so the bottom and side edges are never stroked.
        updatePaths();
        // 股票类型
        if (isEquity && !TextParser.isEmpty(stockPointList)) {
            canvas.drawPath(fillPath, shadowPaint);
            drawEquityFill(canvas);
        }
        // 画线路径
        canvas.drawPath(linePath, linePaint);

        drawWaveLabels(canvas);
        drawIncomeFill(canvas);
        drawDayLabels(canvas);

        // The touch line is drawn last so it stays on top of both fills.
        drawTouchLine(canvas);
    }

    /**
     * 绘制股票填充
     * @param canvas
     */
    private void drawEquityFill(Canvas canvas) {
        // The gradient uses the same RGB as shadowPaint and fades from partly opaque at y=0 to
        // fully transparent at the view's bottom.
        int startColor = 0xCCE77A22;
        int endColor = 0x00E77A22;
        int[] gradientColors = new int[]{startColor, endColor};
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);
        // fillPath ends at (width, last index y). These steps take it down to the bottom-right
        // corner, across to the bottom-left, and up to (0, centerY); close() then joins it back to
        // its start at (0, first index y).
        fillPath.lineTo(getWidth(), getHeight());
        fillPath.lineTo(0, getHeight());
        fillPath.lineTo(0, centerY);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
    }



    /**
     * Returns null, not an empty list, when the view has no width or chart is null.
     * setPointArrayList skips a null and animateTo stops on one. needsPointUpdate records that a
     * later draw should try again.
     */
    private ArrayList<TrendPoint> buildPoints(PositionChart chart) {
        ArrayList<TrendPoint> points = null;
        if (getWidth() <= 0) {
            needsPointUpdate = true;
        } else {
            needsPointUpdate = false;
            if (chart != null) {
                // Equity charts are scaled by their wave values; all other charts by income
                // values.
                points = chart.isEquity() ? buildWavePoints(chart) : buildIncomePoints(chart);
            }
        }
        return points;
    }

    /**
     * Maps each income value to a y where minIncome lands on bottomY and maxIncome lands
     * 2*halfRange above it. For example, with min 100 and max 300 the scale is 104dp/200, so a
     * value of 200 gives 114dp - 100*0.52dp = 62dp, the centre line. With fewer than two points
     * the result is an empty list.
     */
    private ArrayList<TrendPoint> buildIncomePoints(PositionChart chart) {
        ArrayList<TrendPoint> points = new ArrayList<>();
        List<IncomePoint> incomePoints = chart.points;
        int pointSize = incomePoints == null ? 0 : incomePoints.size();
        if (pointSize > 1) {
            long maxValue = chart.getMaxIncome();
            long minValue = chart.getMinIncome();
            // A non-positive maximum is drawn as a flat line at centerY made of only two points,
            // whatever the point count. Its ends are inset by edgeInset for two points, or by
            // textMarginX otherwise.
            if (maxValue > 0) {
                // 得到放大比例
                float scale = maxValue == minValue ? 0f : halfRange * 2 / (maxValue - minValue);

                float startY = centerY;
                if (scale != 0) {
                    long value = PositionChart.getSafeIncomePoint(incomePoints.get(0));
                    startY = (bottomY - (value - minValue) * scale);
                }

                if (pointSize == 2) {
                    TrendPoint startPoint = new TrendPoint(edgeInset, startY);
                    points.add(startPoint);
                    long value = PositionChart.getSafeIncomePoint(incomePoints.get(1));
                    float endY = scale == 0 ? centerY : (bottomY - (value - minValue) * scale);
                    TrendPoint endPoint = new TrendPoint(getWidth() - edgeInset, endY);
                    points.add(endPoint);
                } else {
                    // The width is split into pointSize - 1 steps using int division. For example,
                    // width 1000 with 4 points gives dx 333 and x values 0, 333, 666 and 999;
                    // updatePaths then draws on to the right edge.
                    float dx = getWidth() / (pointSize - 2 + 1);
                    TrendPoint startPoint = new TrendPoint(0, startY);
                    points.add(startPoint);
                    for (int i = 1; i < pointSize; i++) {
                        TrendPoint currentPoint = new TrendPoint();
                        long value = PositionChart.getSafeIncomePoint(incomePoints.get(i));
                        currentPoint.set(dx * i,
                                scale == 0 ? centerY : (bottomY - (value - minValue) * scale));
                        points.add(currentPoint);
                    }
                }
            } else {
                TrendPoint startPoint, endPoint;
                if (pointSize == 2) {
                    startPoint = new TrendPoint(edgeInset, centerY);
                    endPoint = new TrendPoint(getWidth() - edgeInset, centerY);
                } else {
                    startPoint = new TrendPoint(textMarginX, centerY);
                    endPoint = new TrendPoint(getWidth() - textMarginX, centerY);
                }
                points.add(startPoint);
                points.add(endPoint);
            }
        }

        return points;
    }

    /**
     * 创建波动曲线结点，股票
     *
     * @param chart
     * @return 结点集合
     */
    private ArrayList<TrendPoint> buildWavePoints(PositionChart chart) {
        ArrayList<TrendPoint> points = new ArrayList<>();
        if (chart == null || chart.points == null) {
            return points;
        }
        List<IncomePoint> incomePoints = chart.points;
        int pointSize = TextParser.size(incomePoints);
        if (pointSize > 1) {
            float maxRange = (float) chart.getMaxWave();
            float minRange = (float) chart.getMinWave();
            float maxDelta = maxRange - minRange;
            float scale = maxRange == minRange ? 0f : halfRange * 2 / maxDelta;

            float startY = centerY;
            if (scale != 0) {
                float value = PositionChart.getSafeIncomeRange(incomePoints.get(0));
                startY = (bottomY - (value - minRange) * scale);
            }

            if (pointSize == 2) {
                TrendPoint startPoint = new TrendPoint(edgeInset, startY);
                points.add(startPoint);
                float value = PositionChart.getSafeIncomeRange(incomePoints.get(1));
                float endY = scale == 0 ? centerY : (bottomY - (value - minRange) * scale);
                TrendPoint endPoint = new TrendPoint(getWidth() - edgeInset, endY);
                points.add(endPoint);
            } else {
                float dx = getWidth() / (pointSize - 2 + 1);
                TrendPoint startPoint = new TrendPoint(0, startY);
                points.add(startPoint);
                for (int i = 1; i < pointSize; i++) {
                    TrendPoint currentPoint = new TrendPoint();
                    float value = PositionChart.getSafeIncomeRange(incomePoints.get(i));
                    currentPoint.set(dx * i,
                            scale == 0 ? centerY : (bottomY - (value - minRange) * scale));
                    points.add(currentPoint);
                }
            }
            // Reached only with at least two points; otherwise stockPointList keeps its earlier
            // contents. buildStockPoints may set it to null.
            stockPointList = buildStockPoints(chart);
        }

        return points;
    }

    /**
     * 创建指数曲线
     *
     * @param chart
     * @return
     */
    private ArrayList<TrendPoint> buildStockPoints(PositionChart chart) {

        // Uses the curve's own wave max and min rather than the index's range, so both curves
        // share one vertical scale. Index values outside that range land above or below the band.
        if (chart == null || chart.stockIndex == null) {
            return null;
        }
        // 指数集合
        List<StockPoint> stockPoints = chart.stockIndex;
        final int pointSize = TextParser.size(stockPoints);
        // Returns null rather than an empty list for fewer than two index points, so
        // stockPointList can become null.
        if (pointSize <= 1) {
            return null;
        }
        ArrayList<TrendPoint> points = new ArrayList<>(pointSize);
        float maxRange = (float) chart.getMaxWave();
        float minRange = (float) chart.getMinWave();
        float maxDelta = maxRange - minRange;
        float scale = maxRange == minRange ? 0F : halfRange * 2 / maxDelta;
        float startY = centerY;
        if (scale != 0) {
            float value = PositionChart.getSafeStockRange(stockPoints.get(0));
            startY = (bottomY - (value - minRange) * scale);
        }
        if (pointSize == 2) {
            TrendPoint startPoint = new TrendPoint(edgeInset, startY);
            points.add(startPoint);
            float value = PositionChart.getSafeStockRange(stockPoints.get(1));
            float endY = scale == 0 ? centerY : (bottomY - (value - minRange) * scale);
            TrendPoint endPoint = new TrendPoint(getWidth() - edgeInset, endY);
            points.add(endPoint);
        } else {
            float dx = getWidth() / (pointSize - 2 + 1);
            TrendPoint startPoint = new TrendPoint(0, startY);
            points.add(startPoint);
            for (int i = 1; i < pointSize; i++) {
                TrendPoint currentPoint = new TrendPoint();
                float value = PositionChart.getSafeStockRange(stockPoints.get(i));
                float currentY = scale == 0 ? centerY : (bottomY - (value - minRange) * scale);
                currentPoint.set(dx * i, currentY);
                points.add(currentPoint);
            }
        }

        return points;
    }

    /**
     * 填充成白色
     *
     * @param canvas
     */
    private void drawIncomeFill(Canvas canvas) {
        // Start and end colours come from resources; the gradient spans the full view height.
        int startColor = getResources().getColor(R.color.as_white_begin);
        int endColor = getResources().getColor(R.color.as_white_end);
        int[] gradientColors = new int[]{startColor, endColor};
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);
        // These are the same closing steps as drawEquityFill, but applied to linePath after it has
        // been stroked. The top edge of the fill is the main curve, including its leading segment
        // from x=0, and this fill is drawn for equity charts too.
        linePath.lineTo(getWidth(), getHeight());
        linePath.lineTo(0, getHeight());
        linePath.lineTo(0, centerY);
        linePath.close();
        canvas.drawPath(linePath, fillPaint);
    }
    /**
     * Equity charts show the wave strings as given. Other charts replace them with formatValue of
     * the long wave values.
     */
    private void drawWaveLabels(Canvas canvas) {

        if (chart == null || chart.wave == null) {
            return;
        }
        String highHint = chart.wave.high;
        String lowHint = chart.wave.low;
        String midHint = chart.wave.middle;

        if (!isEquity) {
            highHint = ProfitColorResolver.formatValue(chart.wave.getMaxWaveLong());
            lowHint = ProfitColorResolver.formatValue(chart.wave.getMinWaveLong());
            midHint = ProfitColorResolver.formatValue(chart.wave.getMidWaveLong());
        }

        // If all three labels are equal, the chart is flat: only the middle label is drawn, on the
        // centre line, and nothing at all when it reads "0".
        boolean showMid = false;
        if (!TextUtils.isEmpty(highHint) && highHint.equals(midHint) && highHint.equals(lowHint)) {
            showMid = true;
        }
        if (showMid) {
            if (!"0".equals(highHint)) {
                canvas.drawText(midHint, textMarginX, centerY + textHeight / 2, textPaint);
            }
        } else {
            if (!TextUtils.isEmpty(highHint)) {
                // drawText takes a baseline, so adding textHeight puts the top of the text at the
                // band's upper edge (centerY - halfRange).
                float top = centerY - halfRange;
                canvas.drawText(highHint, textMarginX, top + textHeight, textPaint);
            }
            if (!TextUtils.isEmpty(lowHint)) {
                // When low equals high (ignoring case), the method returns here, so neither the
                // low label nor the middle label is drawn.
                if (lowHint.equalsIgnoreCase(highHint)) {
                    return;
                }
                canvas.drawText(lowHint, textMarginX, bottomY, textPaint);
            }

            if (!TextUtils.isEmpty(midHint)) {
                // Adding half the text height centres the glyphs vertically on centerY.
                canvas.drawText(midHint, textMarginX, centerY + textHeight / 2, textPaint);
            }
        }
    }

    /**
     * 画底部文字
     *
     * @param canvas
     */
    private void drawDayLabels(Canvas canvas) {

        int daysLength = (chart != null && chart.days != null) ? chart.days.length : 0;
        if (daysLength > 0) {
            // The baseline sits textTopOffset/2 below the band bottom, which is 129dp with the
            // defaults.
            float drawTextY = bottomY + textTopOffset / 2;
            if (daysLength == 1) {
                // A single date is centred horizontally using the fixed label width.
                float x = (getWidth() - dayLabelWidth) / 2;
                canvas.drawText(chart.days[0], x, drawTextY, textPaint);
                // 画头尾
            } else {
                // 第一个
                canvas.drawText(chart.days[0], textMarginX, drawTextY, textPaint);
                // 最后一个
                canvas.drawText(chart.days[daysLength - 1], getWidth() - dayLabelWidth - textMarginX, drawTextY, textPaint);
                // 画中间
                if (daysLength > 2) {
                    // The width left after both margins and n label widths is split into n - 1
                    // equal gaps, so the middle labels line up with the end labels. For example,
                    // width 360, margin 3, label width 30 and 4 days give restWidth 234 and gap
                    // 78, with middle labels at x 111 and 219; 3 + 108*3 = 327 matches the last
                    // label's x of 360 - 30 - 3.
                    float restWidth = getWidth() - textMarginX * 2 - daysLength * dayLabelWidth;
                    float spaceSize = restWidth / (daysLength - 2 + 1);
                    for (int i = 1; i < daysLength - 1; i++) {
                        canvas.drawText(chart.days[i], textMarginX + (dayLabelWidth + spaceSize) * i, drawTextY, textPaint);
                    }
                }
            }
        }
    }

    /**
     * 更新曲线和遮罩的Path
     */
    private void updatePaths() {
        // Both paths begin at x=0 at the first point's height, so the curve reaches the left edge
        // even when the first point is inset.
        int pointSize = TextParser.size(pointList);
        linePath.reset();
        fillPath.reset();

        float tempStartY;
        // 设置开始y值
        if (pointSize > 0) {
            tempStartY = pointList.get(0).y;
        } else {
            tempStartY = centerY;
        }

        // 指定起点
        linePath.moveTo(0, tempStartY);
        fillPath.moveTo(0, tempStartY);

        // 没有数据，画一条直线
        if (pointSize == 0) {
            // 画到尾
            linePath.lineTo(getWidth(), centerY);
            // With no points, each path is a straight line across the view at centerY.
            fillPath.lineTo(getWidth(), centerY);
            return;
        }

        // 首点
        TrendPoint p1 = startPoint;
        // startPoint holds the same values as pointList[0]; this lineTo makes it the current point
        // from which appendCurve continues.
        linePath.lineTo(p1.x, p1.y);

        // For non-equity charts, fillPath only ever holds this leading segment. It is drawn only
        // in the equity branch of onDraw, after being rebuilt below.
        fillPath.lineTo(p1.x, p1.y);

        appendCurve(linePath, pointList);
        // Extends the curve to the right edge at the last point's height, covering any inset or
        // rounded-off spacing.
        linePath.lineTo(getWidth(), endPoint.y);


        // For equity charts with index data, fillPath is rebuilt to trace the index points in the
        // same way as the main curve.
        if (isEquity && !TextParser.isEmpty(stockPointList)) {
            TrendPoint stockStart = stockPointList.get(0);
            fillPath.reset();
            fillPath.moveTo(0, stockStart.y);
            fillPath.lineTo(stockStart.x, stockStart.y);
            appendCurve(fillPath, stockPointList);
            float endY = stockPointList.get(stockPointList.size() - 1).y;
            fillPath.lineTo(getWidth(), endY);
        }

    }

    /**
     * Continues path from its current point, which callers set to the first point. Three or more
     * points get two quadratic segments per interval, meeting at the midpoint. controlPoint places
     * each control at the neighbouring data point's height, so the curve is flat at every data
     * point and never goes outside the y range of each pair.
     */
    private void appendCurve(Path path, ArrayList<TrendPoint> pointList) {

        int pointSize = TextParser.size(pointList);
        if (pointSize <= 0) {
            return;
        }
        // 只有两个点，画一条线
        if (pointSize == 2) {
            // Two points are joined by a straight line.
            path.lineTo(pointList.get(1).x, pointList.get(1).y);
        } else {
            TrendPoint p1 = pointList.get(0);
            for (int i = 1; i < pointSize; i++) {
                TrendPoint p2 = pointList.get(i);
                TrendPoint midPoint;
                midPoint = p1.midPoint(p2);
                TrendPoint controlPoint = midPoint.controlPoint(p1);
                path.quadTo(controlPoint.x, controlPoint.y, midPoint.x, midPoint.y);
                controlPoint = midPoint.controlPoint(p2);
                path.quadTo(controlPoint.x, controlPoint.y, p2.x, p2.y);
                p1 = p2;
            }
        }
    }

    public void setAsIncomeDataWithAnimation(final PositionChart asIncomeData) {
        setAsIncomeDataWithAnimation(asIncomeData, 0L);
    }

    /**
     * Ignores null. The first chart ever set is applied at once; later charts stop any running
     * transition and animate from lastChart. chart is replaced immediately, so labels, fills and
     * touches use the new data while the curve is still moving.
     */
    public void setAsIncomeDataWithAnimation(final PositionChart asIncomeData, long delay) {
        Log.d(TAG,"---------------setAsIncomeDataWithAnimation---------------");
        Log.d(TAG,"asIncomeData " + asIncomeData);
        Log.d(TAG,"lastChart " + lastChart);
        Log.d(TAG,"---------------------------------------------");
        if (asIncomeData != null) {
            isEquity = asIncomeData.isEquity();
            // 第一次打开
            if (lastChart == null) {
                chart = asIncomeData;
                setPointArrayList(buildPoints(asIncomeData));
                lastChart = asIncomeData;
            } else {
                chart = asIncomeData;
                // 先取消动画
                cancelAnimation();
                animateTo(asIncomeData, delay);
            }
        }
    }

    /**
     * end() jumps a running animation to its final list and fires onAnimationEnd, which moves
     * lastChart to that animation's target. The next transition therefore starts from where the
     * old one was heading. Any detail view is also faded out.
     */
    private void cancelAnimation() {
        if (animator != null && animator.isStarted()) {
            animator.end();
            animator = null;
        }
        hideSigns();
    }

    /**
     * 从上一次的数据以动画过渡到新数据
     *
     * @param asIncomeData
     * @param delay
     */
    private void animateTo(final PositionChart asIncomeData, long delay) {
        // lastChart's points are built first and the new chart's second, which leaves
        // stockPointList holding the new chart's index, because buildWavePoints overwrites it on
        // each call.
        final ArrayList<TrendPoint> firstList = buildPoints(lastChart);
        final ArrayList<TrendPoint> lastList = buildPoints(asIncomeData);
        if (lastList == null) {
            // Not laid out yet: there is nothing to animate, and onDraw builds the points of chart.
            lastChart = asIncomeData;
            return;
        }

        // ObjectAnimator finds setPointArrayList through the property name "pointArrayList" by
        // reflection, so that setter must stay public with this name and parameter type.
        // PointListEvaluator produces the in-between lists over the 300ms run.
        animator = ObjectAnimator.ofObject(this, "pointArrayList", new PointListEvaluator(), firstList, lastList);
        animator.setDuration(300);
        animator.setStartDelay(delay);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG,"onAnimationEnd lastChart = asIncomeData;");
                // Only now does the new chart become the starting point for the next transition.
                lastChart = asIncomeData;
                if (animator != null) {
                    animator.removeAllListeners();
                    animator = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG,"onAnimationCancel");
                // A cancelled transition snaps straight to the target chart's points.
                lastChart = asIncomeData;
                chart = asIncomeData;
                setPointArrayList(buildPoints(asIncomeData));
            }
        });
        animator.start();
    }

    /**
     * Called directly and by the animator on every frame. A null list is ignored, so the current
     * points stay. The values are copied into pointList rather than keeping the given list, and a
     * redraw is scheduled for the next animation frame.
     */
    public void setPointArrayList(ArrayList<TrendPoint> pointArrayList) {
        if (pointArrayList != null) {
            pointList.clear();
            pointList.addAll(pointArrayList);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, including DOWN, keeps the rest of the gesture coming to
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                onTouchAt(x, y);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // (-1, -1) means no touch; drawTouchLine checks for it.
                touchPoint.set(-1, -1);
                invalidate();
                hideSigns();
                break;
            }
        }
        return true;
    }

    /**
     * Needs a chart whose pointSize is set and non-zero. With one point, the line sits at the
     * view's centre with index 0. Otherwise the touch snaps to the nearest point's x; only x
     * snaps, and y keeps the touched value.
     */
    private void onTouchAt(float x, float y) {
        if (chart == null || chart.pointSize == null || chart.pointSize == 0) {
            return;
        }

        int index = 0;
        if (chart.pointSize == 1) {
            x = getWidth() >> 1;
        } else {
            index = indexAt(x, y);
            x = pointList.get(index).x;
        }
        touchPoint.set(x, y);
        // The detail view is created or revived before it is positioned; its holder is then told
        // which data index to show.
        View view = getOrCreateSigns(true);
        setSignsLayoutParams((int) x, (int) y);
        SignsHolder holder = (SignsHolder) view.getTag();
        if (holder != null) {
            holder.setIndex(index);
        }
    }

    /**
     * 获取触摸点所在的区域
     *
     * @param x 触点的x轴坐标
     * @param y 触点的y轴坐标
     * @return 触点所在的区域
     */
    private int indexAt(float x, float y) {
        // Assumes evenly spaced points and uses the gap between the first two points as the step,
        // rounding to the nearest index. With points at x 0, 100, 200 and 300, a touch at x 260
        // gives round(2.6) = 3. Touches left of the first point give 0, and results past the end
        // are clamped to the last index.
        if (TextParser.isEmpty(pointList)) {
            return 0;
        }
        int pointSize = pointList.size();
        if (pointSize == 1) {
            return 1;
        }
        float minX = pointList.get(0).x;
        if (x < minX) {
            return 0;
        }
        float minDistance = pointList.get(1).x - minX;
        int i = Math.round((x - minX) / minDistance);
        if (i >= pointSize) {
            i = pointSize - 1;
        }
        return i;
    }

    /**
     * 设置指标视图的位置
     *
     * @param x
     * @param y
     */
    private void setSignsLayoutParams(int x, int y) {
        // Centres the detail view vertically on centerY. It goes 10px to the right of a touch in
        // the left half, or 10px to the left of a touch in the right half, so it stays inside the
        // view. Before its first layout its size is 0, so the measured size is used instead.
        View signs = getOrCreateSigns(false);
        if (signs != null) {
            int signsHeight = signs.getHeight();
            if (signsHeight == 0) {
                signsHeight = signs.getMeasuredHeight();
            }
            int signsWidth = signs.getWidth();
            if (signsWidth == 0) {
                signsWidth = signs.getMeasuredWidth();
            }
            LayoutParams lp = (LayoutParams) signs.getLayoutParams();
            int y1 = centerY - (signsHeight >> 1);
            lp.topMargin = y1;
            int x1;
            // The shift binds tighter than the comparison, so this compares half the width with x.
            if (getWidth() >> 1 > x) {
                x1 = x + 10;
            } else {
                x1 = x - 10 - signsWidth;
            }
            lp.leftMargin = x1;
            signs.setLayoutParams(lp);
        }
    }

    /**
     * Looks up the detail view by R.id.trend_signs. When isCreate is true, a missing view is built
     * through SignsHolder and added, while an existing one has its fade-out stopped and its alpha
     * restored. Clearing the listener before cancel keeps the hide callback from removing the
     * view. When isCreate is false, the result may be null.
     */
    private View getOrCreateSigns(boolean isCreate) {
        View viewSigns = findViewById(R.id.trend_signs);
        if (isCreate && viewSigns == null) {
            SignsHolder holder = new SignsHolder(getContext(), chart, this);
            viewSigns = holder.createView();
            addView(viewSigns);
        } else if (isCreate) {
            viewSigns.animate().setListener(null).cancel();
            viewSigns.setAlpha(1f);
        }
        return viewSigns;
    }

    /**
     * Fades the detail view out over 200ms, then clears its tag and removes it. A touch that
     * arrives during the fade revives the view in getOrCreateSigns.
     */
    private void hideSigns() {
        final View signs = getOrCreateSigns(false);
        if (signs != null) {
            signs.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    signs.setTag(null);
                    removeView(signs);
                }
            });
        }
    }

    /**
     * The line runs from the top down to textHeight above the date baseline, so it stops just
     * above the date labels.
     */
    private void drawTouchLine(Canvas canvas) {
        if (touchPoint.x != -1 && touchPoint.y != -1) {
            float y = bottomY + textTopOffset / 2 - textHeight;
            canvas.drawLine(touchPoint.x, 0, touchPoint.x, y, crossLinePaint);
        }
    }

    /**
     * A mutable x/y pair. Instances such as startPoint and touchPoint are reused, so set copies
     * values rather than keeping a reference.
     */
    public static class TrendPoint {

        public float x, y;

        public TrendPoint() {
        }

        public TrendPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void set(TrendPoint p) {
            this.x = p.x;
            this.y = p.y;
        }

        // 中值
        private TrendPoint midPoint(TrendPoint p) {
            float x = (this.x + p.x) / 2;
            float y = (this.y + p.y) / 2;
            return new TrendPoint(x, y);
        }

        // 控制坐标点，二阶贝塞尔曲线
        private TrendPoint controlPoint(TrendPoint p) {
            // Returns a point whose x is halfway between this and p and whose y equals p.y: cp
            // starts at the midpoint and then moves half the vertical gap toward p. For example,
            // this (50,20) and p (0,40) give midpoint (25,30) and diffY 10, so y rises to 40 and
            // the result is (25,40). Equal heights leave the midpoint unchanged.
            TrendPoint cp = midPoint(p);
            float diffY = Math.abs(p.y - cp.y);
            if (y < p.y) {
                cp.y += diffY;
            } else if (y > p.y) {
                cp.y -= diffY;
            }
            return cp;
        }
    }
}
