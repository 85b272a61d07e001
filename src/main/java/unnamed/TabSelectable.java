package unnamed;

/**
 * A tab fragment that wants to know when its tab becomes the selected one.
 */
public interface TabSelectable {
    void onTabSelected();
}
