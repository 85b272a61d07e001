// Stand-in for the app's own backend: uploaded logs (/upload/useraction, /upload/crashlogs).
package moneyserver;

import com.lanrovan.csw.protocols.request.UploadAppLogRequest;
import com.lanrovan.csw.protocols.request.UploadUserActionLogRequest;
import com.lanrovan.csw.protocols.results.UploadAppLogResult;
import com.lanrovan.csw.protocols.results.UploadUserActionLogResult;
import com.lanrovan.csw.protocols.vo.ApplicationLog;
import com.lanrovan.csw.protocols.vo.UserActionLog;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.OPTIONAL;

/**
 * Keeps user-action logs (with the signed-in user, else in an anonymous list) and application
 * logs (by uuid, so a resend is not kept twice).
 */
final class LogRoutes {
    private LogRoutes() {
    }

    static void register(Router r) {
        r.post("/upload/useraction", UploadUserActionLogRequest.class, OPTIONAL, LogRoutes::userActions);
        r.post("/upload/crashlogs", UploadAppLogRequest.class, NONE, LogRoutes::appLogs);
    }

    static UploadUserActionLogResult userActions(Call call, UploadUserActionLogRequest q) {
        UploadUserActionLogResult r = new UploadUserActionLogResult();
        if (q.logs == null || q.logs.isEmpty()) {
            r.status = Status.of(Status.BAD_REQUEST, "No log to upload.");
            return r;
        }
        synchronized (call.state) {
            for (UserActionLog log : q.logs) {
                if (log != null) {
                    (call.user != null ? call.user.data.actions : call.state.anonymousActions).add(log);
                }
            }
        }
        r.status = Status.ok(q.logs.size() + " log(s) received.");
        return r;
    }

    static UploadAppLogResult appLogs(Call call, UploadAppLogRequest q) {
        UploadAppLogResult r = new UploadAppLogResult();
        if (q.logs == null || q.logs.isEmpty()) {
            r.status = Status.of(Status.BAD_REQUEST, "No log to upload.");
            return r;
        }
        int added = 0;
        synchronized (call.state) {
            for (ApplicationLog log : q.logs) {
                if (log != null && log.uuid != null && !call.state.crashLogs.containsKey(log.uuid)) {
                    call.state.crashLogs.put(log.uuid, log);
                    added++;
                }
            }
        }
        r.status = Status.ok(added + " log(s) received.");
        return r;
    }
}
