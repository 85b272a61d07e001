package com.lanrovan.csw.protocols.request;

import com.lanrovan.csw.protocols.vo.UserActionLog;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * 上传用户行为日志
 */
@Message
public class UploadUserActionLogRequest {

    @Index(0)
    @Optional
    public List<UserActionLog> logs;// 日志列表

    @Override
    public String toString() {
        return "UploadUserActionLogRequest{" +
                "logs=" + logs +
                '}';
    }
}
