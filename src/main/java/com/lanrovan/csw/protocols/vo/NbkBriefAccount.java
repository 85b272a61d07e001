package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 网银：账户摘要
 */
@Message
public class NbkBriefAccount {
    @Index(0)
    @Optional
    public String acountHolder;// 户主
    @Index(1)
    @Optional
    public String cardNos;// 卡号

    @Override
    public String toString() {
        return "NbkBriefAccount{" +
                "acountHolder='" + acountHolder + '\'' +
                ", cardNos='" + cardNos + '\'' +
                '}';
    }
}
