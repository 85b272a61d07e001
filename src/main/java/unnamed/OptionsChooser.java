package unnamed;

/** A picker of options (the receivable way), under the listener name the loan pages use. */
public final class OptionsChooser {
    private OptionsChooser() {
    }

    public interface OnOptionsSelectedListener extends ReceivableChooser.Listener {
        void onOptionsSelected(int options1, int option2, int options3);

        @Override
        default void onOptionSelected(int position1, int position2, int position3) {
            onOptionsSelected(position1, position2, position3);
        }
    }
}
