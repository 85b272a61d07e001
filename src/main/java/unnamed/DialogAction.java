package unnamed;

/**
 * Work a dialog runs when its action button is pressed.
 */
public interface DialogAction {
    void execute();
}
