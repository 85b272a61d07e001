/*
 * Describes a bank offered for online banking login, packed as MessagePack. It holds an id, a
 * name, an optional service phone, a sort number, availability and SMS-code flags, and the list of
 * supported login input types. toString formats that list through ToString.format instead of
 * List.toString.
 */
package com.lanrovan.csw.protocols.vo;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：银行
 */
@Message
public class NbkBank {
    @Index(0)
    @NotNullable
    public long bankId;// 银行id

    @Index(1)
    @NotNullable
    public String bankName;// 银行名称

    @Index(2)
    @Optional
    public String phone; //银行的客服电话

    @Index(3)
    @NotNullable
    public int orderNo;// 排序序号

    @Index(4)
    @NotNullable
    public boolean isAvailable;//该银行是否还可用,false的时候表明无法连接到网银，一般就是银行升级了

    @Index(5)
    @NotNullable
    public boolean hasSmsCaptcha;// 有短信验证码

    /**
     * The annotations reject only null here, so an empty list still packs.
     */
    @Index(6)
    @NotNullable
    public List<NbkInputTypeInfo> nbkInputTypeInfos;// 支持的登录方式

    @Override
    public String toString() {
        return "NbkBank{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", phone='" + phone + '\'' +
                ", orderNo=" + orderNo +
                ", isAvailable=" + isAvailable +
                ", hasSmsCaptcha=" + hasSmsCaptcha +
                ", nbkInputTypeInfos=" + ToString.format(nbkInputTypeInfos) +
                '}';
    }
}
