package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.ApplicationLog;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * 上传应用日志
 */
@Message
public class UploadAppLogRequest {

    @Index(0)
    @Optional
    public List<ApplicationLog> logs;// 日志列表

    @Override
    public String toString() {
        return "UploadAppLogRequest{" +
                "logs=" + logs +
                '}';
    }
}
