package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

/** One day of a position's income chart: the income in cents and its rate of change. */
@Message
public class IncomePoint {
    public Long point;
    public Float range;

    public Long getPoint() {
        return point;
    }

    public Float getRange() {
        return range;
    }
}
