/*
 * Holds a user's credit profile as a MessagePack message. It has a required user id, an optional
 * display credit limit, several integer scores, a new tag value, a risk minimum kept as text, an
 * amount owed and two dates. toString prints every field.
 */
package com.lanrovan.money.position.vo;

import java.util.Date;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class UserCreditVO {
    @NotNullable
    @Index(0)
    public long uid;//用户ID
    /**
     * A boxed Integer, so null means the value was not supplied, which is distinct from 0.
     */
    @Optional
    @Index(1)
    public Integer displayCredit;//授信额度
    @Optional
    @Index(2)
    public Integer engagementI;//账龄稳定
    @Optional
    @Index(3)
    public Integer consumptionIi;//消费稳定
    @Optional
    @Index(4)
    public Integer creditIii;//征信发达
    @Optional
    @Index(5)
    public Integer assetIv;//资金稳定
    @Optional
    @Index(6)
    public Integer incomeV;//收入稳定
    @Optional
    @Index(7)
    public Integer gt2name;//二度人脉挖矿
    @Optional
    @Index(8)
    public Integer tagNew;//新标签体系
    /**
     * Kept as a String rather than a number, so this class passes it through and never compares it
     * numerically.
     */
    @Optional
    @Index(9)
    public String minRIfLs1w;//近一周风险最小值
    @Optional
    @Index(10)
    public Integer loanAmount;//信用卡待还金额
    /**
     * Date fields rely on msgpack's Date support, which packs the millisecond time; a null date
     * stays unset.
     */
    @Optional
    @Index(11)
    public Date ct;//审核通过时间(首次)
    @Optional
    @Index(12)
    public Date dt;//上次使用时间


    @Override
    public String toString() {
        // Dates print through Date.toString in the default time zone.
        return "UserCreditVO [uid=" + uid + ", displayCredit=" + displayCredit + ", engagementI="
                + engagementI + ", consumptionIi=" + consumptionIi + ", creditIii=" + creditIii
                + ", assetIv=" + assetIv + ", incomeV=" + incomeV + ", gt2name=" + gt2name
                + ", tagNew=" + tagNew + ", minRIfLs1w=" + minRIfLs1w + ", loanAmount=" + loanAmount
                + ", ct=" + ct + ", dt=" + dt + "]";
    }

}
