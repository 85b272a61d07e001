/*
 * Shows a status banner that starts hidden and can display either a loading message or an error
 * with title and message, both with a retry button. The state field records whether error details
 * are showing, and onClick reads it. The close view hides the banner in any state, while the retry
 * button hides it only in the error state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusPanel implements View.OnClickListener {
    // 0: hidden or plain message, 1: error details shown
    private int state = 0;
    private View root;
    private View container;
    private ProgressBar progressBar;
    private View retryButton;
    private TextView titleText;
    private TextView messageText;
    private View closeView;

    /**
     * Views must be inflated before reset, which hides the container.
     */
    public StatusPanel(LayoutInflater inflater) {
        inflateViews(inflater);
        reset();
    }

    private void inflateViews(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.status_panel_layout, null);
        container = root.findViewById(R.id.status_panel_container);
        progressBar = (ProgressBar) root.findViewById(R.id.status_panel_pb);
        retryButton = root.findViewById(R.id.status_panel_button);
        titleText = (TextView) root.findViewById(R.id.status_panel_title);
        messageText = (TextView) root.findViewById(R.id.status_panel_message);
        closeView = root.findViewById(R.id.title_close);
        retryButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public View getRootView() {
        return root;
    }

    public void reset() {
        state = 0;
        ViewUtils.setGone(container);
    }

    /**
     * The close view is kept hidden here, so the banner is dismissed through the retry button,
     * which hides it while the state is 1.
     */
    public void showError(String title, String message) {
        showDetails(title, message, false);
        state = 1;
        ViewUtils.setVisible(container);
    }

    public void showLoading() {
        // Loading sets the state back to 0, so a retry click while loading leaves the banner
        // shown.
        state = 0;
        showMessageWithRetry("正在连接服务器，进行刷新...");
        ViewUtils.setVisible(container);
    }

    private void showMessageWithRetry(String title) {
        titleText.setText(title);

        ViewUtils.setVisible(titleText);
        ViewUtils.setGone(progressBar);
        ViewUtils.setGone(messageText);
        ViewUtils.setGone(closeView);
        ViewUtils.setVisible(retryButton);
    }

    private void showDetails(String title, String message, boolean closeButton) {
        titleText.setText(title);
        messageText.setText(message);
        ViewUtils.setVisible(retryButton);
        ViewUtils.setVisible(titleText);
        ViewUtils.setGone(progressBar);
        ViewUtils.setVisible(messageText);
        if (closeButton) {
            ViewUtils.setVisible(closeView);
        } else {
            ViewUtils.setGone(closeView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_close) {
            ViewUtils.setGone(container);
        }else if (this.state != 0) {
            switch (this.state) {
                case 1:
                    ViewUtils.setGone(container);
                    return;
                default:
                    return;
            }
        }
    }
}
