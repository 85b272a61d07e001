package unnamed;

/**
 * Told when the resource updater has finished checking for a newer resource package.
 */
public interface ResourceUpdateListener {

    void onVersionCheck();
}
