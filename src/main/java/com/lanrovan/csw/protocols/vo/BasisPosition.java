/*
 * Holds the common part of a holding record as a MessagePack message. It has a required numeric
 * type and optional amounts in cents, display names, a colour and the owning organisation.
 * NfnPosition, StockPosition and PositionEvent embed it as their basis field, and toString prints
 * every field for logs.
 */
package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 持仓信息
 */

@Message
public class BasisPosition {

    /**
     * This is the only required field, and as an int it reads 0 when never set.
     */
    @NotNullable
    @Index(0)
    public int type;// 持仓类型


    /**
     * Optional fields may be absent from the packed data and then stay null. Each Index fixes the
     * field's position in the packed array, so changing an index changes the layout every reader
     * sees.
     */
    @Optional
    @Index(1)
    public Long money;// 金额（单位：分）

    @Optional
    @Index(2)
    public String name;// 标题

    @Optional
    @Index(3)
    public String typeShortName; // 持仓的简单称谓。例如：【基】

    @Optional
    @Index(4)
    public String typeName;// 持仓名称

    @Optional
    @Index(5)
    public String typeShowColor;// 持仓简称颜色

    @Optional
    @Index(6)
    public Integer orgType; // 所属机构类型

    @Optional
    @Index(7)
    public Integer orgId; // 所属机构Id

    @Optional
    @Index(8)
    public String orgName; // 所属机构名称

    @Optional
    @Index(9)
    public String tailNo; // 卡号尾号

    @Optional
    @Index(10)
    public String showName; // 卡片名称

    /**
     * Capital is also in cents, like money. A null value prints as capital=null.
     */
    @Optional
    @Index(11)
    public Long capital; // 本金，单位为分

    @Override
    public String toString() {
        return "BasisPosition [type=" + type + ", money=" + money + ", name=" + name
                + ", typeShortName=" + typeShortName + ", typeName=" + typeName
                + ", typeShowColor=" + typeShowColor + ", orgType=" + orgType + ", orgId=" + orgId
                + ", orgName=" + orgName + ", tailNo=" + tailNo + ", showName=" + showName
                + ", capital=" + capital + "]";
    }
}
