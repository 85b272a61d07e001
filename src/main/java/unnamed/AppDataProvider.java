package unnamed;

/** Where the newer tabs take their data from. */
public final class AppDataProvider {
    private static final AppDataProvider INSTANCE = new AppDataProvider();

    private final AssetDataSource dataSource = new AssetDataSource();

    private AppDataProvider() {
    }

    public static AppDataProvider getInstance() {
        return INSTANCE;
    }

    public static AppDataProvider instance() {
        return INSTANCE;
    }

    public AssetDataSource getDataSource() {
        return dataSource;
    }

    /** The accounts' data, with the binding tasks in progress. */
    public AssetDataSource getTaskSource() {
        return dataSource;
    }
}
