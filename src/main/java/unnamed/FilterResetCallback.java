package unnamed;

/**
 * Told when the flow filter is reset, so the stored filter may be pushed again.
 */
public interface FilterResetCallback {
    void onResetRequested();
}
