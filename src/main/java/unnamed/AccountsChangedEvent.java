package unnamed;

/** EventBus event: the account list changed. */
public class AccountsChangedEvent {

    public AccountsChangedEvent() {
    }
}
