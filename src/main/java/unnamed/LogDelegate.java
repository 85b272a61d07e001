/*
 * Lets code written against CrashReporterLog log through Logger at verbose, debug, info, warn and
 * error levels. The warn and error calls also pass the throwable through.
 */
package unnamed;

/**
 * Adapts the static Logger methods to CrashReporterLog, returning Logger's result unchanged.
 */
public final class LogDelegate implements CrashReporterLog {

	public LogDelegate() {
	}

	@Override
	public int verbose(String tag, String msg) {
		return Logger.verbose(tag, msg);
	}

	@Override
	public int debug(String tag, String msg) {
		return Logger.debug(tag, msg);
	}

	@Override
	public int error(String tag, String msg, Throwable e) {
		return Logger.error(tag, msg,e);
	}

	@Override
	public int info(String tag, String msg) {
		return Logger.info(tag, msg);
	}

	@Override
	public int warn(String tag, String msg, Throwable e) {
		return Logger.warn(tag, msg,e);
	}

}
