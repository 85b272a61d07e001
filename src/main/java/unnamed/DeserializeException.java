package unnamed;

/**
 * A response body that could not be decoded into the expected result class.
 */
public class DeserializeException extends ResultException {

    public DeserializeException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        Throwable cause = getCause();
        return "result data can't be deserialized"
                + (cause == null || cause.getMessage() == null ? "" : ": " + cause.getMessage());
    }
}
