/*
 * Draws a ring-shaped pie chart of asset categories with a legend of name, rate and amount to its
 * right. setDate turns each category's amount into a fractional rate and an integer angle, then
 * invalidates. onLayout splits the width into four weighted column edges, and computeBounds places
 * a 100dp pie square and the legend area from them. onDraw sorts a copy of the items by orderNo,
 * then draws the slices, a white inner circle with the attribute-supplied center text, and one
 * legend row per item. Until data is set, a fixed set of four sample items is drawn and measured
 * instead.
 */
package com.lanrovan.sdk.assets.app.view.component.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.vo.AssetsDistributionVO;
import com.lanrovan.sdk.assets.data.entity.AssetsCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;

public class AssetsWeightPieChart extends View {
    private Context context;
    private Paint fillPaint;
    private TextPaint centerTextPaint;
    private TextPaint legendTextPaint;
    private TextPaint legendMoneyPaint;
    private float textSize;
    private float dotRadiusPx;
    private int nameMarginPx;
    private String centerText;
    private RectF boundsRect;
    private RectF pieRect;
    private RectF legendRect; // 图例部分包围矩形
    /**
     * Column weights summing to 21; positions receives their cumulative right edges. Example:
     * width minus right padding 420 gives mul 20 and positions 180, 260, 320, 420. The legend
     * starts at positions[0], rates right-align to positions[2] and amounts to positions[3].
     */
    private float[] weights = new float[]{9, 4, 3, 5};
    private float[] positions = new float[4];
    private OrderComparator itemOrderComparator = new OrderComparator();
    private List<PieItem> items;
    private AssetsDistributionVO distribution;

    public AssetsWeightPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.items = new ArrayList<>();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, dm);
        nameMarginPx = DensityUtils.dipToPx(context, 8);
        dotRadiusPx = DensityUtils.dipToPx(this.context, 4);

        initPaints(context, attrs);
    }

    /**
     * 设置饼状图数据
     *
     * @param assetsDistributionVO 资产分布的表现层数据
     */
    public void setDate(AssetsDistributionVO assetsDistributionVO) {
        // A null or empty input returns early, so the previously set items stay and are drawn
        // again.
        if (assetsDistributionVO == null || TextParser.isEmpty(assetsDistributionVO.assetsCategories)) {
            return;
        }
        distribution = assetsDistributionVO;
        List<AssetsCategory> data = distribution.assetsCategories;
        items.clear();
        // 计算金额总和
        double countMoney = 0;
        for (AssetsCategory item : data) {
            // Amounts are truncated to long before summing, and null amounts count as 0.
            countMoney += item.money == null ? 0 : item.money.longValue();
        }
        // Sorts the caller's list in place, ascending by amount, so the last index holds the
        // largest category, which later absorbs the rounding remainder.
        Collections.sort(data, new AmountComparator());

        double countRate = 0;
        int countAngle = 0;
        int max = data.size();
        for (int i = 0; i < max; i++) {
            AssetsCategory category = data.get(i);
            PieItem item = new PieItem();
            // When the total is zero, every slice gets 360 / max by integer division. For example,
            // 7 items get 51 degrees each, 357 in all. Rate 0 makes drawPie paint them grey.
            if (countMoney == 0) {
                item.rate = 0;
                item.angle = 360 / max; // 所有金额都为0时，取平均角度
            } else if (i == max - 1) { // 找到最大数，赋值剩余量
                item.rate = (100 - countRate) / 100;
                item.angle = 360 - countAngle;
            } else {
                // rate is a fraction from 0 to 1, while countRate accumulates percentages (rate *
                // 100). That is why the remainder is divided by 100 again.
                item.rate = category.money == null ? 0 : (category.money.longValue() / countMoney);
                item.angle = category.money == null ? 0 :
                        (int) (category.money.longValue() * 360 / countMoney);
                if (category.money == null || category.money.longValue() == 0) {
                    item.angle = 0; // 金额为0时，角度为0
                    item.rate = 0; // 占比为0表示金额为0
                } else {
                    // Any non-zero slice is raised to at least 12 degrees. Because drawPie
                    // subtracts 2 for the gap, 10 degrees stay visible. The extra degrees come out
                    // of the largest item's remainder.
                    if (item.angle < 12) {
                        item.angle = 12; // 最小角度为12度
                    }
                    if (item.rate == 0) { // 避免占比为零
                        item.rate = 1;
                    }
                }
                countRate += item.rate * 100;
                countAngle += item.angle;
            }
            item.name = category.name;
            // 设置圆点颜色
            item.color = Color.parseColor(category.color);
            // When amounts are hidden, the legend shows the masking string resource instead of the
            // formatted amount.
            item.moneyText = distribution.isMoneyShowStatus ?
                    ProfitColorResolver.formatMoney(category.money) :
                    getContext().getString(R.string.as_desc_asterisk);
            item.orderNo = category.orderNo;
            items.add(item);
        }

        invalidate();
    }

    private void initPaints(Context context, AttributeSet attrs) {
        boundsRect = new RectF();
        pieRect = new RectF();
        legendRect = new RectF();

        centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(this.context.getResources()
                .getColor(R.color.as_globalTxtGrayDeep));
        centerTextPaint
                .setTextSize(DensityUtils.dipToPx(this.context, 13));

        legendTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        legendTextPaint.setColor(this.context.getResources()
                .getColor(R.color.as_globalTxtGrayDeep));
        legendTextPaint.setTextSize(textSize);

        legendMoneyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        legendMoneyPaint.setColor(this.context.getResources()
                .getColor(R.color.as_light_grey));
        legendMoneyPaint.setTextSize(textSize);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The center text comes only from the ASPie styleable attribute. The TypedArray must be
        // recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ASPie);
        centerText = typedArray.getString(R.styleable.ASPie_as_moneyText);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is the larger of the parent-given size and the legend's content height. The width
        // round trip through makeMeasureSpec returns the same size.
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec); // 以父控件为准
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredWidth = MeasureSpec.getSize(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));

        // With the four sample rows of glyph height h, this returns 4h plus three 16dp gaps.
        int realHeight = getRealHeight();

        realHeight = realHeight > measuredHeight ? realHeight : measuredHeight;
        setMeasuredDimension(measuredWidth, realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float weightSum = sumWeights();
        float previousPos = 0;
        // Weights are scaled so the last column edge lands at the width minus the right padding.
        // The left padding is not subtracted.
        float mul = (getWidth() - getPaddingRight()) / weightSum;
        float[] words = weights;
        float[] poss = positions;
        for (int i = 0, size = words.length; i < size; i++) {
            previousPos += words[i] * mul;
            poss[i] = previousPos;
        }

        // Must run after positions is filled, since the legend's left edge is read from
        // positions[0].
        computeBounds();
    }

    private float sumWeights() {
        float result = 0f;
        for (float weight : weights) result += weight;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<PieItem> datas = getItemDatas();
        // getItemDatas returns a new list, so this sort changes only the drawing order, not items.
        // Slices and legend rows follow orderNo rather than amount.
        Collections.sort(datas, itemOrderComparator);
        drawPie(canvas, datas);
        drawCenterText(canvas);
        drawLegend(canvas, datas);
    }

    private void computeBounds() {
        int top = getPaddingTop();
        // The pie occupies a fixed 100dp square at the top-left padding corner. Setting
        // pieRect.right from the height keeps it square.
        int bottom = top + DensityUtils.dipToPx(context, 100);
        int left = getPaddingLeft();
        int right = left + DensityUtils.dipToPx(context, 100);
        boundsRect.set(left, top, right, bottom);

        pieRect.set(boundsRect);
        pieRect.right = boundsRect.height() + getPaddingLeft();

        legendRect.set(boundsRect);
        legendRect.left = positions[0]; // 从第一列开始布局
        // The first legend row starts 10 px below the pie's top edge.
        legendRect.top = boundsRect.top + 10; // 第一个item往下移动10个px
    }

    @NonNull
    private List<PieItem> getItemDatas() {
        List<PieItem> datas = new ArrayList<>();
        // Placeholder data lets the chart and its measured height render before setDate succeeds.
        // The four 90-degree slices fill exactly 360.
        if (TextParser.isEmpty(items)) {
            PieItem data1 = new PieItem();
            data1.name = "权益类";
            data1.rate = 30;
            data1.moneyText = "1000.00";
            data1.color = Color.parseColor("#00d1ab");
            data1.angle = 90; // 1/4
            data1.orderNo = 1;
            datas.add(data1);

            PieItem data2 = new PieItem();
            data2.name = "固收类";
            data2.rate = 30;
            data2.moneyText = "2000.00";
            data2.angle = 90; // 1/4
            data2.color = Color.parseColor("#57c7fc");
            data2.orderNo = 2;
            datas.add(data2);

            PieItem data3 = new PieItem();
            data3.name = "现金类";
            data3.rate = 30;
            data3.moneyText = "3000.00";
            data3.angle = 90; // 1/4
            data3.color = Color.parseColor("#ff9300");
            data3.orderNo = 3;
            datas.add(data3);

            PieItem data4 = new PieItem();
            data4.name = "其他";
            data4.rate = 10;
            data4.moneyText = "4000.00";
            data4.angle = 90; // 1/4
            data4.color = Color.parseColor("#8e92ad");
            data4.orderNo = 4;
            datas.add(data4);
        } else {
            datas.addAll(items);
        }
        return datas;
    }

    private void drawPie(Canvas canvas, List<PieItem> datas) {
        if (TextParser.isEmpty(datas)) return;

        canvas.save();
        // drawArc measures 0 degrees from the 3 o'clock position, and rotating 270 degrees moves
        // that to 12 o'clock. Slices then run clockwise from the top, starting at 1 degree.
        canvas.rotate(270, pieRect.centerX(), pieRect.centerY());
        int start = 1;
        for (PieItem item : datas) {
            // Zero-angle items are skipped without advancing start, but they still get a legend
            // row.
            if (item.angle == 0) {
                continue;
            }
            // 绘制饼状块
            if (item.rate == 0) { // 处理所有总金额为零的情况
                fillPaint.setColor(Color.parseColor("#e5e5e5"));
            } else {
                fillPaint.setColor(item.color);
            }
            // useCenter true draws wedges to the center. Sweeping 2 degrees less than the allotted
            // angle leaves a visible gap before the next slice.
            canvas.drawArc(pieRect, start, item.angle - 2, true, fillPaint); // 减去两度，块之间留出间隙
            start += item.angle;
        }
        canvas.restore();
    }

    private void drawCenterText(Canvas canvas) {
        // 填充中心白色圆
        fillPaint.setColor(Color.WHITE);
        // Covering the middle with a white circle 6dp smaller than the pie radius turns the wedges
        // into a ring.
        canvas.drawCircle(
                pieRect.centerX(),
                pieRect.centerY(),
                pieRect.height() / 2 - DensityUtils.dipToPx(context, 6),
                fillPaint);
        // 绘制中心文字
        // 获取文字的边框及范围
        Rect textBounds = new Rect();
        centerTextPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);

        // 获取文字的基线偏移量，改变textRect即可自动适应文字范围
        RectF textRect = new RectF(pieRect.left,
                pieRect.centerY() - textBounds.height() / 2,
                pieRect.right,
                pieRect.centerY() + textBounds.height() / 2);
        Paint.FontMetricsInt fontMetrics = centerTextPaint.getFontMetricsInt();
        // Centers the font's top-to-bottom span within textRect. fontMetrics.top is negative, so
        // subtracting it moves from the box top down to the baseline.
        float baseline = // 文字垂直方向居中
                textRect.top
                        + (textRect.bottom - textRect.top - fontMetrics.bottom + fontMetrics.top) / 2
                        - fontMetrics.top;
        canvas.drawText(centerText,
                textRect.centerX() - textBounds.width() / 2,
                baseline,
                centerTextPaint);
    }

    private void drawLegend(Canvas canvas, List<PieItem> datas) {
        if (TextParser.isEmpty(datas)) return;

        Rect textBounds = new Rect();
        float daoRadius = dotRadiusPx;
        float daoX = legendRect.left + daoRadius;
        float nameX = daoX + daoRadius + nameMarginPx;
        float baseline;
        Paint.FontMetricsInt fontMetrics = legendTextPaint.getFontMetricsInt();

        // 获取文字的高度，设置后续图例布局
        legendTextPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
        float rowHeight = textBounds.height();

        RectF itemRect = new RectF(legendRect);
        for (int i = 0; i < datas.size(); i++) {
            if (i == 0) {
                itemRect.top = legendRect.top;
                itemRect.bottom = itemRect.top + rowHeight;
            } else {
                // Each following row starts 16dp below the previous row's bottom, matching the gap
                // used in getRealHeight.
                itemRect.top = itemRect.bottom + DensityUtils.dipToPx(context, 16);
                itemRect.bottom = itemRect.top + rowHeight;
            }

            // 绘制圆点
            fillPaint.setColor(datas.get(i).color);
            // The dot is vertically centered in the row and starts at legendRect.left, because
            // daoX is offset by the radius.
            canvas.drawCircle(daoX,
                    itemRect.bottom - itemRect.height() / 2,
                    daoRadius,
                    fillPaint);

            baseline = itemRect.top +
                    (itemRect.bottom - itemRect.top - fontMetrics.bottom + fontMetrics.top) / 2
                    - fontMetrics.top;
            String name = datas.get(i).name;
            String rate = ProfitColorResolver.formatRate(datas.get(i).rate);
            String money = datas.get(i).moneyText;

            // 绘制图例类目名称
            canvas.drawText(name, nameX, baseline, legendTextPaint);
            // 绘制占比
            legendTextPaint.getTextBounds(rate, 0, rate.length(), textBounds);
            // Subtracting the measured width right-aligns the rate against the third column edge.
            // The amount is aligned the same way against the last edge.
            canvas.drawText(rate, positions[2] - textBounds.width(), baseline, legendTextPaint);
            // 绘制金额
            legendMoneyPaint.getTextBounds(money, 0, money.length(), textBounds);
            canvas.drawText(money, positions[3] - textBounds.width(), baseline, legendMoneyPaint);
        }
    }

    private int getRealHeight() {
        Rect textBounds = new Rect();
        float maxWidth = 0;
        float rowHeight = 0;
        // The row height for measuring comes from a fixed sample label rather than from the real
        // data, so it reflects the glyph height of that text.
        legendTextPaint.getTextBounds("权益类", 0, "权益类".length(), textBounds);

        rowHeight = textBounds.height();
        List<PieItem> datas = getItemDatas();
        int listMarginPx = DensityUtils.dipToPx(context, 16);
        for (int i = 0, size = datas.size(); i < size; i++) {
            if (i == 0) {
                maxWidth += rowHeight;
            } else {
                maxWidth += listMarginPx + rowHeight;
            }
        }
        return (int) maxWidth;
    }

    /**
     * 按资产类型排序
     */
    class OrderComparator implements Comparator {

        private OrderComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {
            PieItem itemLhs = (PieItem) lhs;
            PieItem itemRhs = (PieItem) rhs;
            // Ascending by orderNo. Collections.sort is stable, so items with equal orderNo keep
            // their previous relative order.
            return itemLhs.orderNo == itemRhs.orderNo ? 0 : (itemLhs.orderNo < itemRhs.orderNo ? -1 : 1);
        }
    }

    /**
     * 按金额大小排序
     */
    class AmountComparator implements Comparator {

        private AmountComparator() {}

        @Override
        public int compare(Object lhs, Object rhs) {
            AssetsCategory itemLhs = (AssetsCategory) lhs;
            AssetsCategory itemRhs = (AssetsCategory) rhs;
            // 金额为空时按0处理
            long lhsMoney = itemLhs.money == null ? 0 : itemLhs.money.longValue();
            long rhsMoney = itemRhs.money == null ? 0 : itemRhs.money.longValue();
            // Ascending by amount truncated to long, with null treated as 0, so the largest
            // category sorts last.
            return lhsMoney == rhsMoney ?
                    0 : lhsMoney < rhsMoney ? -1 : 1;
        }
    }

    /**
     * 饼状块数据
     */
    class PieItem {
        public String name;     // 名称, 权益类,固收类 等等..
        public double rate;     // 占比
        public int angle;   // 占比角度, 占比 0.4 -> 144
        public int color; // 颜色 #00d1ab or #57c7fc or #ff9300 or #8e92ad .. etc.
        public String moneyText; // 金额文本, 隐藏金额时为星号
        public int orderNo; // 排序资料

        private PieItem() {}
    }
}
