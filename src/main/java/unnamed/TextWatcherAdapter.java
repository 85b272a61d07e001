package unnamed;

/** A text watcher whose callers override only what they need. */
public abstract class TextWatcherAdapter extends SimpleTextWatcher {
}
