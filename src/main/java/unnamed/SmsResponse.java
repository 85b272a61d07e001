package unnamed;

/** Answer of a check-code call: whether it worked, else the server's reason. */
public class SmsResponse {
    public boolean success;
    public String errorMessage;

    public boolean isSuccess() {
        return success;
    }
}
