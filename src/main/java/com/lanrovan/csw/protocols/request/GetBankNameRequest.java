package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * 按卡号查询银行名称
 */
@Message
public class GetBankNameRequest {

    @Index(0)
    @Optional
    public List<String> cardNos;// 卡号列表

    @Override
    public String toString() {
        return "GetBankNameRequest{" +
                "cardNos=" + cardNos +
                '}';
    }
}
