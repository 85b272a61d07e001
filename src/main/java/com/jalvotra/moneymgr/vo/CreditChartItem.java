/*
 * Plain mutable holder for one chart entry's label, value, color and ordering.
 */
package com.jalvotra.moneymgr.vo;

public class CreditChartItem {
    public String name;
    public int value;
    public int color;
    public int order;
    public int orderName;
}
