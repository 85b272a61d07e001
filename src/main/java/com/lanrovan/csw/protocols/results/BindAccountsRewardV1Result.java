package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 账户绑定奖励V1计划
 */
@Message
public class BindAccountsRewardV1Result {

    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * Boxed Integer: an absent value decodes to null, which is distinct from a reward type of 0.
     */
    @Index(1)
    @Optional
    public Integer rewardType;

    /**
     * 活动文案
     */
    @Index(2)
    @Optional
    public String activeDocument;

    /**
     * 首页banner图片地址
     */
    @Index(3)
    @Optional
    public String activeBannerUrl;

    /**
     * 活动规则url
     */
    @Index(4)
    @Optional
    public String activeRulesUrl;

    /**
     * 绑定各种卡的吸引文案(借记卡)
     */
    @Index(5)
    @Optional
    public String bindDebtCardDocument;

    /**
     * 绑定各种卡的吸引文案(信用卡)
     */
    @Index(6)
    @Optional
    public String bindCreditCardDocument;

    /**
     * 绑定各种的吸引文案(虚拟卡)
     */
    @Index(7)
    @Optional
    public String bindVirtualCardDocument;

    /**
     * 最后修改时间
     */
    @Index(8)
    @Optional
    public Long lastUpdateTime;

    /**
     * Fields 1 to 8 are optional, so any of them may print as null here.
     */
    @Override
    public String toString() {
        return "BindAccountsRewardV1Result{" +
                "status=" + status +
                ", rewardType=" + rewardType +
                ", activeDocument='" + activeDocument + '\'' +
                ", activeBannerUrl='" + activeBannerUrl + '\'' +
                ", activeRulesUrl='" + activeRulesUrl + '\'' +
                ", bindDebtCardDocument='" + bindDebtCardDocument + '\'' +
                ", bindCreditCardDocument='" + bindCreditCardDocument + '\'' +
                ", bindVirtualCardDocument='" + bindVirtualCardDocument + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
