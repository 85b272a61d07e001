package com.jalvotra.financessdk.data;

import java.io.Serializable;

/**
 * A holding to redeem, as the fund shop's redeem link describes it; travels to
 * FundTradingActivity as the "extra_fund" extra.
 */
public class FundTradeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    private float usableRemainShare;
    private String bankAccount;
    private String bankName;
    /** True when the link's mode is above 0. */
    private boolean redeemMode;
    private String tradeAccount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getUsableRemainShare() {
        return usableRemainShare;
    }

    public void setUsableRemainShare(float usableRemainShare) {
        this.usableRemainShare = usableRemainShare;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isRedeemMode() {
        return redeemMode;
    }

    public void setRedeemMode(boolean redeemMode) {
        this.redeemMode = redeemMode;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }
}
