/*
 * Holds one purchase or redemption record of a fund, keeping each amount both as a raw number and
 * as display text, and turns it into edit or delete requests. Each setter writes the numeric field
 * and its formatted twin together, so a value set any other way would leave the text out of step.
 * The @Message annotation marks the class for MessagePack serialization.
 */
package com.lanrovan.sdk.assets.app.vo;

import com.lanrovan.sdk.assets.data.entity.DeleteFundTransactionRequest;
import com.lanrovan.sdk.assets.data.entity.EditFundPurchaseOrRedeemRequest;

import org.msgpack.annotation.Message;

import unnamed.AmountFormatter;
import unnamed.DateTimeHelper;

@Message
public class FundPurchaseVO
{
    private int id;

    private String fundCode;

    private int type;

    private int fundPositionId;

    /**
     * Null until setShare runs; likewise strDate, strAmount and strPurchaseFee stay null until
     * their setters are called.
     */
    private String strShare;

    private long lDate;

    private String strDate;

    private String strAmount;

    private String strPurchaseFee;

    private long lAmount;

    private double purchaseFee;

    private double dShare;

    public void setType(int type)
    {
        this.type = type;
    }

    public void setFundCode(String fundCode)
    {
        this.fundCode = fundCode;
    }

    public void setFundPositionId(int fundPositionId)
    {
        this.fundPositionId = fundPositionId;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getShare()
    {
        return strShare;
    }

    public void setShare(double share)
    {
        dShare = share;
        strShare = AmountFormatter.format(share, 2);
    }

    public String getDate()
    {
        return strDate;
    }

    public long getLDate()
    {
        return lDate;
    }

    public void setDate(long date)
    {
        strDate = DateTimeHelper.formatDate(date);
        lDate = date;
    }

    public String getAmount()
    {
        return strAmount;
    }

    public void setAmount(long amount)
    {
        lAmount = amount;
        strAmount = AmountFormatter.formatAmount(amount);
    }

    public void setPurchaseFee(double purchaseFee)
    {
        this.purchaseFee = purchaseFee;
        strPurchaseFee = AmountFormatter.format(purchaseFee, 2);
    }

    public String getPurchaseFeeStr()
    {
        return strPurchaseFee;
    }

    public double getPurchaseFee()
    {
        return purchaseFee;
    }

    /**
     * Passes when either id or type is positive, so a new record with only a type set counts as
     * valid.
     */
    public boolean isValid()
    {
        return this.id > 0 || this.type > 0;
    }

    /**
     * Copies the numeric fields, never their display text; the raw lAmount becomes the request's
     * capital and lDate its tradeDate.
     */
    public EditFundPurchaseOrRedeemRequest createEditRequest()
    {
        EditFundPurchaseOrRedeemRequest request = new EditFundPurchaseOrRedeemRequest();
        request.fundCode = this.fundCode;
        request.share = this.dShare;
        request.capital = this.lAmount;
        request.tradeDate = this.lDate;
        request.fundType = this.type;
        request.id = this.id;
        request.fundPositionId = this.fundPositionId;
        request.purchaseFee = this.purchaseFee;
        return request;
    }

    /**
     * Deletion sends only the record id and its position id.
     */
    public DeleteFundTransactionRequest createDeleteRequest()
    {
        DeleteFundTransactionRequest request = new DeleteFundTransactionRequest();
        request.id = this.id;
        request.fundPositionId = this.fundPositionId;
        return request;
    }
}
