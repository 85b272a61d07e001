package unnamed;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Background job plus completion listener that loads the stored flow details of one account and
 * groups them the way the account screen's month items look them up: by bill id for a credit
 * card, by year * 100 + month of the trade date otherwise. The result goes to
 * AccountDetailActivity.updateDetailProvider.
 */
public class SummaryCallback implements Job<LongSparseArray<List<TransactionRecord>>>,
        ResultCallback<LongSparseArray<List<TransactionRecord>>> {
    final AccountDetailActivity activity;
    final long accountId;
    final boolean isCredit;
    private final AccountFlowController controller;

    public SummaryCallback(AccountDetailActivity activity, long accountId, boolean isCredit) {
        this.activity = activity;
        this.accountId = accountId;
        this.isCredit = isCredit;
        this.controller = activity.getSettings().getPushManager().getFlowSyncTask();
    }

    @Override
    public LongSparseArray<List<TransactionRecord>> run(CancelToken token) {
        LongSparseArray<List<TransactionRecord>> groups = new LongSparseArray<List<TransactionRecord>>();
        List<TransactionRecord> records = controller.loadFlowsFor(accountId, token);
        if (records == null) {
            return groups;
        }
        Calendar calendar = Calendar.getInstance();
        for (TransactionRecord record : records) {
            if (token != null && token.isDone()) {
                return null;
            }
            if (record == null) {
                continue;
            }
            long key;
            if (isCredit) {
                // loadFlowsFor puts the bill id in "money"; flows outside any bill are left out.
                if (record.money == null) {
                    continue;
                }
                key = record.money;
            } else {
                // loadFlowsFor puts the trade date (in seconds) in "bookId".
                calendar.setTimeInMillis(record.bookId * 1000L);
                key = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
            }
            List<TransactionRecord> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<TransactionRecord>();
                groups.put(key, group);
            }
            group.add(record);
        }
        return groups;
    }

    @Override
    public void onComplete(TaskFuture<LongSparseArray<List<TransactionRecord>>> future) {
        if (future == null || future.isDone()) {
            return;
        }
        LongSparseArray<List<TransactionRecord>> groups = future.get();
        if (groups == null || activity.isFinishing()) {
            return;
        }
        AccountDetailActivity.updateDetailProvider(activity, groups);
    }
}
