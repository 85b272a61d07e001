/*
 * Snapshot of three long totals that are filled only by getIntegralInfo from the user profile
 * store and otherwise stay 0.
 */
package com.jalvotra.moneymgr.mode.remote.result;

import unnamed.AppGlobals;

public class IntegralItem {
    private long totalConinNum = 0;
    private long totalCardNum = 0;
    private long totalLotteryNum = 0;

    public long getTotalConinNum() {
        return totalConinNum;
    }

    public long getTotalCardNum() {
        return totalCardNum;
    }

    public long getTotalLotteryNum() {
        return totalLotteryNum;
    }

    /**
     * Builds a fresh item on each call; each total is read from the store under key 1018, with 0
     * as the default when nothing is stored.
     */
    public static IntegralItem getIntegralInfo(){
        IntegralItem item = new IntegralItem();
        item.totalConinNum = AppGlobals.getUserProfileStore().getLong(1018, 0L);
        item.totalCardNum = AppGlobals.getUserProfileStore().getLong(1018, 0L);
        item.totalLotteryNum = AppGlobals.getUserProfileStore().getLong(1018, 0L);
        return item;
    }
}
