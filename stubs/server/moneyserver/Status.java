// Stand-in for the app's own backend: the status part of every result.
package moneyserver;

import com.lanrovan.csw.protocols.results.ResponseStatus;

/**
 * Builds the app's ResponseStatus. 200 is success (the only code the app treats as such); the
 * failures used here are 400 bad input, 401 wrong credentials, 403 refused, 429 too soon.
 * 409 is never used in a body: as an HTTP status it means "log in again".
 */
final class Status {
    static final int OK = 200;
    static final int BAD_REQUEST = 400;
    static final int WRONG_CREDENTIALS = 401;
    static final int REFUSED = 403;
    static final int TOO_SOON = 429;

    private Status() {
    }

    static ResponseStatus of(int code, String info) {
        ResponseStatus status = new ResponseStatus();
        status.responseCode = code;
        status.responseInfo = info;
        return status;
    }

    static ResponseStatus ok(String info) {
        return of(OK, info);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
