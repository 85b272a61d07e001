package unnamed;

/** EventBus event: open activities should finish. */
public class FinishActivityEvent {

    public FinishActivityEvent() {
    }
}
