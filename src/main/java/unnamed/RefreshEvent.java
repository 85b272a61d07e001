package unnamed;

/** EventBus event: settings changed; screens re-read their state. */
public class RefreshEvent {

    public RefreshEvent() {
    }
}
