package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.Currency;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlow;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlowRelation;
import com.lanrovan.csw.protocols.vo.flowModule.FlowCategory;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * One entry of a flow sync package.
 */
@Message
public class FlowDetailResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<DetailFlow> detailList; // flows

    @Index(2)
    @Optional
    public List<DetailFlowRelation> relations; // relations between flows

    @Index(3)
    @Optional
    public List<FlowCategory> categoryList; // categories

    @Index(4)
    @Optional
    public List<Currency> currencyList; // currencies

    @Index(5)
    @Optional
    public List<Long> deletedAccountIds; // accounts whose flows are deleted

    @Index(6)
    @Optional
    public List<Long> deletedBillIds; // bills whose flows are deleted

    @Index(7)
    @Optional
    public List<Long> deletedFlowIds; // deleted flows

    @Index(8)
    @Optional
    public List<Long> hiddenAccountIds; // hidden accounts

    @Index(9)
    @Optional
    public Long lastFlowSyncTime; // flow sync time

    @Index(10)
    @Optional
    public Long lastCategorySyncTime; // category sync time

    @Index(11)
    @Optional
    public Long lastCurrencySyncTime; // currency sync time

    @Override
    public String toString() {
        return "FlowDetailResult{" +
                "status=" + status +
                ", detailList=" + detailList +
                ", relations=" + relations +
                ", categoryList=" + categoryList +
                ", currencyList=" + currencyList +
                ", deletedAccountIds=" + deletedAccountIds +
                ", deletedBillIds=" + deletedBillIds +
                ", deletedFlowIds=" + deletedFlowIds +
                ", hiddenAccountIds=" + hiddenAccountIds +
                ", lastFlowSyncTime=" + lastFlowSyncTime +
                ", lastCategorySyncTime=" + lastCategorySyncTime +
                ", lastCurrencySyncTime=" + lastCurrencySyncTime +
                '}';
    }
}
