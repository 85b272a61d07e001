package com.lanrovan.sdk.assets.app.vo;

/** What the fixed-income and equity pages of the custom asset screen share: the name and the amount. */
public class AddEquityFixed {
    public String name;
    public String totalMoney;
    public int index;
}
