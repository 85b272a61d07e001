/*
 * Passes each task-list change to the owning fragment's handleImportRecords.
 */
package unnamed;

import java.util.List;

/** 导入记录回调 */
class RecordsCallback implements TaskListListener {
    
    final AccountListFragment owner;
    
    public RecordsCallback(AccountListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onTasksChanged(List<Task> result) {
        owner.handleImportRecords(result);
    }
}
