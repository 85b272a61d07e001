/*
 * Parses an authentication-upload response from JSON into a BindPersonInfoResult and reports the
 * outcome to the ShumiUploadStep given at construction. parseResponse turns the raw bytes into a
 * result object, then onComplete casts it back and passes it to handleAuthResult. handleAuthResult
 * picks one of several outcomes for notifyResult. On success it first records a flag in
 * ProfilePreferences.
 */
package unnamed;

import com.jalvotra.financessdk.R;

import java.io.IOException;

import org.json.JSONObject;

class AuthCallback extends SimpleResponseCallback {
	/**
	 * Receives each outcome through notifyResult(completed, success, message).
	 */
	final ShumiUploadStep callback;
	
	AuthCallback(ShumiUploadStep callback) {
		this.callback = callback;
	}
	@Override
	public void onComplete(boolean completed, boolean success, Object result, String errorMessage) {
		handleAuthResult(completed, success, (BindPersonInfoResult)result, errorMessage);
	}
    
    @Override
	public Object parseResponse(byte[] responseData) throws IOException {
		return parseAuthResult(responseData);
	}

	
	public void handleAuthResult(final boolean completed,
			final boolean success, final BindPersonInfoResult value, String errorTip) {
		// A completed call returns early and reports (true, false, null), whatever the success
		// flag or the parsed value.
		if(completed) {
			callback.notifyResult(true, false, null);
			return;
		}
		
        // A transport failure or a missing parse result falls back to the localized auth error
        // text when no message was supplied.
        if(!success || value == null || value.operationResult == null) {
    		if(errorTip == null) errorTip = FinancesSdk.getContext().getString(R.string.fin_sdk_txtAuthError);
    		callback.notifyResult(false, false, errorTip);
            return;
        }
        
        // The server rejected the request: its own msg is shown, or the generic error text if msg
        // is null.
        if(!value.operationResult.success){
        	String tip = value.operationResult.tip;
        	if(tip == null) tip = FinancesSdk.getContext().getString(R.string.fin_sdk_txtAuthError);
        	callback.notifyResult(false, false, tip);
            return;
        }
        
        // commit() writes synchronously, so the flag is stored before the caller hears of success.
        new ProfilePreferences(FinancesSdk.getContext()).edit().putBoolean("user_shumi_auth_upload", true).commit();
        callback.notifyResult(false, true, null);
	}
	
	public BindPersonInfoResult parseAuthResult(byte[] body) throws IOException {
		// A null or empty body counts as an I/O failure, as does any parse error below, so callers
		// only ever see IOException.
		if(body == null || body.length < 1){
			throw new IOException();
		}
		
		try {
			String jsonStr = new String(body, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonStr);
			
			BindPersonInfoResult result = new BindPersonInfoResult();
			
			result.operationResult = new OperationResult();
			JSONObject resultObject = jsonObject.optJSONObject("result");
			// Without a result object, success keeps its default false and tip stays null. An
			// errNo of 0 counts as success, and a missing errNo also reads as 0.
			if(resultObject != null){
				result.operationResult.success = (resultObject.optInt("errNo") == 0);
				result.operationResult.tip = resultObject.optString("msg");
			}
			
			// Profile fields are read only on success; verify is true only when the field equals
			// 1.
			if(result.operationResult.success){
				result.verify = jsonObject.optInt("verify")==1 ? true : false;
				result.bind = jsonObject.optBoolean("bind");
				result.mobile = jsonObject.optString("mobile");
				result.email = jsonObject.optString("email");
			}
			
			return result;
        } catch (Throwable e) {
        	throw new IOException();
        }
	}
}
