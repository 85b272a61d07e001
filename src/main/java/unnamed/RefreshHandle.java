package unnamed;

/** A request in flight that the screen can cancel; a cancelled request calls back no more. */
public interface RefreshHandle {
    void cancel(boolean mayInterrupt);
}
