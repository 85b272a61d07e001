/*
 * Holds one chart's income points, stock-index points and optional wave bounds, and derives the
 * chart's extremes from them. Income extremes come from each point's value. Wave bounds come from
 * the supplied Wave, or, when it or its bound is absent, from comparing the income and stock point
 * ranges. Null lists and null entries or values are read as empty or zero through the getSafe
 * helpers, so none of the getters fail on missing data.
 */
package com.lanrovan.sdk.assets.data.entity;

import java.util.List;

import org.msgpack.annotation.Message;

import unnamed.CollectionUtils;

@Message
public class PositionChart {
    public Integer chartCode;
    public String chartName;
    public Long firstDay;
    public Long lastDay;
    public Integer pointSize;
    public List<IncomePoint> points;
    public List<StockPoint> stockIndex;
    public String[] days;
    public Wave wave;

    public boolean isEquity() {
        // Null-safe: a missing chartCode counts as not equity instead of failing on unboxing.
        return chartCode != null && chartCode == 0;
    }

    public long getMaxIncome(){
        // An empty or null list gives 0; otherwise the scan starts from the first point, and null
        // entries count as 0.
        int size = CollectionUtils.size(points);
        if(size == 0) {
            return 0;
        }
        long maxIncome = getSafeIncomePoint(points.get(0));
        for(int i = 1;i < size;i++) {
            long currentIncome = getSafeIncomePoint(points.get(i));
            maxIncome = Math.max(currentIncome, maxIncome);
        }
        return maxIncome;
    }

    public long getMinIncome(){
        int size = CollectionUtils.size(points);
        if(size == 0) {
            return 0;
        }
        long minIncome = getSafeIncomePoint(points.get(0));
        for(int i = 1;i < size;i++) {
            long currentIncome = getSafeIncomePoint(points.get(i));
            minIncome = Math.min(currentIncome, minIncome);
        }
        return minIncome;
    }

    public long getIncomeScope() {
        // For points 300, -100 and 50 this is 300 - (-100) = 400.
        return getMaxIncome() - getMinIncome();
    }

    private float getMaxIncomeRange() {
        // Starting from 0 means the result is never negative, even when every range is below zero.
        float range = 0;
        int size = CollectionUtils.size(points);
        for(int i = 0;i < size;i++) {
            if(getSafeIncomeRange(points.get(i)) > range) {
                range = getSafeIncomeRange(points.get(i));
            }
        }
        return range;
    }

    private float getMinIncomeRange() {
        // Starting from 0 means the result is never positive.
        float range = 0;
        int size = CollectionUtils.size(points);
        for(int i = 0;i < size;i++) {
            if(getSafeIncomeRange(points.get(i)) < range) {
                range = getSafeIncomeRange(points.get(i));
            }
        }
        return range;
    }

    private float getMaxStockRange() {
        float range = 0;
        int size = CollectionUtils.size(stockIndex);
        for(int i = 0;i < size;i++) {
            if(getSafeStockRange(stockIndex.get(i)) > range) {
                range = getSafeStockRange(stockIndex.get(i));
            }
        }
        return range;
    }

    private float getMinStockRange() {
        float range = 0;
        int size = CollectionUtils.size(stockIndex);
        for(int i = 0;i < size;i++) {
            if(getSafeStockRange(stockIndex.get(i)) < range) {
                range = getSafeStockRange(stockIndex.get(i));
            }
        }
        return range;
    }

    public float getWaveAndIncomeRangeScope() {
        // Spread between the wave bounds, e.g. max 0.12 and min -0.05 give 0.17.
        return getMaxWave() - getMinWave();
    }

    /**
     * A supplied wave bound takes precedence; otherwise the larger of the income and stock ranges.
     */
    public float getMaxWave() {
        // Wave's getter is called twice and parses the string each time; a bound it cannot parse
        // comes back null and falls back to the comparison.
        return wave == null || wave.getMaxWave() == null ? getMaxWaveByCompare() : wave.getMaxWave();
    }

    public float getMinWave() {
        return wave == null || wave.getMinWave() == null ? getMinWaveByCompare() : wave.getMinWave();
    }

    private float getMaxWaveByCompare() {
        float maxIncomeRange = getMaxIncomeRange();
        float maxStockRange = getMaxStockRange();
        // Takes the larger of the two maxima, e.g. income 0.08 and stock 0.12 give 0.12; on a tie
        // the values are equal anyway.
        if(maxIncomeRange - maxStockRange > 0) {
            return maxIncomeRange;
        }
        return maxStockRange;
    }

    private float getMinWaveByCompare() {
        float minIncomeRange = getMinIncomeRange();
        float minStockRange = getMinStockRange();
        // Takes the more negative of the two minima, e.g. -0.03 and -0.07 give -0.07.
        if(minIncomeRange - minStockRange < 0) {
            return minIncomeRange;
        }
        return minStockRange;
    }

    public static long getSafeIncomePoint(IncomePoint incomePoint) {
        // These are the shared null-to-zero rule that every scan above applies to each point.
        return incomePoint != null && incomePoint.getPoint() != null? incomePoint.getPoint() : 0;
    }

    public static float getSafeIncomeRange(IncomePoint incomePoint){
        return incomePoint != null && incomePoint.getRange() != null? incomePoint.getRange() : 0;
    }

    public static float getSafeStockRange(StockPoint stockPoint){
        return stockPoint != null && stockPoint.getRange() != null? stockPoint.getRange() : 0;
    }

    @Override
    public String toString() {
        // Only the list sizes and first elements are printed, which keeps the output short for
        // long series.
        String points =  "{ points.size = " + CollectionUtils.size(this.points) + ", points[0] = " + CollectionUtils.get(this.points, 0) + " }\n";
        String stockIndex = "{ stockIndex.size = " + CollectionUtils.size(this.stockIndex) + ", stockIndex[0] = " + CollectionUtils.get(this.stockIndex, 0) +" }\n";
        String wave = "{ wave " + this.wave + " }";
        return "PositionChart" + hashCode() + " = \n" + points + stockIndex + wave;
    }
}
