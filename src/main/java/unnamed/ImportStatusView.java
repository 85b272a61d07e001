/*
 * Shows the current event of a sync task as a banner in one of three forms (a message, a progress
 * bar, or a message with an action) and turns taps into calls on the currency sync module.
 * bindTask maps each event type to one of these forms and records in actionMode what the action
 * button will do: 0 nothing, 1 resume login, 2 resume import, 3 cancel and hide. onClick reads
 * that mode, so it acts on the event bound most recently. The constructor binds null, so the
 * banner starts hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ImportStatusView implements View.OnClickListener {

    private View containerView;
    private View actionButton;
    private TextView messageText;
    private TextView detailText;
    private ProgressBar progressBar;
    private View rootView;

    private View closeButton;

    private Task task;
    private int actionMode = 0;

    public ImportStatusView(LayoutInflater inflater) {
        initViews(inflater);
        bindTask((Task) null);
    }

    private void initViews(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.import_status_layout, null);

        containerView = rootView.findViewById(R.id.import_status_contents);
        progressBar = (ProgressBar) rootView.findViewById(R.id.import_status_progress_bar);
        actionButton = rootView.findViewById(R.id.import_status_action);
        messageText = (TextView) rootView.findViewById(R.id.import_status_message);
        detailText = (TextView) rootView.findViewById(R.id.import_status_action_detail);
        closeButton = rootView.findViewById(R.id.sync_comfirm_close);
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    public View getView() {
        return rootView;
    }

    /**
     * actionMode goes back to 0 on every call so a retry or close mode from an earlier event
     * cannot carry over to a plain message. The banner is hidden when the task is null, finished,
     * or has no event or event type.
     */
    public void bindTask(Task task) {

        this.task = task;

        actionMode = 0;

        if (this.task == null || this.task.isFinished() || this.task.getEvent() == null
                || this.task.getEvent().type == null) {
            ViewUtils.setGone(containerView);
        } else {
            switch (this.task.getEvent().type) {
                case RequestLogin: {
                    String loginStatus = null;

                    if (task.getEvent().payload != null) {
                        loginStatus = task.getEvent().payload.getText();
                    }

                    // Missing or empty payload text falls back to a generic waiting message; the
                    // other two login-progress events use the same fallback.
                    showMessage(ValidationUtils.isEmpty(loginStatus) ? "请稍后，刷新很快就会完成了！" : loginStatus);
                    break;
                }

                case QueryLoginProgress: {
                    String loginStatus = null;

                    if (task.getEvent().payload != null) {
                        loginStatus = task.getEvent().payload.getText();
                    }

                    showMessage(ValidationUtils.isEmpty(loginStatus) ? "请稍后，刷新很快就会完成了！" : loginStatus);
                    break;
                }

                case ResultLoginInteractions: {
                    showMessage("需要验证码才能完成刷新");
                    break;
                }

                case RequestLoginInteractions: {
                    String loginStatus = null;

                    if (task.getEvent().payload != null) {
                        loginStatus = task.getEvent().payload.getText();
                    }

                    showMessage(ValidationUtils.isEmpty(loginStatus) ? "请稍后，刷新很快就会完成了！" : loginStatus);
                    break;

                }

                // The final failure and success results use mode 3 and hide the close button,
                // because the action button itself dismisses the banner.
                case ResultFailureLogin: {
                    actionMode = 3;
                    showActionMessage("连接银行失败，", "关闭", false);
                    break;
                }

                case ResultFailureImport: {
                    actionMode = 3;
                    showActionMessage("导入数据失败，", "关闭", false);
                    break;
                }

                case ResultSuccessfulImport: {
                    actionMode = 3;
                    showActionMessage("导入数据成功，", "关闭", false);
                    break;
                }

                case ResultSuccessfulLogin: {
                    showMessage("已安全连接到银行，正在导入数据...");

                    break;
                }

                // Suspended queries can be resumed: mode 2 retries the import and mode 1
                // reconnects the login. The close button is shown so the task can be cancelled
                // instead.
                case ResultSuspendedQueryImport: {
                    actionMode = 2;
                    showActionMessage("查询导入进度失败，", "点击重试", true);
                    break;
                }

                case ResultSuspendedQueryLogin: {
                    actionMode = 1;
                    showActionMessage("连接银行中断，", "点击重连", true);
                    break;
                }

                // Progress is shown only when the payload is a ProgressCounter, with its value
                // narrowed to int; otherwise the earlier contents stay and the banner is still
                // made visible.
                case QueryImportProgress: {

                    if (this.task.getEvent().payload != null
                            && this.task.getEvent().payload instanceof ProgressCounter) {

                        ProgressCounter counter = (ProgressCounter) this.task.getEvent().payload;

                        showProgress((int) (counter.getValue()), counter.getMax());
                    }

                    break;
                }

            }
            ViewUtils.setVisible(containerView);

            // For these four event types the task is passed to removeTaskDelayed with a delay of
            // 2000 after the result is shown.
            if (this.task.getEvent().type == TaskEventType.ResultSuccessfulLogin
                    || this.task.getEvent().type == TaskEventType.ResultFailureImport
                    || this.task.getEvent().type == TaskEventType.ResultSuccessfulImport
                    || this.task.getEvent().type == TaskEventType.ResultFailureLogin) {
                AppGlobals.getNetworkModule().getCurrencySync().removeTaskDelayed(this.task, 2000);
            }
        }
    }

    /**
     * Plain message state: the action button stays visible, but with actionMode 0 a tap on it does
     * nothing.
     */
    private void showMessage(String message) {

        messageText.setText(message);
        ViewUtils.setVisible(messageText);
        ViewUtils.setGone(progressBar);
        ViewUtils.setGone(detailText);
        ViewUtils.setGone(closeButton);
        ViewUtils.setVisible(actionButton);
    }

    private void showProgress(int current, int max) {

        progressBar.setProgress(current);
        progressBar.setMax(max);
        ViewUtils.setGone(messageText);
        ViewUtils.setVisible(progressBar);
        ViewUtils.setGone(actionButton);
        ViewUtils.setGone(detailText);
        ViewUtils.setGone(closeButton);
    }

    /**
     * The close button appears only when explicitClose is true, which bindTask passes just for the
     * two resumable suspended states.
     */
    private void showActionMessage(String message, String detail, boolean explicitClose) {

        messageText.setText(message);
        detailText.setText(detail);
        ViewUtils.setVisible(actionButton);
        ViewUtils.setVisible(messageText);
        ViewUtils.setGone(progressBar);
        ViewUtils.setVisible(detailText);

        if (explicitClose) {
            ViewUtils.setVisible(closeButton);
        } else {
            ViewUtils.setGone(closeButton);
        }
    }

    /**
     * The close button is matched by id first and, when a task exists, cancels it and hides the
     * banner. Any other tap acts only when actionMode is not zero.
     */
    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.sync_comfirm_close) {
            if (task != null) {
                AppGlobals.getNetworkModule().getCurrencySync().cancelTask(task);
                ViewUtils.setGone(containerView);
            }
        } else if (actionMode != 0 && task != null) {


            switch (actionMode) {
                case 1: {
                    AppGlobals.getNetworkModule().getCurrencySync().resumeLogin(task);

                    break;
                }

                case 2: {
                    AppGlobals.getNetworkModule().getCurrencySync().resumeImport(task);
                    break;
                }

                case 3: {
                    AppGlobals.getNetworkModule().getCurrencySync().cancelTask(task);
                    ViewUtils.setGone(containerView);

                    break;
                }
            }
        }
    }
}
