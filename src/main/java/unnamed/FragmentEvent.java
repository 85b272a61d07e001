package unnamed;

/** The steps of a fragment's lifecycle, as the newer fragments publish them. */
public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
