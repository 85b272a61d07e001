package unnamed;

import com.lanrovan.csw.protocols.results.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * Reply of the calls that answer with a status only (close auto sync, disable entry, modify
 * account).
 */
@Message
public class StatusResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /** True when the server answered with code 200. */
    public boolean isOk() {
        return status != null && status.responseCode == 200;
    }

    @Override
    public String toString() {
        return "StatusResult{status=" + status + '}';
    }
}
