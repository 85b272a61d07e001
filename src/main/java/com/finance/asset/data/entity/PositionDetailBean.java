package com.finance.asset.data.entity;

import java.util.List;

import unnamed.BaseBean;

/**
 * The user's holdings of one finance product, with their totals.
 */
public class PositionDetailBean extends BaseBean {
    public String totalAmount;
    public String yesterdayProfit;
    public String totalProfit;
    /** A line about the holdings (e.g. trades still being confirmed); may be empty. */
    public String notice;
    public List<Position> positions;

    public static class Position {
        public String name;
        public String amount;
        public String profit;
        public String status;
        public String url;
    }
}
