package unnamed;

public interface ResultCallback2 {
	/**
	 * True only when the password check passed.
	 */
	void onResult(boolean isConfirm);
}
