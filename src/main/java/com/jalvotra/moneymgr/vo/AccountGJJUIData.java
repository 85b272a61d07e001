/*
 * Adapts a GjjAccount to the account row contract: the other-account type, a bundled icon, name
 * and holder with nulls turned into empty text, and its update time text as the description.
 */
package com.jalvotra.moneymgr.vo;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.jalvotra.moneymgr.R;
import com.lanrovan.money.account.vo.GjjAccount;

import unnamed.AppGlobals;
import unnamed.ResourceUtils;
import unnamed.ValidationUtils;

/**
 * 公积金账户界面
 */
public class AccountGJJUIData implements AccountUIData {


    private GjjAccount mGjjAccount;

    public AccountGJJUIData(@NonNull GjjAccount GjjAccount) {
        this.mGjjAccount = GjjAccount;
    }

    @Override
    public int getType() {
        return AccountUIData.ACCOUNT_TYPE_OTHER;
    }


    @Override
    public Uri getIcon() {
        return ResourceUtils.getResourceUri(AppGlobals.getContext().getResources(), R.drawable.ico_addgongjijin);
    }

    @Override
    public String getAccountName() {
        return ValidationUtils.nullToEmpty(mGjjAccount.name);
    }

    @Override
    public String getAccountInfo() {
        return ValidationUtils.nullToEmpty(mGjjAccount.holder);
    }

    @Override
    public DescribeInfo getDescribe() {

        // The update time text is shown as is, and 0 is passed as the color instead of a resource
        // color.
        return new DescribeInfo(mGjjAccount.updatedTime, 0);
    }

    @Override
    public long getMoney() {
        // Scaled by 100 to match the other accounts' amounts; rounded to the nearest cent.
        return Math.round(mGjjAccount.balance * 100);
    }

    @Override
    public int compareTo(@NonNull AccountUIData another) {

        // Descending accid. Any other account type compares as -1.
        return (another instanceof AccountGJJUIData) ? (((AccountGJJUIData) another).mGjjAccount.accid < mGjjAccount.accid ? -1 : (((AccountGJJUIData) another).mGjjAccount.accid == mGjjAccount.accid ? 0 : 1)) : -1;
    }


    /**
     * Same as calling the constructor; no null check is made here.
     */
    public static AccountGJJUIData conversion (GjjAccount gjjAccounts) {
        return new AccountGJJUIData(gjjAccounts);
    }
}
