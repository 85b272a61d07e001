package unnamed;

/**
 * Detail of an import event that carries a progress percentage (0-100), or null when unknown.
 */
public interface ProgressInfo {
    Double getValue();
}
