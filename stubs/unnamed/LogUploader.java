package unnamed;

/**
 * Stand-in for the crash reporter's report-sender interface, which reaches the app under this name:
 * ErrorReporter.a(LogUploader) registers one, and AppLogUploader implements it.
 */
public interface LogUploader {

    void upload(LogEntry entry) throws LogUploadException;
}
