/*
 * Reply message bundling display configuration: a required status, ten optional strings, an
 * optional list of BindAccountBannerInfo entries and an optional last-update timestamp, all at
 * fixed msgpack array positions. Only status is @NotNullable, so any other element may arrive null
 * and readers must handle that for each field separately.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.BindAccountBannerInfo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Description: 运营相关返回属性
 */
@Message
public class OperationConfigResult {
    /**
     * Indices 0 to 12 are contiguous, so a new field takes 13 and existing peers keep reading the
     * same positions.
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;
    //待绑定券商--主页股票板块运营图
    @Index(1)
    @Optional
    public String homeGuideStockImage;
    //待绑定券商--主页股票板块导语（有开户权益）
    @Index(2)
    @Optional
    public String homeGuideStockText1;
    //待绑定券商--主页股票板块导语（无开户权益）
    @Index(3)
    @Optional
    public String homeGuideStockText2;
    //未绑定银行卡提醒
    @Index(4)
    @Optional
    public String accountBindBankText1;
    //已绑定银行卡提醒
    @Index(5)
    @Optional
    public String accountBindBankText2;
    //未绑定券商提醒
    @Index(6)
    @Optional
    public String accountBindBrokerText1;
    //已绑定券商提醒
    @Index(7)
    @Optional
    public String accountBindBrokerText2;
    //资金密码
    @Index(8)
    @Optional
    public String validateStockText;
    //股票账户安全密码
    @Index(9)
    @Optional
    public String validateStockURL;
    //绑定券商更换手机号的提醒
    @Index(10)
    @Optional
    public String bindValidateStockText;
    //首页广告
    @Index(11)
    @Optional
    public List<BindAccountBannerInfo> bannerInfos;

    /**
     * Boxed Long, so an absent timestamp reads as null rather than 0.
     */
    @Index(12)
    @Optional
    public Long lastUpdateTime;

    /**
     * Public no-arg constructor that msgpack needs to instantiate the object.
     */
    public OperationConfigResult() {
    }

    @Override
    public String toString() {
        // Wraps each string field in quotes, so a null one prints as 'null', while bannerInfos and
        // lastUpdateTime print bare.
        return "OperationConfigResult{" +
                "status=" + status +
                ", homeGuideStockImage='" + homeGuideStockImage + '\'' +
                ", homeGuideStockText1='" + homeGuideStockText1 + '\'' +
                ", homeGuideStockText2='" + homeGuideStockText2 + '\'' +
                ", accountBindBankText1='" + accountBindBankText1 + '\'' +
                ", accountBindBankText2='" + accountBindBankText2 + '\'' +
                ", accountBindBrokerText1='" + accountBindBrokerText1 + '\'' +
                ", accountBindBrokerText2='" + accountBindBrokerText2 + '\'' +
                ", validateStockText='" + validateStockText + '\'' +
                ", validateStockURL='" + validateStockURL + '\'' +
                ", bindValidateStockText='" + bindValidateStockText + '\'' +
                ", bannerInfos=" + bannerInfos +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
