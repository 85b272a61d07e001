/*
 * Links the HTTP layer and result handlers: parseResponse turns body bytes into T for onSuccess,
 * and SimpleResponseCallback reports from onFinish.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.Header;

/**
 * HTTP响应回调接口
 */
public interface TransferResponseCallback<T> {
    void onStart();

    void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error);

    void onSuccess(String statusInfo, Header[] headers, T resultInfo);

    T parseResponse(byte[] response) throws IOException;

    void onFinish();
}
