/*
 * Groups trade records under one title; each TradeItemBean in trades holds the display fields of a
 * single record.
 */
package com.finance.asset.data.entity;

import java.util.List;

import unnamed.BaseBean;

public class PositionTradeBean extends BaseBean {
    private String title;
    private List<TradeItemBean> trades;

    public String getTitle() {
        return title;
    }

    public List<TradeItemBean> getTrades() {
        return trades;
    }

}
