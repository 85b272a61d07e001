package unnamed;

/**
 * Stand-in for the crash reporter's log interface (the type ACRA.setLog takes), which reaches the
 * app under this name: the app's LogDelegate implements it.
 */
public interface CrashReporterLog {

    int verbose(String tag, String msg);

    int debug(String tag, String msg);

    int info(String tag, String msg);

    int warn(String tag, String msg, Throwable e);

    int error(String tag, String msg, Throwable e);
}
