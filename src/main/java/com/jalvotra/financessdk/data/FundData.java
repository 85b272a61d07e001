package com.jalvotra.financessdk.data;

import java.io.Serializable;

/**
 * A fund to buy, as the fund shop's buy link describes it; travels to FundTradingActivity as the
 * "extra_fund" extra.
 */
public class FundData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    /** "P" (purchase) unless the link names another action. */
    private String buyAction;
    private String chargeType;
    private String typeName;
    private int type;
    private int level;
    private int purchaseState;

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

    public String getBuyAction() {
        return buyAction;
    }

    public void setBuyAction(String buyAction) {
        this.buyAction = buyAction;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }
}
