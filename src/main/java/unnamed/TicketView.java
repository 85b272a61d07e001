package unnamed;

/** A ticket's view, giving the ticket as edited on it. */
public interface TicketView<T> {
    T getDetail();
}
