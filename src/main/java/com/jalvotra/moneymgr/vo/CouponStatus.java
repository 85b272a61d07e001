/*
 * Holds one on or off switch flag that can be changed after construction; toString prints it as
 * CouponStatus{switches=...}.
 */
package com.jalvotra.moneymgr.vo;

/**
 * 总开关记录信息
 */
public class CouponStatus {
    /**
     * 总开关
     */
    private boolean switches;

    public CouponStatus(boolean switches) {
        this.switches = switches;
    }

    public boolean isSwitches() {
        return switches;
    }

    public void setSwitches(boolean switches) {
        this.switches = switches;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CouponStatus{");
        sb.append("switches=").append(switches);
        sb.append('}');
        return sb.toString();
    }
}
