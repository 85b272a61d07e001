package unnamed;

/** A picker shown in a screen's popup frame below the form (number pad, date, options). */
public interface Chooser {
    void show();

    void dismiss();

    boolean isShowing();

    /** Told when a chooser opens (true) or closes (false). */
    interface StatusListener {
        void onChooserStatusChanged(boolean active);
    }
}
