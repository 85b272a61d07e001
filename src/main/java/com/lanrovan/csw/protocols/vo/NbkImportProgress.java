package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：导入进度
 */
@Message
public class NbkImportProgress {
    @Index(0)
    @NotNullable
    public long entryId;// 分录id
    @Index(1)
    @NotNullable
    public int status;// 1-成功,2-进行中,其他-失败
    @Index(2)
    @Optional
    public String message;// 提示信息
    @Index(3)
    @Optional
    public Integer processPercent;// 进度百分比

    @Override
    public String toString() {
        return "NbkImportProgress{" +
                "entryId=" + entryId +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", processPercent=" + processPercent +
                '}';
    }
}
