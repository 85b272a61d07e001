/*
 * Adapts the HTTP handler's events to a caller's ResponseCallback. The constructor passes the
 * callback's result class to the base handler, and onSuccess and onFailure forward to the
 * callback; when AppGlobals.isDebug() is true, both first log the status, headers and result or
 * error. onFailure turns the status and throwable into readable text, and for status 409 it also
 * starts TransparentActivity with the message on the main thread. With a null callback, every
 * override returns without doing anything.
 */
package unnamed;

import org.apache.http.Header;

public class ResultResponseHandler<T> extends MsgPackResponseHandler<T> {
	final RemoteApiClient client;
	private ResponseCallback<T> callback;

	public ResultResponseHandler(RemoteApiClient client,
			ResponseCallback<T> Callback) {
		// A null callback gives the base handler a null result class, and each override below then
		// returns early without reporting anything.
		super(null, Callback == null ? null : Callback.getResultClass());
		this.client = client;
		this.callback = Callback;
	}

	@Override
	public void onSuccess(int statusCode, String msg, Header[] headers, T result) {
		if (callback == null) {
			return;
		}
		// The X-RESULT-MESSAGE header replaces msg only inside this debug branch; when isDebug()
		// is false, the callback gets the msg that was passed in, whether or not the header is
		// present.
		if (AppGlobals.isDebug()) {
			Logger.debug("HttpResponse", "statusCode { " + statusCode + " }");
			Logger.debug("HttpResponse", "statusInfo { " + msg + " }");
			if (null != headers && headers.length > 0) {
				for (Header header : headers) {
					if (null != header) {
						if (ValidationUtils.equals("X-RESULT-MESSAGE",
								header.getName())) {
							msg = header.getValue();
						}
						Logger.debug("HttpResponse", "header { "
								+ header.getName() + " , " + header.getValue()
								+ " }");
					}
				}
			}
			Logger.debug("HttpResponse", "result { " + String.valueOf(result)
					+ " }");
		}
		callback.onSuccess(msg, headers, result);
	}

	@Override
	public void onFailure(int statusCode, String msg, Header[] headers,
			Throwable throwable) {
		if (callback == null) {
			return;
		}
		if (AppGlobals.isDebug()) {
			Logger.debug("HttpResponse", "statusCode { " + statusCode + " }");
			Logger.debug("HttpResponse", "statusInfo { " + msg + " }");
			if (null != headers && headers.length > 0) {
				for (Header header : headers) {
					if (null != header) {
						if (ValidationUtils.equals("X-RESULT-MESSAGE",
								header.getName())) {
							msg = header.getValue();
						}
						Logger.debug("HttpResponse", "header { "
								+ header.getName() + " , " + header.getValue()
								+ " }");
					}
				}
			}
			Logger.error("HttpResponse", "error { "
					+ (throwable != null ? throwable.getMessage() : "null")
					+ " }");
		}

		// Chooses the text the callback receives: a timeout first, then 500 or 502, then 409, else
		// the general error text plus the throwable's message or the unknown-error text. For 409,
		// msg (the header value in debug mode) is both shown by TransparentActivity and passed
		// through unchanged.
		String desc;
		if (CollectionUtils.isTimeout(throwable)) {
			desc = AppGlobals.getContext().getString(R.string.net_time_out);
		} else if (statusCode == 500 || statusCode == 502) {
			desc = AppGlobals.getContext().getString(R.string.net_500);
		} else if (statusCode == 409) {
			AppGlobals.getComponent().runOnMainThread(new TransparentActivityLauncher(this, msg));
			desc = msg;
		} else {
			desc = AppGlobals.getContext().getString(R.string.net_error)
					+ (throwable == null ? AppGlobals.getContext().getString(
							R.string.server_unkonw_error)
							: ValidationUtils.isEmpty(throwable.getMessage()) ? AppGlobals
									.getContext().getString(
											R.string.server_unkonw_error)
									: throwable.getMessage());

		}
		callback.onFailure(statusCode, desc, headers, throwable);
	}

	@Override
	public void onCancel() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onFinish() {
		if (callback != null) {
			callback.onFinish();
			client.cancelAll();
		}
	}
}
