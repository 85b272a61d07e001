package com.lanrovan.csw.protocols.vo.dashboard;

import com.lanrovan.csw.protocols.util.ToString;
import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 资金事件
 */
@Message
public class MoneyEvents {
    @Index(0)
    @Optional
    public List<MoneyPredictEvent> predictEvents;// 资金提醒
    @Index(1)
    @Optional
    public List<CreditcardRepaymentEvent> repaymentEvents;// 信用卡还款

    @Override
    public String toString() {
        return "MoneyEvents{" +
                "predictEvents=" + ToString.format(predictEvents) +
                ", repaymentEvents=" + ToString.format(repaymentEvents) +
                '}';
    }
}
