/*
 * Identifies a fund position by code, id and type, usually parsed from a link. From that it builds
 * the requests that add a purchase or redemption and that fetch the position's transactions. The
 * @Message annotation marks the class for MessagePack serialization.
 */
package com.lanrovan.sdk.assets.app.vo;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;
import com.lanrovan.sdk.assets.data.entity.FundType;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsRequest;

import org.msgpack.annotation.Message;

import unnamed.TextChecker;

@Message
public class FundVO
{
    private String fundCode;

    private int id;

    private int type;

    public void setId(int id)
    {
        this.id = id;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getFundCode()
    {
        return fundCode;
    }

    public void setFundCode(String fundCode)
    {
        this.fundCode = fundCode;
    }

    public int getId()
    {
        return id;
    }

    public int getType()
    {
        return type;
    }

    /**
     * All three parts are required: a positive id, a positive type and a non-empty code, so a VO
     * parsed from a link that lacks any of them fails.
     */
    public boolean isValid()
    {
        return id > 0
               && type > 0
               && !TextChecker.isEmpty(fundCode);
    }

    public boolean isMoneyFund()
    {
        return type == FundType.MONEY.getValue();
    }

    public AddFundRedeemPurchaseRequest createAddFundRedeemPurchaseRequest()
    {
        AddFundRedeemPurchaseRequest request = new AddFundRedeemPurchaseRequest();
        request.fundCode = getFundCode();
        request.fundType = getType();
        request.fundPositionId = getId();
        return request;
    }

    public GetFundTransactionsRequest createGetFundTransactionsRequest()
    {
        GetFundTransactionsRequest request = new GetFundTransactionsRequest();
        request.fundCode = getFundCode();
        request.fundPositionId = getId();
        return request;
    }

    /**
     * Never returns null: absent parameters leave id and type at 0, and a parse failure is caught
     * after any earlier fields were set. For example, id "12" with type "x" yields id 12, type 0
     * and a null code, because the exception skips the code line.
     */
    public static FundVO parseFundVO(Uri uri)
    {
        FundVO aVO = new FundVO();
        try {
            String sId = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(sId)) {
                aVO.setId(Integer.parseInt(sId));
            }
            String sType = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(sType)) {
                aVO.setType(Integer.parseInt(sType));
            }
            String sProductCode = uri.getQueryParameter("productCode");
            aVO.setFundCode(sProductCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aVO;
    }
}
