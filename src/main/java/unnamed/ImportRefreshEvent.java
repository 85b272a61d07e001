package unnamed;

/** EventBus event: an import finished or was removed; import lists refresh. */
public class ImportRefreshEvent {

    public ImportRefreshEvent() {
    }
}
