package unnamed;

import java.util.List;

/** 导入记录回调 */
class RecordsCallback implements RecordsListener {
    
    final BaseAccountFragment owner;
    
    public RecordsCallback(BaseAccountFragment owner) {
        this.owner = owner;
    }
    /**
     * Hands every change of the job list to the fragment.
     */
    @Override
    public void onTasksChanged(List<ImportJob> result) {
        owner.handleImportRecords(result);
    }
}
