package unnamed;

/** A picker of one option from a list (bonus type, frequency, receivable way). */
public interface OptionChooser extends Chooser {
    /** The chosen position (the other two are for pickers with more columns, else -1). */
    interface Listener {
        void onOptionSelected(int position1, int position2, int position3);
    }
}
