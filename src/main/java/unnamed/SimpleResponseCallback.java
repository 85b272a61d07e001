/*
 * Collects what the HTTP callbacks report (the parsed result, a non-empty error text and the
 * started flag) and hands it all to onComplete in one call from onFinish. There, success means
 * only that onSuccess ran.
 */
package unnamed;

import org.apache.http.Header;

public abstract class SimpleResponseCallback<T> implements TransferResponseCallback<T> {
    private T result;
    private String errorMessage;
    private boolean hasResult = false, started = false;

    @Override
    public void onSuccess(String statusInfo, Header[] headers, T resultInfo) {
        result = resultInfo;
        hasResult = true;
    }

    @Override
    public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error) {
        // Empty status text leaves any earlier message in place.
        if (ValidationUtils.isNotEmpty(statusInfo)) {
            errorMessage = statusInfo;
        }
    }

    @Override
    public void onStart() {
        started = true;
    }

    @Override
    public void onFinish() {
        onComplete(started, hasResult, result, errorMessage);
    }

    public abstract void onComplete(boolean started, boolean success, T result, String errorMessage);
}
