package unnamed;

/**
 * The signed-in account as deep links see it: a link that needs an account is refused while the
 * account is not valid (signed out or expired).
 */
public interface AccountInfo {
	boolean isValid();
}
