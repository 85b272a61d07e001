package unnamed;

/**
 * Keeps the fund pages' resource bundle up to date: the version check and the bundle download.
 */
public class UpdateManager {

    private final ResourceUpdater resourceUpdater = new ResourceUpdater();
    private final BundleUnzipper unzipper = new BundleUnzipper();

    public ResourceUpdater getResourceUpdater() {
        return resourceUpdater;
    }

    public BundleUnzipper getUnzipper() {
        return unzipper;
    }
}
