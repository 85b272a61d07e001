package unnamed;

/** More tickets than a loan may have; the message says so. */
public class TicketLimitException extends Exception {
    public TicketLimitException(String message) {
        super(message);
    }
}
