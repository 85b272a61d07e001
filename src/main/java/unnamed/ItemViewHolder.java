/*
 * Renders one import task row. createView inflates the layout once, caches its child views and
 * attaches a click listener, and it must run before bind. bind refills the row from the task's
 * latest event each time the list recycles it. Binding also has side effects: terminal login or
 * import results post an ImportRefreshEvent on the event bus, and six terminal or interaction
 * event types schedule the task's removal 2000 ms later through the currency sync. The divider
 * shows only when the adapter's next row is also a task.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

/** 导入任务列表项 */
class ItemViewHolder {
    /** 银行图标 */
    private ImageView iconView;
    /** 账户名 */
    private TextView titleView;
    /** 进度百分比 */
    private TextView amountView;
    /** 任务状态 */
    private TextView statusView;
    /** 导入进度 */
    private ProgressBar progressBar;
    private View divider;
    private View rootView;
    /**
     * One listener per view, pointed at the bound task on each bind so a tap acts on the row's
     * current record.
     */
    private ImportRecordClickListener clickListener;
    /**
     * Formats the percent with exactly one decimal place.
     */
    private DecimalFormat percentFormat;
    
    final AccountListFragment owner;
    
    ItemViewHolder(AccountListFragment owner) {
        this.owner = owner;
    }
    
    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the view is attached later by the list itself.
        rootView = inflater.inflate(R.layout.fragment_nbk_account, null);
        
        iconView = (ImageView) rootView.findViewById(R.id.img_bank);
        titleView = (TextView) rootView.findViewById(R.id.nbk_account_title);
        amountView = (TextView) rootView.findViewById(R.id.nbk_account_amount);
        statusView = (TextView) rootView.findViewById(R.id.nbk_account_status);
        divider = rootView.findViewById(R.id.divider);

        progressBar = (ProgressBar) rootView.findViewById(R.id.import_progress);
        // The range 0 to 100 matches the percent values set in bind.
        progressBar.setProgress(0);
        progressBar.setMax(100);

        clickListener = new ImportRecordClickListener(owner);
        rootView.setOnClickListener(clickListener);
        percentFormat = new DecimalFormat("0.0");

        return rootView;
    }

    public void bind(Task record, int position) {
        clickListener.setRecord(record);

        // The icon resource is chosen from the task's file size value.
        iconView.setImageResource(BankDisplayUtils.getBankIconId(record.getFileSize()));
        titleView.setText(record.getFileName() + " " + ValidationUtils.maskSensitive(record.getMessage()));

        // This runs on every bind of a finished task, so redrawing the same row posts the event
        // again.
        if (record.getEvent().type == TaskEventType.ResultFailureImport
                || record.getEvent().type == TaskEventType.ResultSuccessfulImport
                || record.getEvent().type == TaskEventType.ResultFailureLogin
                || record.getEvent().type == TaskEventType.ResultSuccessfulLogin) {
            AppGlobals.getEventBus().post(new ImportRefreshEvent());
        }

        String status;

        // Login interaction events are shown as a failure message instead of the payload text.
        if (record.getEvent().type == TaskEventType.RequestLoginInteractions
                || record.getEvent().type == TaskEventType.ResultLoginInteractions
                ) {
            status = "已失败，点击移除！";
        } else {
            status = record.getEvent().payload.getText();
        }
        // The percent stays null unless the payload is a ProgressInfo or the import succeeded;
        // null hides the amount text and resets the bar. Example: value 42.37 sets the bar to 42
        // (intValue truncates) and shows "42.4%".
        Double percent = null;
        if (record.getEvent().payload instanceof ProgressInfo) {
            percent = ((ProgressInfo) record.getEvent().payload).getValue();
        }
        // A successful import always shows "100.0%", whatever the payload holds.
        if (record.getEvent().type == TaskEventType.ResultSuccessfulImport) {
            percent = 100d;
        }

        statusView.setText(status);
        if (percent != null) {
            progressBar.setProgress(percent.intValue());
            amountView.setText(percentFormat.format(percent) + "%");
            ViewUtils.setVisible(amountView);
        } else {
            progressBar.setProgress(0);
            ViewUtils.setGone(amountView);
        }

        // Looks at the following row; at the last position, or with no adapter yet, next is
        // treated as absent and the divider is hidden.
        Object next = owner.accountAdapter != null ? owner.accountAdapter.getItem(position + 1) : null;
        if (next != null && next instanceof Task) {
            ViewUtils.setVisible(divider);
        } else {
            ViewUtils.setGone(divider);
        }

        if (record.getEvent().type == TaskEventType.ResultSuccessfulLogin
                || record.getEvent().type == TaskEventType.ResultFailureImport
                || record.getEvent().type == TaskEventType.ResultSuccessfulImport
                || record.getEvent().type == TaskEventType.RequestLoginInteractions
                || record.getEvent().type == TaskEventType.ResultFailureLogin
                || record.getEvent().type == TaskEventType.ResultLoginInteractions
                ) {
            // Finished and interaction-state tasks are queued for removal 2000 ms after being
            // shown.
            AppGlobals.getNetworkModule().getCurrencySync().removeTaskDelayed(record, 2000);
        }
    }
}
