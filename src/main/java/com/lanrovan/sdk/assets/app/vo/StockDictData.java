/*
 * Holds one stock dictionary entry and builds a "code.market" label from it.
 */
package com.lanrovan.sdk.assets.app.vo;

import unnamed.ValidationUtils;

public class StockDictData {
    public String name;
    public String internalCode;
    public String internalMarketCode;
    public String displayCode;
    public String displayMarketCode;

    public StockDictData() {

    }

    /**
     * 这个displayCode只是用于存储显示用的code，但如果displayCode为空的话还需要返回internalCode。
     * 所以特加了这个方法，该方法保证返回的是有效的displayCode
     */
    public String getDisplayCode() {
        String displayCodeActual = ValidationUtils.isEmpty(displayCode) ? internalCode : displayCode;
        String marketCodeActual = ValidationUtils.isEmpty(displayMarketCode) ? internalMarketCode : displayMarketCode;
        // The code and the market fall back independently. For example, an empty displayCode with
        // internalCode "abc" and displayMarketCode "M" gives "abc.M".
        return displayCodeActual + "." + marketCodeActual;
    }
}
