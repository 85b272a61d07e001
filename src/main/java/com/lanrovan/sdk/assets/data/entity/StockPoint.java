package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

/** One day of the stock index line drawn beside a position's income. */
@Message
public class StockPoint {
    public Float range;

    public Float getRange() {
        return range;
    }
}
