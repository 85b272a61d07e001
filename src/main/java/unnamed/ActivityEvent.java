package unnamed;

/** The steps of an activity's lifecycle, as the newer activities publish them. */
public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
