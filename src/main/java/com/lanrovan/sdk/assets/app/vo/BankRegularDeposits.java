package com.lanrovan.sdk.assets.app.vo;

/** What the regular and demand deposit pages of one bank share while the user types: the bank name and the amount. */
public class BankRegularDeposits {
    public String bankName;
    public String capital;
    /** The amount chooser's index the amount came from. */
    public int index;
}
