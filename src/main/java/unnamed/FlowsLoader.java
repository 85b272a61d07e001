/*
 * Loads all flow records and splits them into a map keyed by year*100+month.
 * FlowsDisplayFragment.requestFlows submits it as both the job and its completion callback. run
 * builds the map and records the largest time value in maxSerial. onComplete hands both to the
 * fragment, clears its loader slot and replays a request queued in isAgain.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

class FlowsLoader implements ResultCallback<SparseArray<List<TransactionRecord>>>, Job {
    final FlowsDisplayFragment owner;
    // 流水中的最大金额
    private long maxSerial;

    FlowsLoader(FlowsDisplayFragment owner) {
        this.owner = owner;
        maxSerial = 0;
    }

    @Override public Object run(CancelToken token) {
        return buildMonthlyMap(token);
    }

    @Override public void onComplete(TaskFuture<SparseArray<List<TransactionRecord>>> future) {
        // Nothing happens once the fragment's views are gone, including the queued repeat.
        if (owner.vcreated) {
            owner.loader = null;

            if ((future != null) && !future.isDone()) {
                SparseArray<List<TransactionRecord>> flows = future.get();

                owner.onFlowsLoaded(flows, maxSerial);
            }

            if (owner.isAgain.get()) {
                owner.isAgain.set(false);
                owner.requestFlows();
            }
        }
    }

    public SparseArray<List<TransactionRecord>> buildMonthlyMap(CancelToken token) {
        SparseArray<List<TransactionRecord>> monthsData = null;

        // 返回所有月度流水
        List<TransactionRecord> flows =
                AppGlobals.getNetworkModule().getFlowSyncTask().loadFlows(token);

        if (!CollectionUtils.isEmpty(flows)) {
            monthsData = new SparseArray<>();
            List<TransactionRecord> monthFlows;

            // 计算最大每笔金额
            for (TransactionRecord flow : flows) {
                if (flow != null) {
                    // maxSerial starts at 0 in each new loader, so it ends as the largest time
                    // field among this load's records.
                    maxSerial = Math.max(maxSerial, flow.time);

                    // 按年月分割流水
                    DateTime day = new DateTime(flow.bookId * 1000L);

                    // 使用月度key保存对应的流水
                    int monthKey = day.getYear() * 100 + day.getMonthOfYear();

                    monthFlows = monthsData.get(monthKey);
                    if (monthFlows == null) {
                        monthFlows = new ArrayList<>();
                        monthsData.put(monthKey, monthFlows);
                    }

                    monthFlows.add(flow);
                }
            }
        }

        // Null when there are no flows, which regroupFlows treats as no records for any month.
        return monthsData;
    }
}
