/*
 * Result error with a fixed message saying the reply can't be formatted; the second constructor
 * also carries an underlying cause.
 */
package unnamed;

public class ResultFormatException extends ResultException {

	public ResultFormatException() { }
	public ResultFormatException(Throwable e) { super(e); }
	
	@Override
	public String getMessage() {
		return "result data can't be format!";
	}
}
