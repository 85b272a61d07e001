/*
 * One page of the trade list: trade groups, each under its own title, plus a flag telling whether
 * another page follows.
 */
package com.finance.asset.data.entity;

import java.util.List;

import unnamed.BaseBean;

/**
 * 交易列表
 */
public class TradeListBean extends BaseBean {
    private boolean hasNextPage;
    private List<PositionTradeBean> positionTrades;


    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<PositionTradeBean> getPositionTrades() {
        return positionTrades;
    }
}
