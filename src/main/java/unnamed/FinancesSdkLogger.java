/*
 * Logging contract with one method per level, each taking a target tag and a message; error and
 * debug also have a form that takes a Throwable.
 */
package unnamed;

public interface FinancesSdkLogger {
	
	public int info(String target, String msg);
	
	public int error(String target, String msg, Throwable ex);

	public int debug(String target, String msg);

	public int debug(String target, String msg, Throwable ex);

	public int error(String target, String msg);
	
	public int warn(String target, String msg);

}
