package unnamed;

/**
 * Stand-in for the crash reporter's sender exception, under the name the app's AppLogUploader uses.
 */
public class LogUploadException extends Exception {

    public LogUploadException(String message) {
        super(message);
    }

    public LogUploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
