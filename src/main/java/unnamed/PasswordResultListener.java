/*
 * Receives true from PasswordDialog only when the password was verified.
 */
package unnamed;

public interface PasswordResultListener {
	void onResult(boolean isConfirm);
}
