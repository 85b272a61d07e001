/*
 * Base checked exception for reply-side errors, extended by ResultFormatException and
 * ResultNullException.
 */
package unnamed;

public class ResultException extends Exception {

	public ResultException() { }
	public ResultException(Throwable e) { super(e); }
}
