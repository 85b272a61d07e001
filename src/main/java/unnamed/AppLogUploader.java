/*
 * Sends one log entry to the server as a single ApplicationLog inside an UploadAppLogRequest,
 * tagged with a fresh random UUID. The upload is refused with LogUploadException unless
 * NetworkUtil reports network type 1 and the app is not in debug mode. Any failure while building
 * or sending the request is rethrown wrapped in LogUploadException, so callers only need to handle
 * that one exception type.
 */
package unnamed;

import com.lanrovan.csw.protocols.request.UploadAppLogRequest;
import com.lanrovan.csw.protocols.vo.ApplicationLog;

import java.util.ArrayList;
import java.util.UUID;

public class AppLogUploader implements LogUploader {

    public AppLogUploader() {
    }

    @Override
    public void upload(LogEntry entry) throws LogUploadException {
        if (NetworkUtil.getNetworkType(AppGlobals.getAppContext()) != 1) {
            throw new LogUploadException("网络不合法");
        }
        if (AppGlobals.isDebug()) {
            throw new LogUploadException("测试模式");
        }
        try {
            final UploadAppLogRequest req = new UploadAppLogRequest();
            req.logs = new ArrayList<>();
            ApplicationLog log = new ApplicationLog();
            log.uuid = UUID.randomUUID().toString();
            log.content = entry.getContent().toString();
            req.logs.add(log);

            AppGlobals.getAccountStore().executeUploadAppLogWithFlag(true, req, new AppLogUploadCallback());
        } catch (Throwable e) {
            throw new LogUploadException("出现了一点异常", e);
        }
    }
}
