package unnamed;

/** The kind of a platform's discount ticket. */
public interface DiscountTicketType {
}
