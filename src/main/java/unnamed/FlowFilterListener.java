package unnamed;

/**
 * Told when the flow filter has been cleared, so the screen drops its filter.
 */
public interface FlowFilterListener {
    void onFilterCleared();
}
