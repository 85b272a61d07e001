package unnamed;

/**
 * One row of the money event list: a dated reminder (a predicted payment or a card repayment)
 * with an amount and a switchable reminder flag.
 */
public interface RemindItem {

    /** When the event falls due, in seconds since the epoch; 0 when unknown. */
    long getRemindTime();

    String getName();

    /** The amount in cents. */
    long getMoney();

    String getTitle();

    String getCardInfo();

    /** How many days ahead the reminder fires. */
    int getForwardRemindDay();

    boolean isRemind();

    void setRemind(boolean isRemind);
}
