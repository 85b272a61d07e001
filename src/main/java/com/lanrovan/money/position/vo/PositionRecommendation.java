/*
 * Describes one recommended product entry for display, packed as MessagePack. It holds a required
 * sort number and, as optional text, the name, target rate, nature, recommendation text, action
 * label, risk level and help link.
 */
package com.lanrovan.money.position.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class PositionRecommendation {

    @Index(0)
    @NotNullable
    public int orderNo;// 排序序号

    @Optional
    @Index(1)
    public String name;// 名称

    /**
     * Kept as a String rather than a number, so it is shown as given and never computed with in
     * this class.
     */
    @Optional
    @Index(2)
    public String profitRate; // 目标收益率

    @Optional
    @Index(3)
    public String level; // 性质

    @Optional
    @Index(4)
    public String recommendInfo; // 推荐语

    @Optional
    @Index(5)
    public String actionName; // 快速调仓按钮

    @Optional
    @Index(6)
    public String riskLevel; // 风险等级

    @Optional
    @Index(7)
    public String helpURL; // 查看详细信息超链接

    @Override
    public String toString() {
        // Strings are not quoted, so a null name and the literal text null print the same way.
        return "PositionRecommendation [orderNo=" + orderNo + ", name=" + name
                + ", profitRate=" + profitRate + ", level=" + level + ", recommendInfo="
                + recommendInfo + ", actionName=" + actionName + ", riskLevel=" + riskLevel
                + ", helpURL=" + helpURL + "]";
    }

}
