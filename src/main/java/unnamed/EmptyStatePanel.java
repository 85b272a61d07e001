/*
 * Inflates an empty-state layout once at construction and lets callers show or hide its
 * placeholder while the root stays in place.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public class EmptyStatePanel {
    private View mRoot;
    private View mPlaceHolder;

    public EmptyStatePanel(LayoutInflater inflater) {
        initViews(inflater);
    }

    private void initViews(LayoutInflater inflater) {
        mRoot = inflater.inflate(R.layout.empty_state_panel, null);
        mPlaceHolder = mRoot.findViewById(R.id.empty_state_placeholder);
    }

    public View getView() {
        return mRoot;
    }

    public void showPlaceholder() {
        ViewUtils.setVisible(mPlaceHolder);
    }

    public void hidePlaceholder() {
        // Gone rather than invisible, so the placeholder frees its space.
        ViewUtils.setGone(mPlaceHolder);
    }
}
