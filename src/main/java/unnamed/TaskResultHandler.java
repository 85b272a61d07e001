package unnamed;

/**
 * A challenge the server sent during a bank login (an image or a text captcha) that the user must
 * answer before the login can go on.
 */
public abstract class TaskResultHandler {
    /** When the challenge arrived, in milliseconds. */
    protected final long createdAt;
    /** How long the challenge stays valid, as sent by the server; may be null. */
    protected final Long validTime;
    private final boolean submittable;
    private final String hint;

    /**
     * @param createdAt when the challenge arrived, in milliseconds
     * @param validTime how long it stays valid, as sent by the server; may be null
     * @param submittable whether the user may act on it (answer or ask for a new one)
     * @param hint the hint for the answer field; may be null
     */
    protected TaskResultHandler(long createdAt, Long validTime, boolean submittable, String hint) {
        this.createdAt = createdAt;
        this.validTime = validTime;
        this.submittable = submittable;
        this.hint = hint;
    }

    public boolean isSubmittable() {
        return submittable;
    }

    public String getHint() {
        return hint;
    }
}
