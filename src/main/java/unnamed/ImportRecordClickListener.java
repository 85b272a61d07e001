/*
 * Acts on the import task given through setRecord when its view is tapped. A task suspended on a
 * login or import query is resumed. A task with no event, or one that needs login interaction,
 * finished with a successful import, or failed a login or import, is cancelled. Other states and a
 * null record do nothing.
 */
package unnamed;

import android.view.View;

class ImportRecordClickListener implements View.OnClickListener {

    private Task record;

    final AccountListFragment owner;

    public ImportRecordClickListener(AccountListFragment owner) {
        this.owner = owner;
    }

    public void setRecord(Task record) {
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        if (record != null) {
            if (record.getEvent() != null) {
                if (record.getEvent().type == TaskEventType.ResultSuspendedQueryLogin) {
                    AppGlobals.getNetworkModule().getCurrencySync().resumeLogin(record);
                } else if (record.getEvent().type == TaskEventType.ResultSuspendedQueryImport) {
                    AppGlobals.getNetworkModule().getCurrencySync().resumeImport(record);
                }
            }
            if (record.getEvent() == null || record.getEvent().type == TaskEventType.ResultLoginInteractions || record.getEvent().type == TaskEventType.ResultSuccessfulImport
                    || record.getEvent().type == TaskEventType.ResultFailureLogin || record.getEvent().type == TaskEventType.ResultFailureImport) {
                AppGlobals.getNetworkModule().getCurrencySync().cancelTask(record);
            }
        }
    }
}
