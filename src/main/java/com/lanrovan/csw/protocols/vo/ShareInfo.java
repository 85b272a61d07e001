package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 分享信息
 */
@Message
public class ShareInfo {
    @Index(0)
    @Optional
    public String title;// 标题
    @Index(1)
    @Optional
    public String content;// 内容
    @Index(2)
    @Optional
    public String url;// 链接

    @Override
    public String toString() {
        return "ShareInfo{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
