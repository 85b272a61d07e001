package unnamed;

/** EventBus event: an account or its data changed; account views reload. */
public class AccountChangedEvent {

    public AccountChangedEvent() {
    }
}
