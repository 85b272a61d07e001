/*
 * Row contract for the account row types here; getType returns one of the codes below, which
 * AccountCardUIData.compareTo turns into its ordering key.
 */
package com.jalvotra.moneymgr.vo;

import android.net.Uri;

public interface AccountUIData extends Comparable<AccountUIData> {
    public static final int ACCOUNT_TYPE_CREDIT = 0;//信用卡
    public static final int ACCOUNT_TYPE_DEPOSIT = 1;//储蓄卡
    public static final int ACCOUNT_TYPE_VIRTUAL = 2;//虚拟账户
    public static final int ACCOUNT_TYPE_BROKER = 3;//证券账户
    public static final int ACCOUNT_TYPE_OTHER = 4;//其他账户

    int getType();

    Uri getIcon();

    String getAccountName();

    String getAccountInfo();

    DescribeInfo getDescribe();

    long getMoney();
}
