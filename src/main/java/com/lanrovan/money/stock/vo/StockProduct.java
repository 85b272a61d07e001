/*
 * Describes a tradable product as a msgpack message in ten slots. The code, name, category and id
 * are required, while the spelling fields, the market codes, the enabled flag and the display code
 * are optional. HoldStockProduct embeds it as its required productInfo.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class StockProduct {
    @Index(0)
    @NotNullable
    public String code;// 	Text 	股票代码

    @Index(1)
    @NotNullable
    public String name;// Text 产品名称

    @Index(2)
    @NotNullable
    public int category;// 产品类型

    @Index(3)
    @Optional
    public String py;// 拼音
    @Index(4)
    @Optional
    public String shortPy;// 简拼

    /**
     * A primitive boolean, so even though it is marked optional it can never be null; a reader
     * always sees true or false.
     */
    @Index(5)
    @Optional
    public boolean enabled;

    @Index(6)
    @Optional
    public String marketCode; // Text 市场

    @Index(7)
    @Optional
    public String internalMarketCode; // Text 市场（内部使用）

    @NotNullable
    @Index(8)
    public long id; // 产品id

    @Optional
    @Index(9)
    public String displayCode; // 显示代码

    @Override
    public String toString() {
        return "StockProduct{" +
               "code='" + code + '\'' +
               ", name='" + name + '\'' +
               ", category=" + category +
               ", py='" + py + '\'' +
               ", shortPy='" + shortPy + '\'' +
               ", enabled=" + enabled +
               ", marketCode='" + marketCode + '\'' +
               ", internalMarketCode='" + internalMarketCode + '\'' +
               ", id=" + id +
               ", displayCode='" + displayCode + '\'' +
               '}';
    }
}
