/*
 * Parses a reply that only carries a status object into an OperationResult; onComplete is left
 * empty.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONObject;

public class OperationResultCallback extends SimpleResponseCallback<OperationResult> {
    @Override
    public void onComplete(boolean started, boolean success, OperationResult result, String errorMessage) {
    }

    @Override
    public OperationResult parseResponse(byte[] response) throws IOException {
        OperationResult operationResult = null;
        if (response == null || response.length < 1) {
            throw new IOException();
        }
        try {
            String string = new String(response, "UTF-8");
            JSONObject jsonObject = new JSONObject(string);
            operationResult = new OperationResult();
            JSONObject resultJson = jsonObject.optJSONObject("result");
            if (resultJson != null) {
                // A result object without errNo reads as 0 and so as success; any nonzero value,
                // e.g. 7, makes success false.
                operationResult.success = resultJson.optInt("errNo") == 0;
                operationResult.tip = resultJson.optString("msg");
            }
            return operationResult;
        } catch (Throwable e) {
        }
        throw new IOException();
    }
}
