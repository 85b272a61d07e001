/*
 * Describes a fund position to be edited, built from a link's query parameters and carried to an
 * edit screen as a Parcelable intent extra. parse reads and converts the parameters, derives share
 * from market value and net value, and formats the time for non-money funds. getFundEditIntent
 * then picks the money-fund or stock-fund activity by fund type. Afterwards the string setters
 * update market value, share and capital, keeping share and market value linked through the fixed
 * netValue. The Parcel constructor and writeToParcel must list the fields in the same order.
 */
package com.lanrovan.sdk.assets.app.vo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrovan.sdk.assets.app.view.activity.EditFundActivity;
import com.lanrovan.sdk.assets.app.view.activity.EditStockFundActivity;
import com.lanrovan.sdk.assets.data.entity.FundType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger;
import unnamed.ProfitColorResolver;

public class EditFundVO implements Parcelable {
    /**
     * Extra key under which getFundEditIntent stores this object in the intent.
     */
    public static final String E_K_EDIT_FUND = "editFund";

    private static final String TAG = EditFundVO.class.getSimpleName();

    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final String MARKET_VALUE = "marketValue";
    private static final String CAPITAL = "capital";
    private static final String PRODUCT_CODE = "productCode";
    private static final String TIME = "time";
    private static final String NET_VALUE = "netValue";
    private static final String BONUS_TYPE = "bonusType";
    /**
     * Marks a fund type that was never set; getFundEditIntent refuses any negative type, so an
     * object still holding this value yields no intent.
     */
    private static final int INVALIDATE_TYPE = -1;

    private int id;
    private String time;
    private double marketValue;
    private double capital;
    private double netValue;
    private double share;
    private String productCode;
    private int bonusType;
    private int fundType = INVALIDATE_TYPE;

    /**
     * Private so that instances come only from parse or from a Parcel.
     */
    private EditFundVO() {
    }

    /**
     * Returns null for a null link, a missing or empty type, or a numeric parameter that is missing
     * or whose text does not parse.
     */
    public static EditFundVO parse(Uri url) {
        if (url == null) {
            return null;
        }
        try {
            final String fType = url.getQueryParameter(TYPE);
            if (TextUtils.isEmpty(fType)) {
                return null;
            }
            // Integer.valueOf throws NumberFormatException for bad text and for a null parameter,
            // while Double.valueOf throws NullPointerException for null; the catch below handles
            // both.
            final int fundType = Integer.valueOf(fType);
            final int id = Integer.valueOf(url.getQueryParameter(ID));
            final double marketValue = Double.valueOf(url.getQueryParameter(MARKET_VALUE));
            final double capital = Double.valueOf(url.getQueryParameter(CAPITAL));
            final double netValue = Double.valueOf(url.getQueryParameter(NET_VALUE));
            String dateTime = url.getQueryParameter(TIME);
            // non-money funds pass a timestamp that is shown as MM-dd
            if (fundType != FundType.MONEY.getValue()) {
                // The timestamp is read as epoch milliseconds and formatted in the default locale
                // and time zone; a money fund keeps the raw time text unchanged, which may be
                // null.
                long time = Long.parseLong(dateTime);
                SimpleDateFormat sdk = new SimpleDateFormat("MM-dd", Locale.getDefault());
                dateTime = sdk.format(new Date(time));
            }

            final String productCode = url.getQueryParameter(PRODUCT_CODE);

            // A missing or empty bonusType falls back to 1, but a present non-numeric one still
            // fails the whole parse.
            String tempBonusType = url.getQueryParameter(BONUS_TYPE);
            if (TextUtils.isEmpty(tempBonusType)) {
                tempBonusType = "1";
            }
            final int bonusType = Integer.valueOf(tempBonusType);
            final EditFundVO editFund = new EditFundVO();
            editFund.id = id;
            editFund.fundType = fundType;
            editFund.marketValue = marketValue;
            editFund.capital = capital;
            editFund.netValue = netValue;
            // Share is market value divided by net value, e.g. 1000 / 2.5 = 400; a zero net value
            // gives 0 instead of dividing by zero.
            editFund.share = netValue == 0 ? 0 : marketValue / netValue;
            editFund.time = dateTime;
            editFund.productCode = productCode;
            editFund.bonusType = bonusType;
            Logger.debug(TAG, "url " + url);
            Logger.debug(TAG, "editFund " + editFund);
            return editFund;
        } catch (NumberFormatException | NullPointerException e) {
            Logger.error(TAG, "parse error " + url, e);
        }
        return null;
    }

    public static Intent getFundEditIntent(Activity context, Uri url) {
        return getFundEditIntent(context, parse(url));
    }

    /**
     * Returns null for a null object or a negative fund type; a type equal to FundType.MONEY opens
     * EditFundActivity and every other non-negative type opens EditStockFundActivity.
     */
    public static Intent getFundEditIntent(Activity context, EditFundVO editFundVO) {
        if (editFundVO != null) {
            if (editFundVO.fundType >= 0) {
                Intent intent;
                if (editFundVO.fundType == FundType.MONEY.getValue()) {
                    intent = new Intent(context, EditFundActivity.class);
                } else {
                    intent = new Intent(context, EditStockFundActivity.class);
                }
                intent.putExtra(E_K_EDIT_FUND, editFundVO);
                return intent;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only corrupts every value read after it.
     */
    protected EditFundVO(Parcel in) {
        id = in.readInt();
        time = in.readString();
        marketValue = in.readDouble();
        capital = in.readDouble();
        netValue = in.readDouble();
        share = in.readDouble();
        productCode = in.readString();
        bonusType = in.readInt();
        fundType = in.readInt();
    }

    public static final Creator<EditFundVO> CREATOR = new Creator<EditFundVO>() {
        @Override
        public EditFundVO createFromParcel(Parcel in) {
            return new EditFundVO(in);
        }

        @Override
        public EditFundVO[] newArray(int size) {
            return new EditFundVO[size];
        }
    };

    /**
     * Parses the text as market value and, when netValue is non-zero, recalculates share by
     * division; with a zero net value share keeps its previous value.
     */
    public void setMarketValue(String marketValueStr) {
        if (!TextUtils.isEmpty(marketValueStr)) {
            try {
                this.marketValue = Double.valueOf(marketValueStr);
                if (netValue != 0) {
                    this.share = this.marketValue / netValue;
                }
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "setMarketValue " + marketValueStr, ignore);
            }
        }
    }

    /**
     * Sets share and recomputes market value as share times netValue, e.g. "400" at 2.5 gives
     * 1000.0; empty or bad text changes nothing.
     */
    public void setShare(String shareStr) {
        if (!TextUtils.isEmpty(shareStr)) {
            try {
                this.share = Double.valueOf(shareStr);
                this.marketValue = this.share * netValue;
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "setShare " + shareStr, ignore);
            }
        }
    }


    /**
     * Capital stands apart from share and market value, so setting it recalculates nothing.
     */
    public void setCapital(String capital) {
        if (!TextUtils.isEmpty(capital)) {
            try {
                this.capital = Double.valueOf(capital);
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "setCapital " + capital, ignore);
            }
        }
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }


    public int getBonusType() {
        return bonusType;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public String getMarketValueStr() {
        return getFormatDoubleStr(marketValue);
    }

    public double getCapital() {
        return capital;
    }

    public String getCapitalStr() {
        return getFormatDoubleStr(capital);
    }

    public double getNetValue() {
        return netValue;
    }

    public double getShare() {
        return share;
    }

    public String getShareStr() {
        return getFormatDoubleStr(share);
    }

    public String getProductCode() {
        return productCode;
    }

    public int getFundType() {
        return fundType;
    }

    /**
     * Same "#0.00" two-decimal pattern as in the other Str getters, created afresh per call and
     * applied through ProfitColorResolver.formatWith.
     */
    private String getFormatDoubleStr(double number) {
        final DecimalFormat df = new DecimalFormat("#0.00");
        return ProfitColorResolver.formatWith(df, number);
    }

    @Override
    public String toString() {
        return "EditFundVO{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", marketValue=" + marketValue +
                ", capital=" + capital +
                ", netValue=" + netValue +
                ", share=" + share +
                ", productCode='" + productCode + '\'' +
                ", bonusType=" + bonusType +
                ", fundType=" + fundType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(time);
        dest.writeDouble(marketValue);
        dest.writeDouble(capital);
        dest.writeDouble(netValue);
        dest.writeDouble(share);
        dest.writeString(productCode);
        dest.writeInt(bonusType);
        dest.writeInt(fundType);
    }
}
