package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 网银分录：账户从哪家银行、以哪种登录方式导入
 */
@Message
public class NetBankEntry {
    @Index(0)
    @Optional
    public NetBank netBank;// 对应的银行
    @Index(1)
    @Optional
    public long importedTime;// 数据导入的时间戳（秒）
    @Index(2)
    @Optional
    public String loginType;// 导入时的登录方式
}
