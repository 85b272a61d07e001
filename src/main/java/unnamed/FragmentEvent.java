package unnamed;

/** A fragment's lifecycle steps, as BaseMvpFragment publishes them. */
public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
