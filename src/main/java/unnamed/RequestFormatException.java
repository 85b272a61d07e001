/*
 * Request error whose fixed message, set regardless of construction, reports request data that
 * can't be formatted.
 */
package unnamed;

public class RequestFormatException extends RequestException {

	@Override
	public String getMessage() {
		return "request data can't be format!";
	}
}
