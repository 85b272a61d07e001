package unnamed;

/** The custom action bar of the assets SDK's screens. */
public interface ActionBarContract {

    /** Told of a tap on a menu item of the bar, by the item's id. */
    interface Listener {
        boolean onMenuItemSelected(int id);
    }
}
