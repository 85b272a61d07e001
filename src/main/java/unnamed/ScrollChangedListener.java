package unnamed;

/**
 * Told the new and old scroll offsets of a scrolling view.
 */
public interface ScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
