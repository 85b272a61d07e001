/*
 * Records one online banking import entry: its bank, login input type, display name, import status
 * and timestamp. It also holds the tid of a running import, an error message, and password,
 * deletion and real-name flags. The NbkBank is packed inside it, and toString prints that bank
 * through NbkBank.toString.
 */
package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银数据分录
 */
@Message
public class NbkEntry {
    // 基本信息
    @Index(0)
    @NotNullable
    public long mId;// 分录id

    @Index(1)
    @NotNullable
    public int nbkInputType;// 输入方式

    @Index(2)
    @NotNullable
    public String entryName;// 分录名称

    /**
     * The status is a plain int rather than an enum, so any value packs without a check. An unset
     * entry reads as 0, the waiting state.
     */
    @Index(3)
    @NotNullable
    public int importedStatus;// 0-等待中,1-正在导入,2-已经导入成功,3-导入失败

    @Index(4)
    @NotNullable
    public long importedTime;// 数据导入的时间戳

    /**
     * Optional, so it is null when absent from the packed data.
     */
    @Index(5)
    @Optional
    public String importingTid;// 正在导入的tid信息

    @Index(6)
    @Optional
    public String errMsg;// 错误信息提示

    @Index(7)
    @NotNullable
    public boolean hasPwd;//是否有登录密码

    @Index(8)
    @NotNullable
    public boolean isDeleted;//是否被删除

    @Index(9)
    @NotNullable
    public NbkBank nbkBank;//对应的银行

    /**
     * A boxed Boolean, so it has three states: null when not sent, true, or false.
     */
    @Index(10)
    @Optional
    public Boolean realNameAuthentication;


    @Override
    public String toString() {
        return "NbkEntry{" +
                "mId=" + mId +
                ", nbkInputType=" + nbkInputType +
                ", entryName='" + entryName + '\'' +
                ", importedStatus=" + importedStatus +
                ", importedTime=" + importedTime +
                ", importingTid='" + importingTid + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", hasPwd=" + hasPwd +
                ", isDeleted=" + isDeleted +
                ", nbkBank=" + nbkBank +
                ", realNameAuthentication=" + realNameAuthentication +
                '}';
    }
}
