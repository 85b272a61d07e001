package unnamed;

/** EventBus event: the flow filter changed; flow lists reload. */
public class FilterChangedEvent {

    public FilterChangedEvent() {
    }
}
