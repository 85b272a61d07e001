package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 设备识别信息
 */
@Message
public class IdentificationInfo {
    @Index(0)
    @Optional
    public String deviceId;// 设备id
    @Index(1)
    @Optional
    public String imei;// IMEI
    @Index(2)
    @Optional
    public String mac;// MAC地址
    @Index(3)
    @Optional
    public String model;// 机型
    @Index(4)
    @Optional
    public String osVersion;// 系统版本
    @Index(5)
    @Optional
    public String appVersion;// 客户端版本
    @Index(6)
    @Optional
    public String marketCode;// 渠道号

    @Override
    public String toString() {
        return "IdentificationInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", model='" + model + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", marketCode='" + marketCode + '\'' +
                '}';
    }
}
