// Stand-in for Crosswalk's XWalkNavigationHistory: the back/forward list of an XWalkView, backed
// by the platform WebView's history.
package org.xwalk.core;

public class XWalkNavigationHistory {

    /** Which way navigate() moves through the history. */
    public enum Direction {
        BACKWARD,
        FORWARD
    }

    private final XWalkView view;

    XWalkNavigationHistory(XWalkView view) {
        this.view = view;
    }

    public boolean canGoBack() {
        return view.historyCanGoBack();
    }

    /** Moves steps entries in the given direction, if the history has that many. */
    public void navigate(Direction direction, int steps) {
        int offset = direction == Direction.BACKWARD ? -steps : steps;
        if (view.historyCanGoBackOrForward(offset)) {
            view.historyGoBackOrForward(offset);
        }
    }

    public void clear() {
        view.historyClear();
    }
}
