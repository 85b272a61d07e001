package unnamed;

/**
 * Outside services a bank log-in may go through; each needs the user's consent first.
 */
public enum ThirdPartySdk {
    FUSHU
}
