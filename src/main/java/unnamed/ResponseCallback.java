/*
 * Caller-side callback for one request: getResultClass tells the response handler which result
 * type to produce, and the other methods receive the outcome.
 */
package unnamed;

import org.apache.http.Header;

public interface ResponseCallback<T> {
	public Class<T> getResultClass();
	public void onStart();
	public void onSuccess(String resultMessage, Header[] headers, T result);
	public void onFailure(int statusCode, String resultMessage, Header[] headers, Throwable throwable);
	public void onFinish();
}
