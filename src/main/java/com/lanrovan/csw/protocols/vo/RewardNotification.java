package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 奖励通知
 */
@Message
public class RewardNotification {
    @Index(0)
    @Optional
    public String titile;// 标题
    @Index(1)
    @Optional
    public String content;// 内容
    @Index(2)
    @Optional
    public Boolean isSuccess;// 是否成功

    @Override
    public String toString() {
        return "RewardNotification{" +
                "titile='" + titile + '\'' +
                ", content='" + content + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
