package unnamed;

/** A picker shown in a screen's popup frame below the form (number pad, date, options). */
public interface Chooser {
    void show();

    void dismiss();

    boolean isShowing();

    /** Told when a chooser opens (true) or closes (false), under either name a screen uses. */
    interface StatusListener {
        default void onChooserStatusChanged(boolean active) {
            onChooserStatusChange(active);
        }

        default void onChooserStatusChange(boolean active) {
        }
    }
}
