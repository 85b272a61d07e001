package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 常见问题
 */
@Message
public class FeedBackFAQ {
    @Index(0)
    @NotNullable
    public long id;// 问题id
    @Index(1)
    @NotNullable
    public int contentType;// 排序序号
    @Index(2)
    @Optional
    public String questicon;// 问题
    @Index(3)
    @Optional
    public String answer;// 回答

    @Override
    public String toString() {
        return "FeedBackFAQ{" +
                "id=" + id +
                ", contentType=" + contentType +
                ", questicon='" + questicon + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }
}
