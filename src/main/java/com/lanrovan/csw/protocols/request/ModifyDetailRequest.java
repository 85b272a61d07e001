package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.ModifyDetail;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 修改流水明细
 */
@Message
public class ModifyDetailRequest {

    @Index(0)
    @Optional
    public ModifyDetail detail;// 修改后的流水

    @Override
    public String toString() {
        return "ModifyDetailRequest{" +
                "detail=" + detail +
                '}';
    }
}
