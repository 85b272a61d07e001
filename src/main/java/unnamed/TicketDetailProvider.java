package unnamed;

/** A discount ticket's view (the name the ticket views implement). */
public interface TicketDetailProvider extends ITicketView {
}
