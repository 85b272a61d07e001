package unnamed;

/**
 * Told when a view (e.g. the main tab host) is attached to or detached from its window.
 */
public interface WindowChangeListener {

    void onWindowAttached();

    void onWindowDetached();
}
