/*
 * One trade record for display: product name, amount, operation status and description as strings,
 * a status tip, a colour string and an int icon code. The class is final and has getters only, so
 * it cannot be subclassed or changed through its own methods.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

public final class TradeItemBean extends BaseBean {
    private String productName;
    private String amountValue;
    private String operationStatus;
    private String operationDesc;
    private String statusTips;
    private String color;
    private int icon;

    public String getProductName() {
        return productName;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public int getIcon() {
        return icon;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getColor() {
        return color;
    }

    public String getStatusTips() {
        return statusTips;
    }

}
