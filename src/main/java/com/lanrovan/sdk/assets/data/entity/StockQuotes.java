package com.lanrovan.sdk.assets.data.entity;

import java.io.Serializable;

/** One day's quote row of a stock, as text. */
public class StockQuotes implements Serializable {
    public String dateFormat;
    public String openPrice;
    public String highPrice;
    public String lowPrice;
    public String closePrice;
    public String businessAmount;
}
