/*
 * Request error with a fixed message saying the request data can't be null; the second constructor
 * also keeps an underlying cause.
 */
package unnamed;

public class RequestNullException extends RequestException {

    public RequestNullException() { }

    public RequestNullException(Throwable e) { super(e); }

	@Override
	public String getMessage() {
		return "request data can't be null!";
	}
}
