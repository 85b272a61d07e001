package unnamed;

/**
 * A count of new items of one kind ("1" assets, "2" accounts, "5" stock icon, "7" flows), posted
 * on the app event bus for the tab badges.
 */
public class FlowCountEvent {
    public final String type;
    public final int count;

    public FlowCountEvent(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public boolean isType(String type) {
        return ValidationUtils.equals(this.type, type);
    }
}
