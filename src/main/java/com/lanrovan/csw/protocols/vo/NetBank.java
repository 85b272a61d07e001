package com.lanrovan.csw.protocols.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 银行（新版账户列表中的分录所属银行）
 */
@Message
public class NetBank {
    @Index(0)
    @Optional
    public long id;// 银行id
    @Index(1)
    @Optional
    public String name;// 银行名称
    @Index(2)
    @Optional
    public String iconUrl;// 图标
    @Index(3)
    @Optional
    public String approach;// 导入途径（Bank.Approach 的名称）
    @Index(4)
    @Optional
    public List<NetBankLoginType> loginTypes;// 支持的登录方式
}
