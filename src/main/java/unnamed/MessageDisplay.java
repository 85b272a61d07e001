package unnamed;

/**
 * Shows short messages to the user.
 */
public interface MessageDisplay {
    void showMessage(CharSequence text);

    void showMessage(int textId);

    default void show(int textId) {
        showMessage(textId);
    }

    default void showText(CharSequence text) {
        showMessage(text);
    }
}
