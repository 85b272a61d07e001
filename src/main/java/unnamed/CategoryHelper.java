package unnamed;

/** Flow categories of the device's store (TBL_CATEGORY). */
public final class CategoryHelper {
    private CategoryHelper() {
    }

    /** The category with this id, or null when the store has none. */
    public static CategoryItem getById(long id) {
        return AppGlobals.getSessionManager().getDaoSession().getCategoryDao().load(id);
    }
}
