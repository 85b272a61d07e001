/*
 * One scheduled collection entry with an amount, a date, some text and a status, read through
 * plain getters.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class MonthAmount extends BaseModel {

    /**
     * These codes match the two status values described on the status field below.
     */
    public static int AGENCY_FUND = 0;
    public static int NOT_AGENCY_FUND = 1;

    public Long agencyFund; //代收款

    public Long collectionDate; //还款时间

    public String collectionInfo;

    /**
     * 0.待收款   1.未代收
     */
    public int status;

    public Long getCollectionDate() {
        return collectionDate;
    }

    public String getCollectionInfo() {
        return collectionInfo;
    }

    public Long getAgencyFund() {
        return agencyFund;
    }

    public int getStatus() {
        return status;
    }

}
