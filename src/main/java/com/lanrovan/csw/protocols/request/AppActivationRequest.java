package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.IdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 应用激活上报
 */
@Message
public class AppActivationRequest {

    @Index(0)
    @Optional
    public IdentificationInfo identification;// 设备识别信息

    @Override
    public String toString() {
        return "AppActivationRequest{" +
                "identification=" + identification +
                '}';
    }
}
