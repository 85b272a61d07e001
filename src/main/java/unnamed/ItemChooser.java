package unnamed;

/** A picker of one item of a list a screen supplies. */
public interface ItemChooser extends Chooser {
    interface Listener {
        /** The items to offer. */
        String[] getItems();

        void onItemSelected(int position);
    }
}
