package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.IOException;

/**
 * A request failure as the error the finance streams hand on: its code and the server's message.
 */
public final class ErrorConverter {
    private ErrorConverter() {
    }

    public static Throwable convert(WacError error) {
        return new IOException(error.getErrCode() + " " + error.getErrMsg(), error);
    }
}
