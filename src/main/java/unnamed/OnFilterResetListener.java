package unnamed;

/** A flows screen whose filter can be reset from outside (the filter menu's reset). */
public interface OnFilterResetListener {
    void onFilterReset();
}
