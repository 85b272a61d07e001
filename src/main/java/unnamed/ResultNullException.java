/*
 * Result error whose fixed message says the result data can't be null.
 */
package unnamed;

public class ResultNullException extends ResultException {

	@Override
	public String getMessage() {
		return "result data can't be null!";
	}
}
