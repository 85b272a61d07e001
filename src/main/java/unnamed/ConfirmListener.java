package unnamed;

/**
 * Told when the user confirms (InputDialog) or when a waited-for state is reached. A listener
 * overrides the one it needs; onConfirm passes on to onStateChanged.
 */
public interface ConfirmListener {

	default void onConfirm() {
		onStateChanged();
	}

	default void onStateChanged() {
	}
}
