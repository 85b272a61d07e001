/*
 * Presents one Account as a virtual-type row. Its description text and color are resolved once in
 * the constructor, while the name, icon and holder nickname are read again from resources and the
 * current user on each call.
 */
package com.jalvotra.moneymgr.vo;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.jalvotra.moneymgr.R;
import com.lanrovan.money.account.vo.Account;

import unnamed.AppGlobals;
import unnamed.AppServices;
import unnamed.ResourceUtils;

public class AccountLanrovanUIData implements AccountUIData {

    private final Account lanrovanAccount;
    private DescribeInfo describeInfo;

    public AccountLanrovanUIData(@NonNull Account lanrovanAccount) {
        this.lanrovanAccount = lanrovanAccount;
        final int color = AppServices.getApplication().getResources().getColor(R.color.accounsTxtUpdateInfoPrompt);
        this.describeInfo = new DescribeInfo(AppServices.getApplication().getString(R.string.lanrovan_account_info), color);
    }

    @Override
    public int getType() {
        return ACCOUNT_TYPE_VIRTUAL;
    }


    @Override
    public Uri getIcon() {
        return ResourceUtils.getResourceUri(AppGlobals.getContext().getResources(), R.drawable.icon_lanrovan);
    }

    @Override
    public String getAccountName() {
        return AppServices.getApplication().getString(R.string.lanrovan_account_name);
    }

    @Override
    public String getAccountInfo() {
        // Read from the control center's current user on every call, so it follows a nickname
        // change.
        return AppServices.getServices().getControlCenter().getUser().getNickName();
    }

    @Override
    public DescribeInfo getDescribe() {
        return describeInfo;
    }

    @Override
    public long getMoney() {
        // A null balance shows as 0.
        return lanrovanAccount.accountMoney != null ? lanrovanAccount.accountMoney : 0;
    }

    public Account getLanrovanAccount() {
        return lanrovanAccount;
    }

    @Override
    public int compareTo(AccountUIData another) {
        // Always 1 whatever the argument, even for itself, so where this row lands depends on
        // which side of each comparison it is on.
        return 1;
    }
}
