/*
 * Fund categories with their integer codes 1, 2 and 3, read through getValue.
 */
package com.lanrovan.sdk.assets.data.entity;

/**
 * Description :基金大类型
 */
public enum FundType {
//    1--股票基金，2--货币基金，3--债券基金
    STOCK(1),
    MONEY(2),
    BOND(3);

    private int value;

    FundType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
