package unnamed;

/**
 * Told when the user asks to save the flow filter.
 */
public interface FilterSaveCallback {
    void onSaveRequested();
}
