package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/** A log-in request's error listener: logs the failure; a subclass tells its caller after super. */
public class LoginErrorListener extends WacErrorListener {
    @Override
    public void onErrorResponse(WacError error) {
        Logger.warn("LoginApi", "log-in failed: " + error.getErrCode() + " " + error.getErrMsg());
    }
}
