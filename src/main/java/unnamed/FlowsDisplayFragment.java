/*
 * Shows monthly transaction records in an expandable list, grouped by the months of a totals
 * result and narrowed by a filter condition. A totals event builds allGroups, then requestFlows
 * submits a FlowsLoader whose month-keyed map arrives in onFlowsLoaded. regroupFlows joins both
 * into filteredGroups for the adapter, and updateViewState picks the list, a loading hint or a
 * no-data panel. vcreated guards view work, and loader plus isAgain keep one load running with at
 * most one queued repeat.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;
import com.lanrovan.csw.protocols.results.TotalFlowResult;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;
import org.msgpack.unpacker.Unpacker;

@EFragment(R.layout.fra_flows_display)
public class FlowsDisplayFragment extends ListenerFragment implements ExpandableListView.OnChildClickListener {

    @ViewById(R.id.fr_flow_elv) ExpandableListView listView;
    @ViewById(R.id.llytNoDataHint) View hintView;

    @ViewById(R.id.txtHintText) TextView hintText;

    @ViewById(R.id.fl2llyt) View noDataView;
    @ViewById(R.id.txtNoDataText) TextView noDataText;
    @ViewById(R.id.llytActionButton0) TextView actionButton;

    /**
     * Built in setupViews and nulled in onDestroyView; every method that touches it checks for
     * null first.
     */
    private GroupedItemAdapter<TotalFlowMonth> adapter;

    private TotalFlowResult totalResult;
    /**
     * Null means no filtering; restoreState replaces it only when the saved bytes decode.
     */
    private FilterCondition filter;

    // 对应TotalFlowResult（统计信息）所有月份的groups
    private List<TotalFlowMonth> allGroups;
    // 使用filter过滤groups
    private List<TotalFlowMonth> filteredGroups;

    // 按月份分组的流水
    private SparseArray<List<TransactionRecord>> flowsByMonth;

    // 标记是否有统计信息
    private boolean hasResult = false;

    /**
     * True from setupViews until onDestroyView; event handlers and the loader callback skip their
     * work while it is false.
     */
    boolean vcreated = false;
    /**
     * Future of the running FlowsLoader; FlowsLoader.onComplete clears it and onDestroyView
     * cancels it.
     */
    TaskFuture loader;
    /**
     * Set when a load is requested while one is still running, so the finishing loader starts one
     * more.
     */
    AtomicBoolean isAgain = new AtomicBoolean(false);

    @AfterViews void setupViews() {
        ViewUtils.setVisible(hintView);

        adapter = new GroupedItemAdapter<>(getActivity(), listView, TotalFlowMonth.class, true);
        listView.setOnChildClickListener(this);
        listView.setAdapter(adapter);

        vcreated = true;
    }

    @Override public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        //点击流水记录，打开详情界面
        if (adapter != null) {
            Activity activity = getActivity();

            TransactionRecord record = adapter.getChildItem(groupPosition, childPosition);

            // The record is packed with MessagePack into the "detailData" extra; if packing
            // throws, a toast is shown and no screen opens.
            if ((record != null) && (activity != null)) {
                ActionTracker.trackAction(76);

                Intent it = DeviceInfo.createActivityIntent(activity, FlowDetailActivity_.class);
                MessagePack pack = new MessagePack();
                try {
                    byte[] data = pack.write(record);
                    if ((data != null)) {
                        it.putExtra("detailData", data);

                        startActivity(it);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
                    }
                } catch (Throwable e) {
                    // can't serialize the record
                    AppGlobals.showToast("\u6570\u636e\u9519\u8bef\uff0c\u65e0\u6cd5\u67e5\u8be2\u8be5\u660e\u7ec6\u8be6\u60c5");
                }
            }
        }

        // Returning true marks every child click as handled, even when nothing was opened.
        return true;
    }

    @Override public void restoreState(Bundle state) {
        super.restoreState(state);

        if (state != null) {
            FilterCondition info = null;
            byte[] data = state.getByteArray("ekFilterInfo");

            // Decodes a FilterCondition from the "ekFilterInfo" bytes; if decoding fails the error
            // is logged and the current filter stays.
            if ((data != null) && (data.length >= 0)) {
                ByteArrayInputStream bis2 = new ByteArrayInputStream(data);
                Unpacker up2 = MessagePackFactory.getInstance().createUnpacker(bis2);
                try {
                    info = up2.read(FilterCondition.class);
                } catch (Throwable e) {
                    Logger.error("FlowsDisplayFragment", "can't restore filter data!", e);
                } finally {
                    CollectionUtils.closeQuietly(bis2);
                    CollectionUtils.closeQuietly(up2);
                }
            }

            if (info != null) {
                filter = info;

                // Without views the new filter is only stored; setupViews does not regroup, so the
                // next totals event or finished load applies it.
                if (vcreated) {
                    // regroup flows
                    regroupFlows();
                }
            }
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        AppGlobals.getEventBus().register(this);
    }

    @Override public void onDestroyView() {
        AppGlobals.getEventBus().unregister(this);

        // Clears all view-bound data and cancels a pending load; a late FlowsLoader.onComplete
        // also sees vcreated false and does nothing.
        allGroups = null;
        filteredGroups = null;
        flowsByMonth = null;

        adapter = null;
        filter = null;
        totalResult = null;
        hasResult = false;
        isAgain.set(false);

        vcreated = false;
        if (loader != null) {
            loader.cancel();
        }

        super.onDestroyView();
    }

    @Override protected void onBecomeVisible() {
        super.onBecomeVisible();

        // Each time the page becomes visible it asks the network module to refresh totals and sync
        // flows.
        AppGlobals.getNetworkModule().getRewardRequest().refreshTotalFlow();
        AppGlobals.getNetworkModule().getFlowSyncTask().sync();
    }

    @Override protected void onBecomeHidden() {
        super.onBecomeHidden();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ParamHolder params) {
        if ((params != null) && (params.getValue() != null)) {
            if (adapter != null) {
                // The sync task is reset before the update is merged into the adapter, and a new
                // sync runs only if the page is showing.
                AppGlobals.getNetworkModule().getFlowSyncTask().reset();
                adapter.applyUpdate(params.getValue());
            }

            if (isVisibleToUser() && vcreated) {
                AppGlobals.getNetworkModule().getFlowSyncTask().sync();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TotalFlowEntry entry) {
        // 统计信息返回后先更新界面
        if ((entry != null) && isVisibleToUser() && vcreated) {
            applyTotalResult(entry);

            AppGlobals.showToast(entry.key);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FilterChangedEvent event) {
        if (event != null) {
            // A filter change reloads flows rather than only regrouping; the regroup follows when
            // the load completes and the page is visible.
            requestFlows();
        }
    }

    private void applyTotalResult(TotalFlowEntry entry) {
        if (entry != null) {
            // hasResult stays true once any entry arrived, which lets updateViewState show the
            // no-data panel instead of the loading hint.
            hasResult = true;
        }

        TotalFlowResult result = (entry == null) ? null : entry.result;

        // Rebuilds when the result object differs by reference, or when nothing was stored yet.
        // The loading hint is set first, then allGroups, the regroup, the flow request and the
        // final view state follow in that order.
        if ((totalResult == null) || (totalResult != result)) {
            totalResult = result;

            // 先设置提示，默认没有记录
            showNoRecordHint();

            allGroups = TotalFlowMonth.fromResult(totalResult);

            // 使用过滤条件重组
            regroupFlows();

            // 查询流水
            requestFlows();

            // 更新界面状态
            updateViewState();
        }
    }

    private void updateViewState() {
        if (adapter != null) {
            // An empty adapter shows the no-data panel once totals exist, and the loading hint
            // before that. recordExist tells whether any month exists at all.
            if (adapter.isEmpty()) {
                if (hasResult) {
                    boolean recordExist = !CollectionUtils.isEmpty(allGroups);
                    setVisibleState(recordExist);
                } else {
                    showNoRecordHint();
                }
            } else {
                showFlowList();
            }
        }
    }

    private void showFlowList() {
        ViewUtils.setGone(noDataView);
        ViewUtils.setGone(hintView);
        ViewUtils.setVisible(listView);
    }

    private void setVisibleState(boolean recordExist) {
        ViewUtils.setGone(hintView);
        ViewUtils.setGone(listView);

        // Only when months exist and a filter is active is the empty list blamed on the filter,
        // with grey text and no click action. Otherwise the button offers importing an account.
        if ((recordExist) && (filter != null) && (filter.hasFilters())) {
            // 有筛选条件
            noDataText.setText(R.string.flow_filter_no_match);
            actionButton.setText(R.string.flow_filter_adjust_hint);
            actionButton.setTextColor(getResources().getColor(R.color.globalTxtGray));
            actionButton.setOnClickListener(null);

            ViewUtils.setVisible(actionButton);
        } else {
            // 没有筛选条件，或者没有流水记录
            noDataText.setText(R.string.flow_no_record);
            actionButton.setText(R.string.flow_import_account);
            actionButton.setTextColor(getResources().getColor(R.color.globalClickTipBlue));
            actionButton.setOnClickListener(new AccountSelectClickListener(this));

            ViewUtils.setVisible(actionButton);
        }

        ViewUtils.setVisible(noDataView);
    }

    private void showNoRecordHint() {
        boolean hasFilter = (filter != null) && (filter.hasFilters());

        int hintId = hasFilter ? R.string.flow_loading_filtered :
                R.string.flow_loading;

        ViewUtils.setGone(noDataView);
        ViewUtils.setGone(listView);

        ViewUtils.setVisible(hintView);
        hintText.setText(hintId);
    }

    final void requestFlows() {
        // Starts a new FlowsLoader only if none is running; otherwise it sets isAgain, so any
        // number of requests during a load collapse into one more load.
        if ((loader == null) || loader.isDone() || loader.isCancelled()) {

            FlowsLoader iLoader = new FlowsLoader(this);

            // just one task at a time
            loader = AppGlobals.getSettings().submit(iLoader, iLoader);
        } else {
            isAgain.set(true);
        }
    }

    void onFlowsLoaded(SparseArray<List<TransactionRecord>> flows, long amount) {
        // The amount from the loader goes to the filter page as "ekMaxMoney", where it chooses the
        // seek bar step.
        FragmentNavigator navigator = findListener();

        if (navigator != null) {
            Bundle data = new Bundle();
            data.putLong("ekMaxMoney", amount);

            navigator.passToFilter(data);
        }

        flowsByMonth = flows;

        // While hidden the map is only stored; a later regroup picks it up.
        if (isVisibleToUser()) {
            regroupFlows();
        }
    }

    private void regroupFlows() {
        if ((adapter != null) && (listView != null)) {
            // 记住以前数量，统一处理
            int grpcount0 = adapter.getGroupCount();

            if (filteredGroups == null) {
                filteredGroups = new ArrayList<>();
            } else {
                filteredGroups.clear();
            }

            boolean filtering = (filter != null) && filter.hasFilters();
            List<TransactionRecord> monthRecords;

            if (allGroups != null) {
                for (TotalFlowMonth monthData : allGroups) {
                    if (monthData != null) {
                        if (filtering) {
                            // A month passes only if its year matches the type test and its month
                            // the sub-type test. The key year*100+month matches the keys
                            // FlowsLoader builds, e.g. month 7 of year 15 gives 1507.
                            boolean inType = filter.matchesType(monthData.year);
                            boolean inYM = inType && filter.matchesSubType(monthData.month);

                            if (inType && inYM) {
                                // 需要过滤，
                                // 根据年月取出流水的内存数据
                                int key = monthData.year * 100 + monthData.month;
                                monthRecords = (flowsByMonth == null) ? null : flowsByMonth.get(key);

                                // 如果没有流水数据，则该月份不显示
                                if ((monthRecords != null) && (monthRecords.size() >= 1)) {
                                    // Records are kept only if both the amount and category tests
                                    // pass. A month with no surviving record is left out, and a
                                    // kept month's records field is overwritten with the filtered
                                    // list.
                                    List<TransactionRecord> flows = null;

                                    //根据筛选条件逐个过滤流水
                                    for (TransactionRecord flow : monthRecords) {
                                        if (filter.matchesAmount(flow.time) 
                                                && filter.matchesCategory(flow.categoryId)) {
                                            if (flows == null) {
                                                flows = new ArrayList<>();
                                            }

                                            flows.add(flow);
                                        }
                                    }

                                    if ((flows != null) && (flows.size() >= 1)) {
                                        monthData.records = flows;

                                        filteredGroups.add(monthData);
                                    }
                                }
                            }
                        } else {
                            // Without a filter every month is listed and its records are reset to
                            // the full month list, or null if flows have not loaded, which
                            // replaces any earlier filtered list.
                            int key = monthData.year * 100 + monthData.month;
                            monthRecords = (flowsByMonth == null) ? null : flowsByMonth.get(key);

                            monthData.records = monthRecords;

                            filteredGroups.add(monthData);
                        }
                    }
                }
            }

            int grpcount = (filteredGroups == null) ? 0 : filteredGroups.size();

            adapter.setItems(filteredGroups);
            // The adapter is reattached when the group count changed or dropped to zero.
            if (grpcount == 0 || (grpcount0 != grpcount)) {
                listView.setAdapter(adapter);
            }

            // 设置expanded状态
            if (filtering) {
                // 全部展开
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            } else if (adapter.getGroupCount() >= 1) {
                // 展开第一个
                listView.expandGroup(0);
            }

            // 更新界面状态
            updateViewState();
        }
    }
}
