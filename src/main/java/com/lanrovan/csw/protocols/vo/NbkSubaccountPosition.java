package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：子账户持仓
 */
@Message
public class NbkSubaccountPosition {
    @Index(0)
    @Optional
    public String subaccountName;// 子账户名称
    @Index(1)
    @NotNullable
    public long money;// 金额（单位：分）
    @Index(2)
    @Optional
    public Boolean needSymbol;// 是否显示正负号

    @Override
    public String toString() {
        return "NbkSubaccountPosition{" +
                "subaccountName='" + subaccountName + '\'' +
                ", money=" + money +
                ", needSymbol=" + needSymbol +
                '}';
    }
}
