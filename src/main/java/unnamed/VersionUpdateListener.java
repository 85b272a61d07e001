package unnamed;

/**
 * Told when the user accepts the update offered by a VersionUpdateDialog.
 */
public interface VersionUpdateListener {

    void onUpdate();
}
