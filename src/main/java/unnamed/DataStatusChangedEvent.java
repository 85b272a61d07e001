package unnamed;

/** EventBus event: the server reported new data status. */
public class DataStatusChangedEvent {

    public DataStatusChangedEvent() {
    }
}
