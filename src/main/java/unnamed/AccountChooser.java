package unnamed;

/** Hands the pick of the choose-account screen to the route that opened it. */
public class AccountChooser {
    private static final AccountChooser INSTANCE = new AccountChooser();
    private AccountChooseListener listener;

    public static AccountChooser getInstance() {
        return INSTANCE;
    }

    public void setListener(AccountChooseListener listener) {
        this.listener = listener;
    }

    public AccountChooseListener getListener() {
        return listener;
    }
}
