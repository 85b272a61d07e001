/*
 * Turns the raw bytes of an upload reply into an UploadFileResponse and reports through one
 * onResult call, where success only means the body parsed as a JSON object.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UploadFileResponseHandler extends AsyncHttpResponseHandler {
  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] response) {
    String result = null;
    try {
      result = new String(response, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Logger.debug("UploadFileResponseHandler", ValidationUtils.nullToEmpty(result));

    UploadFileResponse uploadFileResponse = null;
    // An empty or undecodable body, or one that is not a JSON object, leaves the response null and
    // is reported as a failure with a fixed message.
    if (!ValidationUtils.isEmpty(result)) {
      JSONObject json = null;
      try {
        json = new JSONObject(result);
        // The response is built only after the JSON parses, so a parse error never yields a
        // half-filled object.
        uploadFileResponse = new UploadFileResponse(this);
        // optInt and optString give 0 and an empty string for missing fields, so callers must
        // check status themselves.
        uploadFileResponse.status = json.optInt("status");
        uploadFileResponse.msg = json.optString("msg");
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
    if (uploadFileResponse == null) {
      onResult(false, null, "服务器异常，请重新提交！");
    } else {
      onResult(true, uploadFileResponse, "");
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
    onResult(false, null, error.getMessage());
  }

  public abstract void onResult(boolean success, UploadFileResponse response, String errorMessage);
}
