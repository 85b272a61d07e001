package unnamed;

/** A platform's discount tickets: an interest ticket (extra rate for some days) or a cash ticket (an amount off). */
public enum PlatformDiscountType implements TicketType {
    INTEREST, RESIST
}
