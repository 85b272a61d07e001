package unnamed;

/** The kind of ticket the user picks to add (PlatformDiscountType's values). */
public interface TicketType extends DiscountTicketType {
}
