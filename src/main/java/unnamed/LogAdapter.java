/*
 * Lets SDK code that only knows the FinancesSdkLogger interface write through the app's Logger.
 * Each method passes the same tag, message and throwable through in a single call.
 */
package unnamed;

/**
 * Routes FinancesSdkLogger calls to the static Logger and passes its return value back unchanged.
 */
public class LogAdapter implements FinancesSdkLogger {
    @Override
    public int info(String tag, String message) {
	return Logger.info(tag, message);
    }

    @Override
    public int debug(String tag, String message) {
	return Logger.debug(tag, message);
    }

    @Override
    public int debug(String tag, String message, Throwable ex) {
	return Logger.debug(tag, message, ex);
    }

    @Override
    public int error(String tag, String message) {
	return Logger.error(tag, message);
    }

    @Override
    public int warn(String tag, String message) {
	return Logger.warn(tag, message);
    }

    @Override
    public int error(String tag, String message, Throwable ex) {
	return Logger.error(tag, message, ex);
    }

}
