// Stand-in for the app's own backend: device-level paths (/appactivation, /upload/pushid, /check/updateinfo).
package moneyserver;

import com.lanrovan.csw.protocols.request.AppActivationRequest;
import com.lanrovan.csw.protocols.request.CheckVersionRequest;
import com.lanrovan.csw.protocols.request.UploadPushInfoRequest;
import com.lanrovan.csw.protocols.results.AppActivationResult;
import com.lanrovan.csw.protocols.results.CheckVersionResult;
import com.lanrovan.csw.protocols.results.UploadPushInfoResult;
import com.lanrovan.csw.protocols.vo.IdentificationInfo;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Activation records each device once (by its id), the push id is kept per user, and the version
 * check compares the X-APPVER header with the version configured on the state (none: no update).
 */
final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register(Router r) {
        r.post("/appactivation", AppActivationRequest.class, NONE, DeviceRoutes::activate);
        r.post("/upload/pushid", UploadPushInfoRequest.class, REQUIRED, DeviceRoutes::pushId);
        r.post("/check/updateinfo", CheckVersionRequest.class, NONE, DeviceRoutes::checkVersion);
    }

    static AppActivationResult activate(Call call, AppActivationRequest q) {
        AppActivationResult r = new AppActivationResult();
        IdentificationInfo id = q.identification;
        String deviceId = id != null && !Status.isBlank(id.deviceId) ? id.deviceId : call.deviceId();
        if (id == null || Status.isBlank(deviceId)) {
            r.status = Status.of(Status.BAD_REQUEST, "Device identification is missing.");
            return r;
        }
        boolean first;
        synchronized (call.state) {
            first = call.state.activations.putIfAbsent(deviceId, id) == null;
        }
        r.status = Status.ok(first ? "Activated." : "Already activated.");
        return r;
    }

    static UploadPushInfoResult pushId(Call call, UploadPushInfoRequest q) {
        UploadPushInfoResult r = new UploadPushInfoResult();
        if (Status.isBlank(q.pushId)) {
            r.status = Status.of(Status.BAD_REQUEST, "Push id is missing.");
            return r;
        }
        synchronized (call.state) {
            call.user.data.pushId = q.pushId;
        }
        r.status = Status.ok(null);
        return r;
    }

    static CheckVersionResult checkVersion(Call call, CheckVersionRequest q) {
        CheckVersionResult r = new CheckVersionResult();
        String latest;
        String url;
        synchronized (call.state) {
            latest = call.state.latestVersion;
            url = call.state.latestUrl;
        }
        String current = call.appVersion();
        r.hasNewVersion = latest != null && (current == null || compare(latest, current) > 0);
        if (r.hasNewVersion) {
            r.versionNumber = latest;
            r.url = url;
        } else {
            r.versionNumber = current;
        }
        r.status = Status.ok(r.hasNewVersion ? "A new version is available." : "This is the newest version.");
        return r;
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("[.\\-_ ]");
        String[] y = b.trim().split("[.\\-_ ]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String s = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && s.matches("\\d+")
                    ? Long.compare(Long.parseLong(p), Long.parseLong(s)) : p.compareTo(s);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
