/*
 * A single public mutable counter with no other state.
 */
package com.jalvotra.moneymgr.vo;

public class FlowAccountData {

    /**
     * 新交易记录
     */
    public int mNewCount;

}
