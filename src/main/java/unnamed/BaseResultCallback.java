/*
 * Collects the outcome of one request across its callbacks: onSuccess keeps the parsed result and
 * marks success, onFailure picks an error text, and onFinish hands all of it to the subclass's
 * single onResult call.
 */
package unnamed;

import org.apache.http.Header;

public abstract class BaseResultCallback<T> implements ResponseCallback<T> {
  private T result;
  private String errorMessage;
  private boolean success = false;
  private boolean cancelled = false;

  @Override
  public void onSuccess(String content, Header[] headers, T result) {
    this.result = result;
    this.success = true;
  }

  @Override
  public void onFailure(int statusCode, String content, Header[] headers, Throwable error) {
    if (ValidationUtils.isNotEmpty(content)) {
      errorMessage = content;
    } else {
      // With no failure body, the error text falls back to the localized network-disconnected
      // message.
      errorMessage = AppGlobals.getContext().getString(R.string.error_info_network_disconnected);
    }
  }

  @Override
  public void onStart() {
    cancelled = true;
  }

  @Override
  public void onFinish() {
    onResult(cancelled, success, result, errorMessage);
  }

  public abstract void onResult(boolean cancelled, boolean success, T result, String errorMessage);
}
