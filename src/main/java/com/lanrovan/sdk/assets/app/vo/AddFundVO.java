/*
 * Holds a fund being added: its identifying text plus net value, share and market value. The share
 * and market-value setters take text and keep those two amounts linked through netValue. netValue
 * is a plain public field read at call time, so it must be assigned before setMarketValue or
 * setShare for the derived amount to use it. Empty or unparsable text leaves the previous values
 * in place and only logs the failure. The Str getters render amounts through a shared two-decimal
 * formatter.
 */
package com.lanrovan.sdk.assets.app.vo;

import android.text.TextUtils;

import java.text.DecimalFormat;

import unnamed.Logger;
import unnamed.ShareCalculator;
import unnamed.ProfitColorResolver;
import unnamed.TextParser;

public class AddFundVO {

    public static final String TAG = AddFundVO.class.getName();
    private int id;
    private String code;
    private String type;
    private String name;
    private String desc;
    private String enType;

    /**
     * Unit price used to convert between share and market value; while it is 0, setMarketValue
     * leaves share unchanged and setShare sets marketValue to 0.
     */
    public double netValue;

    /**
     * 基金份额
     */
    public double share;

    /**
     * 基金市值
     */
    public double marketValue;

    public double timeAmount;

    public double purchaseRate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnType() {
        return enType;
    }

    public void setEnType(String enType) {
        this.enType = enType;
    }

    /**
     * Parses the text as the market value and, only when netValue is non-zero, recomputes share
     * from the new market value and netValue through ShareCalculator.
     */
    public void setMarketValue(String marketValueStr) {
        if (!TextUtils.isEmpty(marketValueStr)) {
            try {
                this.marketValue = TextParser.parseDouble(marketValueStr);
                if (netValue != 0) {
                    this.share = ShareCalculator.calculateShare(this.marketValue, netValue);
                }
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "setMarketValue " + marketValueStr, ignore);
            }
        }
    }

    /**
     * Inverse of setMarketValue: the parsed share times netValue becomes marketValue, e.g. share
     * "400" with netValue 2.5 gives 1000.0.
     */
    public void setShare(String shareStr) {
        if (!TextUtils.isEmpty(shareStr)) {
            try {
                this.share = TextParser.parseDouble(shareStr);
                this.marketValue = this.share * netValue;
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "setShare " + shareStr, ignore);
            }
        }
    }

    /**
     * Unlike the other numeric setters this parses with Double.valueOf directly; empty input is
     * ignored and bad text keeps the old amount.
     */
    public void setTimeAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            try {
                this.timeAmount = Double.valueOf(amount);
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "timeAmount " + timeAmount, ignore);
            }
        }
    }

    public void setPurchaseRate(String rate) {
        if (!TextUtils.isEmpty(rate)) {
            try {
                this.purchaseRate = TextParser.parseDouble(rate);
            } catch (NumberFormatException ignore) {
                Logger.error(TAG, "purchaseRate " + purchaseRate, ignore);
            }
        }
    }

    public double getMarketValue() {
        return marketValue;
    }


    public String getMarketValueStr() {
        String value = getFormatDoubleStr(marketValue);
        return value;
    }

    public double getShare() {
        return share;
    }

    public String getShareStr() {
        return getFormatDoubleStr(share);
    }

    public double getTimeAmount() {
        return timeAmount;
    }

    public double getPurchaseRate() {
        return purchaseRate;
    }

    /**
     * Builds a new DecimalFormat with pattern "#0.00" on every call and hands it to
     * ProfitColorResolver.formatWith with the number; the pattern asks for at least one integer
     * digit and exactly two fraction digits.
     */
    private String getFormatDoubleStr(double number) {
        final DecimalFormat df = new DecimalFormat("#0.00");
        String value = ProfitColorResolver.formatWith(df, number);
        return value;
    }

    /**
     * Lists only the identifying text fields; none of the numeric amounts are included.
     */
    @Override
    public String toString() {
        return "AddFundVO{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", enType='" + enType + '\'' +
                '}';
    }
}
