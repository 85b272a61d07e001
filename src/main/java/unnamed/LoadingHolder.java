/*
 * Inflates a small panel that is either hidden or shows a message in place of a spinner.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingHolder {
    View root;
    View emptyView;
    ProgressBar progressBar;
    TextView messageText;
    TextView secondaryText;

    /**
     * Must run before setMessage or hide, because both use the views found here. The layout is
     * inflated without a parent.
     */
    public View createView(LayoutInflater inflater, Context context) {
        root = inflater.inflate(R.layout.loading_holder, null);
        progressBar = (ProgressBar) root.findViewById(R.id.lh_progress);
        emptyView = root.findViewById(R.id.lh_empty);
        messageText = (TextView) root.findViewById(R.id.lh_message);
        secondaryText = (TextView) root.findViewById(R.id.lh_message1);
        return root;
    }

    /**
     * Swaps the spinner for the message: the progress bar and second text line are gone, while the
     * empty view and root become visible.
     */
    public void setMessage(String message) {
        messageText.setText(message);
        ViewUtils.setGone(progressBar);
        ViewUtils.setGone((View) secondaryText);
        ViewUtils.setVisible(emptyView);
        ViewUtils.setVisible(root);
    }

    public void hide() {
        ViewUtils.setGone(root);
    }
}
