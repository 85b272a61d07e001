package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.ModifyMoneyPredict;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 修改资金预测事件
 */
@Message
public class ModifyMoneyPredictRequest {

    @Index(0)
    @Optional
    public ModifyMoneyPredict modifyMoneyPredict;// 修改内容

    @Override
    public String toString() {
        return "ModifyMoneyPredictRequest{" +
                "modifyMoneyPredict=" + modifyMoneyPredict +
                '}';
    }
}
