/*
 * Turns one bank account and its most recently imported entry into a row for the accounts list.
 * newItem picks that entry and fixes the type. The icon, name and holder are derived lazily and
 * cached, while getDescribe builds a fresh text-and-color pair on each call from repay dates or
 * import age. compareTo orders rows by a type key first, then by bank id, account id or repay-day
 * key depending on the type.
 */
package com.jalvotra.moneymgr.vo;

import android.content.Context;
import android.net.Uri;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.vo.NetBankAccount;
import com.lanrovan.csw.protocols.vo.NetBankEntry;

import unnamed.AppGlobals;
import unnamed.CollectionUtils;
import unnamed.DayOfYearCalc;
import unnamed.DateTime;
import unnamed.MoneyUtils;
import unnamed.ResourceUtils;
import unnamed.ValidationUtils;

/**
 * 个人银行界面
 */
public class AccountCardUIData implements AccountUIData {


    /**
     * Both intervals are in seconds, matching importedTime measured against currentTimeMillis /
     * 1000 in getDescribe.
     */
    private static final int TIME_INTERVAL_DAY = 24 * 3600;
    private static final int TIME_INTERVAL_HOUR = 3600;


    private final NetBankAccount mBean;

    /**
     * Set only through newItem, so it is always the credit, deposit or virtual code.
     */
    private final int mType;


    /**
     * 账户图标,缓存到这里
     */
    private Uri icon = Uri.EMPTY;

    /**
     * 最后更新的条目,缓存到这里
     */
    private NetBankEntry mainEntry;

    /**
     * 账户名称,缓存到这里
     */
    private String mAccountName = null;


    /**
     * 账户信息,缓存到这里
     */
    private String mAccountInfo = null;


    /**
     * Private; newItem is the only caller, and it never passes a null account or entry.
     */
    private AccountCardUIData(NetBankAccount bean, NetBankEntry entry, int type) {
        mBean = CollectionUtils.checkNotNull(bean);
        mainEntry = CollectionUtils.checkNotNull(entry);
        mType = type;
    }

    /**
     * 获取后台数据
     */
    public NetBankAccount getAccount() {
        return mBean;
    }

    /**
     * 获得账户的ID
     *
     * @return ID
     */
    public long getAccountId() {
        return mBean.mId;

    }

    @Override
    public int getType() {
        return mType;
    }

    /**
     * ICON
     *
     * @return icon
     */
    @Override
    public Uri getIcon() {
        // Uri.EMPTY marks the unresolved state; when the entry's bank or its icon URL is null, the
        // bundled drawable is used, and the result is kept for the object's life.
        if (icon == Uri.EMPTY) {
            String url = null;
            if (mainEntry.netBank != null) {
                url = mainEntry.netBank.iconUrl;
            }

            if (url != null) {
                icon = Uri.parse(url);
            } else {
                icon = ResourceUtils.getResourceUri(AppGlobals.getContext().getResources(), R.drawable.bank_10);
            }
        }
        return icon;
    }


    /**
     * 账户显示的名称
     *
     * @return 显示名称
     */
    @Override
    public String getAccountName() {
        // Built once as the bank name followed directly by the card numbers, with no separator; a
        // missing part adds an empty string.
        if (mAccountName == null) {
            mAccountName = "";
            if (mainEntry.netBank != null) {
                mAccountName += ValidationUtils.nullToEmpty(mainEntry.netBank.name);
            }
            mAccountName += ValidationUtils.nullToEmpty(mBean.cardNos);
        }
        return mAccountName;
    }


    /**
     * 账户信息
     */
    @Override
    public String getAccountInfo() {
        if (mAccountInfo == null) {
            mAccountInfo = mBean.acountHolder;
            mAccountInfo = ValidationUtils.nullToEmpty(mAccountInfo);
        }
        return mAccountInfo;
    }


    /**
     * 时间描述
     */
    @Override
    public DescribeInfo getDescribe() {

        String info;
        int color;
        final Context cxt = AppGlobals.getContext();

        // Credit rows without credit card attributes fall through to the import-age text below;
        // every credit branch uses the prompt color.
        if (mType == AccountUIData.ACCOUNT_TYPE_CREDIT && mBean.mCreditcardAttr != null) {
            color = cxt.getResources().getColor(R.color.accounsTxtUpdateInfoPrompt);
            if (mBean.mCreditcardAttr.lastBillMoney != null && mBean.mCreditcardAttr.lastBillDate != null) {
                long value = MoneyUtils.toLong(mBean.mCreditcardAttr.lastBillPayment);
                // Amount still owed on the last bill; zero or less, a missing bill amount or a
                // missing bill date gives the no-bill text.
                if ((mBean.mCreditcardAttr.lastBillMoney - value) > 0) {
                    if (mBean.mCreditcardAttr.lastBillRepayDate != null) {

                        // The repay date is stored in seconds and scaled to milliseconds. 0 gives
                        // the today text, a negative count gives the overdue text with the days
                        // made positive (-3 shows 3), and a positive count shows the repay month
                        // and day.
                        int today2RepayDay = DateTime.daysBetween(System.currentTimeMillis(), mBean.mCreditcardAttr.lastBillRepayDate * 1000);

                        if (today2RepayDay == 0) {
                            info = cxt.getString(R.string.accouns_txt_today_tip);
                        } else if (today2RepayDay < 0) {
                            info = cxt.getResources().getString(R.string.accouns_txt_outtime2repayday_tip, Math.abs(today2RepayDay));
                        } else {
                            DateTime dateTime = new DateTime(mBean.mCreditcardAttr.lastBillRepayDate * 1000);
                            info = cxt.getResources().getString(R.string.accouns_txt_repayday, dateTime.getMonth(), dateTime.getDay());
                        }
                    } else {
                        info = cxt.getString(R.string.accouns_txt_nobill_consume);
                    }
                } else {
                    info = cxt.getString(R.string.accouns_txt_nobill_consume);
                }
            } else {
                info = cxt.getString(R.string.accouns_txt_nobill_consume);
            }
        } else {
            // Reached by deposit and virtual rows and by credit rows without attributes;
            // importedTime is in seconds.
            long lastUpdateTime = mainEntry.importedTime;
            // Zero or negative means nothing was imported: empty text with the prompt color.
            if (lastUpdateTime <= 0) {
                info = "";
                color = cxt.getResources().getColor(R.color.accounsTxtUpdateInfoPrompt);
            } else {
                long timeInterval = System.currentTimeMillis() / 1000 - lastUpdateTime;
                // An import time in the future gives a negative interval, which lands here and
                // shows the just-updated text.
                if (timeInterval < TIME_INTERVAL_HOUR) {
                    int minutes = (int) (timeInterval / 60);
                    if (minutes <= 0) {
                        info = cxt.getString(R.string.accouns_txt_update_about_now);
                    } else {
                        info = cxt.getString(R.string.accouns_txt_update_about_minutes, minutes);
                    }
                    color = cxt.getResources().getColor(R.color.accounsTxtUpdateInfoPrompt);
                } else if (timeInterval < TIME_INTERVAL_DAY) {
                    int hour = (int) (timeInterval / TIME_INTERVAL_HOUR);
                    info = cxt.getString(R.string.accouns_txt_update_about_hours, hour);
                    color = cxt.getResources().getColor(R.color.accounsTxtUpdateInfoPrompt);
                } else {
                    // Example: 777600 s ago gives day 9 and the warning color; 6 days or fewer
                    // keeps the prompt color.
                    int day = (int) (timeInterval / TIME_INTERVAL_DAY);
                    info = cxt.getString(R.string.accouns_txt_update_about_days, day);
                    if (day < 7) {
                        color = cxt.getResources().getColor(R.color.accounsTxtUpdateInfoPrompt);
                    } else {
                        color = cxt.getResources().getColor(R.color.accounsTxtUpdateInfoWarn);
                    }
                }
            }
        }
        return new DescribeInfo(info, color);
    }

    /**
     * 获得最后更新的时间
     */
    public long getLastUpdateTime() {
        // In seconds; this is the entry that newItem chose and that getDescribe measures from.
        return mainEntry.importedTime;
    }

    public NetBankEntry getMainEntry() {
        return mainEntry;
    }

    /**
     * 获得用户的余额
     */
    @Override
    public long getMoney() {
        return mBean.acountMoney;
    }


    /**
     * 恒定的排序方式
     * 首先按照类型从小到大，然后同一类型之内，按照特定语义排序，有些类型之内也有附加语义的匹对
     *
     * @param another
     * @return
     */
    @Override
    public int compareTo(AccountUIData another) {
        // A null argument sorts after this row.
        if (another == null) {
            return -1;
        }
        // Different keys order by their difference, so credit rows come before deposit rows, which
        // come before virtual rows.
        int myK = countTypeK(this);
        int anotherK = countTypeK(another);

        int result = -1;
        if (myK == anotherK) {
            // The sub-comparison is picked by this row's type; a row of another class with the
            // same key gets -1 from each of them.
            if (mType == AccountUIData.ACCOUNT_TYPE_DEPOSIT) {
                //对于储蓄卡来说，比较银行的ID，然后比较账户的ID
                result = depCompareTo(another);
            } else if (mType == AccountUIData.ACCOUNT_TYPE_VIRTUAL) {
                result = virCompareTo(another);
            } else {
                //对于信用卡来说，比较还款日
                result = creCompareTo(another);
            }
        } else {
            //类型不同直接排单类型排序
            result = myK - anotherK;
        }

        return result;

    }

    /**
     * Ascending bank id, with a missing bank counted as 0, then ascending account id; returns 1
     * only when this row goes later and -1 in every other case, including equal ids.
     */
    private int depCompareTo(AccountUIData another) {
        int ret = -1;
        if (another instanceof AccountCardUIData) {
            AccountCardUIData castVal = (AccountCardUIData) another;

            long a = 0;
            long b = 0;

            if (mainEntry.netBank != null) {
                a = mainEntry.netBank.id;
            }
            if (castVal.mainEntry.netBank != null) {
                b = castVal.mainEntry.netBank.id;
            }

            if (a == b) {
                //银行相同时
                if (mBean.mId > castVal.mBean.mId) {
                    ret = 1;
                }
            } else if (a >= b) {
                //银行不同时
                ret = 1;
            }
        }
        return ret;
    }

    /**
     * Descending repay day. An unparsable or missing repay day counts as 100, and equal days give
     * 0.
     */
    private int creCompareTo(AccountUIData another) {

        int ret = -1;
        if (another instanceof AccountCardUIData) {
            AccountCardUIData castVal = (AccountCardUIData) another;

            long a = countCreditK(this);
            long b = countCreditK(castVal);

            if (a < b) {
                ret = 1;
            } else if (a == b) {
                ret = 0;
            }

        }
        return ret;
    }

    /**
     * Same shape as depCompareTo but with bank ids descending: a bank id smaller than the other
     * row's returns 1; equal banks fall back to ascending account id.
     */
    private int virCompareTo(AccountUIData another) {
        int ret = -1;
        if (another instanceof AccountCardUIData) {
            AccountCardUIData castVal = (AccountCardUIData) another;

            long a = 0;
            long b = 0;

            if (mainEntry.netBank != null) {
                a = mainEntry.netBank.id;
            }
            if (castVal.mainEntry.netBank != null) {
                b = castVal.mainEntry.netBank.id;
            }

            if (a == b) {
                //银行相同时
                if (mBean.mId > castVal.mBean.mId) {
                    ret = 1;
                }
            } else if (a <= b) {
                //银行不同时
                ret = 1;
            }
        }
        return ret;
    }

    /**
     * Deposit maps to 2, virtual to 3, and credit or any other type to 1; e.g. deposit against
     * credit gives 2 - 1 = 1, so the deposit row goes after.
     */
    private static int countTypeK(AccountUIData data) {
        int typeK = 1;
        int type = data.getType();
        if (type == AccountUIData.ACCOUNT_TYPE_DEPOSIT) {
            typeK = 2;
        } else if (type == AccountUIData.ACCOUNT_TYPE_VIRTUAL) {
            typeK = 3;
        }
        return typeK;
    }

    private static int countCreditK(AccountCardUIData data) {
        int creK = 100;
        if (data.mBean.mCreditcardAttr != null) {
            Integer digit = DayOfYearCalc.dayOfYearDiff(data.mBean.mCreditcardAttr.repayDay);
            if (digit != null) {
                creK = digit;
            }
        }
        return creK;
    }


    /**
     * 从中寻找一个最新更新的账户
     *
     * @param account
     * @return
     */
    public static AccountCardUIData newItem(NetBankAccount account) {
        // Returns null when the account is null, has no entries, has only null entries, or its
        // type is not credit, deposit or virtual.
        AccountCardUIData item = null;
        if (account != null && !CollectionUtils.isEmpty(account.entrys)) {
            NetBankEntry mainEntry = null;
            // Keeps the entry with the largest importedTime; the strict comparison keeps the first
            // one on ties, so times 100, 300, 300 pick the first 300.
            for (NetBankEntry entry : account.entrys) {
                if (entry != null) {
                    if (mainEntry == null) {
                        mainEntry = entry;
                    } else {
                        //找出记录时间最新的一条记录
                        if (mainEntry.importedTime < entry.importedTime) {
                            mainEntry = entry;
                        }
                    }
                }
            }

            if (mainEntry != null) {
                if (account.accountType == AccountUIData.ACCOUNT_TYPE_CREDIT) {
                    item = new AccountCardUIData(account, mainEntry, AccountUIData.ACCOUNT_TYPE_CREDIT);
                } else if (account.accountType == AccountUIData.ACCOUNT_TYPE_DEPOSIT) {
                    item = new AccountCardUIData(account, mainEntry, AccountUIData.ACCOUNT_TYPE_DEPOSIT);
                } else if (account.accountType == AccountUIData.ACCOUNT_TYPE_VIRTUAL) {
                    item = new AccountCardUIData(account, mainEntry, AccountUIData.ACCOUNT_TYPE_VIRTUAL);
                }
            }
        }

        return item;
    }


}
