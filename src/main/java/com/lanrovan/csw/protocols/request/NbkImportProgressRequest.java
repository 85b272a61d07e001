package com.lanrovan.csw.protocols.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * 查询网银导入进度
 */
@Message
public class NbkImportProgressRequest {

    @Index(0)
    @Optional
    public List<Long> entryIds;// 分录id列表

    @Override
    public String toString() {
        return "NbkImportProgressRequest{" +
                "entryIds=" + entryIds +
                '}';
    }
}
