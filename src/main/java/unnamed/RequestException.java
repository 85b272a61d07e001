/*
 * Base checked exception for request-side errors, extended by RequestNullException and
 * RequestFormatException.
 */
package unnamed;

public class RequestException extends Exception {
	public RequestException() {	}
	public RequestException(Throwable e) { super(e); }
}
