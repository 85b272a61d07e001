package unnamed;

/**
 * Registered with a {@link DatabaseController} to hear about changes to the local database.
 */
public interface DatabaseListener {
}
