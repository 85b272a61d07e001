package com.lanrovan.sdk.assets.app.vo;

/** What the regular and demand pages of a network loan share while the user types: name, amount and rate. */
public class AddNetworkLoan {
    public String name;
    public String totalMoney;
    public int moneyIndex;
    public String rate;
    public int rateIndex;
}
