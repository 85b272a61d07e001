/*
 * Maps the numeric repayment-method codes 0 to 4, as used by the receivableWay fields, to their
 * display descriptions.
 */
package com.lanrovan.sdk.assets.data.entity;

public enum ReceivableWay {

    /** 到期还本付息 */
	DUE_TO_DEBT_SERVICING(0,"到期还本付息"),
    /** 月还等额本 */
    MONTH_MATCHING_PRINCIPAL(1, "月还等额本金"),
	/**月还等额本息*/
	ON_AN_EQUAL_PRINCIPAL_AND_INTEREST(2,"月还等额本息"),
	/**每月还息，到期还本息*/
	EVERY_BREATH_AND_DUE_PRINCIPAL_AND_INTEREST(3,"每月还息，到期还本息"),
	/**每日还息，到期还本息*/
	EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST(4,"每日还息，到期还本息");

    private int value;
    private String description;

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    ReceivableWay(int value,String description) {
        this.value = value;
        this.description = description;
    }

    public static String getDescriptionByValue(int value){
        // Linear scan over all constants; an unknown code such as 5 returns an empty string
        // instead of null or an exception.
        for(ReceivableWay type:ReceivableWay.values()){
            if(value == type.getValue()){
                return type.getDescription();
            }
        }
        return "";
    }
}
