package com.lanrovan.sdk.assets.data.entity;

/** The unit of an asset's term: days or months. */
public enum TermUnit {
    DAY(0), MONTH(1);

    private final int value;

    TermUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
