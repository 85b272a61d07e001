/*
 * Inflates a progress layout with a wheel and a status text once at construction, and exposes only
 * its root view to callers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.ProgressWheel;

public class ProgressPanel {
    private View mRoot;
    private ProgressWheel mProgressWheel;
    private TextView mProgressText;
    public ProgressPanel(LayoutInflater inflater) {
        initViews(inflater);
    }

    private void initViews(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the root returned by getView.
        mRoot = inflater.inflate(R.layout.progress_panel, null);
        mProgressWheel = (ProgressWheel) mRoot.findViewById(R.id.progress_state_wheel_view);
        mProgressText = (TextView)mRoot.findViewById(R.id.progress_state_text_view);
    }

    public View getView() {
        return mRoot;
    }
}
