/*
 * Displays the user's money flows as an expandable list grouped by month, swapping in a loading
 * view or an empty view when needed. Data arrives through data-bus events. A TotalFlowEntry
 * supplies the month groups and triggers a background FlowLoader, which queries individual flows
 * and buckets them under year*100+month keys. refreshList merges those flows into the groups and
 * applies the optional FlowFilterInfo passed through updateArguments. dataReady is set once the
 * adapter exists and cleared in onDestroyView; handlers and the loader callback check it so views
 * are not touched after destruction. At most one load runs at a time, and requests made during a
 * load set pendingReload and are replayed afterwards.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.FlowArticlebloodUIData;
import com.jalvotra.moneymgr.vo.FlowFilterInfo;
import com.jalvotra.moneymgr.vo.FlowIndex;
import com.lanrovan.csw.protocols.results.TotalFlowResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MenuActuator;
import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.ParamHolder;
import unnamed.FilterChangedEvent;
import unnamed.TotalFlowEntry;
import unnamed.ExpandableGroupAdapter;
import unnamed.DateTime;
import unnamed.IntentExtras;
import unnamed.CollectionUtils;
import unnamed.ViewVisibility;
import unnamed.TaskFuture;
import unnamed.ResultCallback;
import unnamed.Job;
import unnamed.CancelToken;

/**
 * 流水信息列表
 */
public class FlowsDisplayFragment extends BaseMenuFragment
{
    private ExpandableGroupAdapter<FlowArticlebloodUIData> adapter;
    /**
     * originalData holds every month group extracted from the latest total result; filteredData is
     * the reused list actually handed to the adapter after filtering.
     */
    private List<FlowArticlebloodUIData> filteredData, originalData;
    /**
     * Flows keyed by year*100+month, for example 2021*100+6 = 202106, filled by FlowLoader; null
     * until a load completes or when there are no flows.
     */
    private SparseArray<List<FlowIndex>> flowsByMonth;
    private FlowFilterInfo filterInfo;
    /**
     * Last result accepted by handleFlowResult; it is compared by identity, so the same object
     * arriving twice is not reprocessed.
     */
    private TotalFlowResult totalResult;

    private TaskFuture loadTask;
    /**
     * True from initAdapter until onDestroyView; TotalFlowEntry handling, filter refreshes and
     * loader completion all check it.
     */
    private boolean dataReady = false;
    /**
     * Set once a TotalFlowEntry has been handled, so an empty adapter then shows the empty view
     * instead of the loading view.
     */
    private boolean hasReceivedData = false;
    /**
     * Records that another load was requested while one was running, so onComplete starts one
     * more.
     */
    private AtomicBoolean pendingReload = new AtomicBoolean(false);

    @InjectView(R.id.elvBillDetail)
    ExpandableListView mElvBillDetail;
    @InjectView(R.id.pbLoading)
    View mPBviewLoading;
    @InjectView(R.id.loadTip)
    TextView mLoadDataTip;
    @InjectView(R.id.llNullData)
    View mNullView;
    @InjectView(R.id.tvNullConotFind)
    TextView mTvNullConotFind;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fra_flows_display, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Adapter and dataReady are set up before registering on the data bus, so the first event
        // already finds them.
        initAdapter();
        AppServices.getDataEventBus().register(this);
    }

    void initAdapter()
    {
        ViewVisibility.show(mPBviewLoading);
        adapter = new ExpandableGroupAdapter<FlowArticlebloodUIData>(
                getActivity(), mElvBillDetail, FlowArticlebloodUIData.class, true);
        mElvBillDetail.setAdapter(adapter);
        dataReady = true;
    }

    @Override
    public void updateArguments(Bundle args)
    {
        super.updateArguments(args);
        // A null bundle, or one without a filter, leaves the current filter untouched.
        if (args == null)
        {
            return;
        }
        FlowFilterInfo filterInfo = IntentExtras.getObject(args, FlowFilterInfo.class,
                "ekFilterInfo");
        if (filterInfo != null)
        {
            this.filterInfo = filterInfo;
            // Before the view is ready the filter is only stored, and a later refreshList applies
            // it.
            if (dataReady)
                refreshList();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Unregisters first, then drops all data and flags so a recreated view starts from the
        // loading state; dataReady false also makes a late loader completion return early.
        AppServices.getDataEventBus().unregister(this);
        originalData = null;
        filteredData = null;
        flowsByMonth = null;
        adapter = null;
        filterInfo = null;
        totalResult = null;
        hasReceivedData = false;
        pendingReload.set(false);
        dataReady = false;
        // Cancelling does not clear loadTask, but startLoad treats a cancelled task as free to
        // replace.
        if (loadTask != null)
            loadTask.cancel();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void onPageShow()
    {
        super.onPageShow();
        // With an account, the flow manager is reset and a sync is requested; without one, the
        // empty view appears at once with the plain no-data message.
        if (AppServices.getControlCenter().getAccountManager().hasAccount())
        {
            AppServices.getControlCenter().getFlowManager().reset();
            AppServices.getControlCenter().getSyncManager().requestSync();
        }
        else
        {
            showEmptyView(false);
        }
    }

    @Override
    protected void onPageHide()
    {
        super.onPageHide();
    }

    public void onEventMainThread(ParamHolder e)
    {
        // Pushes the holder's value straight into the adapter, without filtering, and requests
        // another sync while the page is visible and ready.
        if (e != null && e.getValue() != null)
        {
            if (adapter != null)
            {
                adapter.setData(e.getValue());
            }

            if (isPageShowing() && dataReady)
            {
                AppServices.getControlCenter().getSyncManager().requestSync();
            }
        }
    }

    public void onEventMainThread(TotalFlowEntry e)
    {
        // Ignored while the page is hidden or the view is not ready; the entry's key is released
        // only after it has been handled.
        if (e != null && isPageShowing() && dataReady)
        {
            handleFlowResult(e);
            AppServices.release(e.key);
        }
    }

    /** 监听数据更新回调事件 */
    public void onEventMainThread(FilterChangedEvent e)
    {
        // A filter change queries the flows again; a running load is not interrupted but queued
        // through pendingReload.
        if (e != null)
        {
            startLoad();
        }
    }

    /** update流水数据 */
    private void handleFlowResult(TotalFlowEntry e)
    {
        if (e != null)
            hasReceivedData = true;
        TotalFlowResult totalResult = e == null ? null : e.result;
        // Does work only when the result object differs from the stored one, or none is stored
        // yet. It then shows the loading view, rebuilds the month groups, lists them with whatever
        // flows are already loaded, starts a flow load and finally settles the visible state.
        if (this.totalResult == null
                || this.totalResult != totalResult)
        {
            this.totalResult = totalResult;
            showLoading();
            originalData = FlowArticlebloodUIData.extract(this.totalResult);
            refreshList();
            startLoad();
            updateEmptyState();
        }
    }

    /** 更新列表view的可见状态 */
    private void updateEmptyState()
    {
        if (adapter != null)
        {
            if (adapter.isEmpty())
            {
                // An empty adapter shows the empty view once any entry has been handled, or when a
                // filter object is present but inactive. Otherwise, for example before the first
                // entry with no filter object, the loading view stays.
                if (hasReceivedData
                        || (filterInfo != null && !filterInfo.hasFilter()))
                {
                    showEmptyView(!CollectionUtils.isEmpty(originalData));
                }
                else
                {
                    showLoading();
                }
            }
            else
            {
                showList();
            }
        }
    }

    private void showList()
    {
        ViewVisibility.hide(mNullView);
        ViewVisibility.hide(mPBviewLoading);
        ViewVisibility.show(mElvBillDetail);
    }

    private void showEmptyView(boolean hasOriginalData)
    {
        ViewVisibility.hide(mPBviewLoading);
        ViewVisibility.hide(mElvBillDetail);
        // The no-match message appears only when groups exist and an active filter is set;
        // otherwise the generic no-data message is used.
        if (hasOriginalData && filterInfo != null && filterInfo.hasFilter())
        {
            mTvNullConotFind.setText(R.string.detail_tip_connot_find);
        }
        else
        {
            mTvNullConotFind.setText(R.string.detail_tip_connot_detail);
        }
        ViewVisibility.show(mNullView);
    }

    private void showLoading()
    {
        boolean hasfilter = this.filterInfo != null && this.filterInfo.hasFilter();
        int tipId = hasfilter ? R.string.detail_tip_loading_filter : R.string.detail_tip_loading_data;
        ViewVisibility.hide(mNullView);
        ViewVisibility.hide(mElvBillDetail);
        ViewVisibility.show(mPBviewLoading);
        mLoadDataTip.setText(tipId);
    }

    /** 触发异步加载 */
    private void startLoad()
    {
        // A new loader starts only if none exists or the previous one is cancelled or done;
        // otherwise the request is remembered and replayed from onComplete.
        if (loadTask == null || loadTask.isCancelled() || loadTask.isDone())
        {
            FlowLoader job = new FlowLoader();
            // The same FlowLoader instance is submitted as both the job and its result callback.
            loadTask = AppGlobals.getSettings().submit(job, job);
        }
        else
        {
            pendingReload.set(true);
        }
    }

    private void applyFlows(SparseArray<List<FlowIndex>> flowsByMonth, long maxMoney)
    {
        // The largest flow amount reaches the menu actuator under ekMaxMoney even while the page
        // is hidden.
        MenuActuator actuator = getActuator();
        if (actuator != null)
        {
            Bundle args = new Bundle();
            args.putLong("ekMaxMoney", maxMoney);
            actuator.updateMenu(args);
        }
        this.flowsByMonth = flowsByMonth;
        // While hidden, the flows are only stored, and a later refreshList picks them up.
        if (isPageShowing())
        {
            refreshList();
        }
    }

    /** 刷新列表view */
    private void refreshList()
    {
        // 界面已经销毁
        if (adapter == null || mElvBillDetail == null)
        {
            return;
        }

        // The old group count is read before setData so that a change in size can be detected
        // below.
        int oldGroup = adapter.getGroupCount();
        // filteredData is reused and cleared on each refresh, so the adapter keeps receiving the
        // same list instance.
        if (filteredData == null)
        {
            filteredData = new ArrayList<>();
        }
        else
        {
            filteredData.clear();
        }
        boolean hasfilter = filterInfo != null && filterInfo.hasFilter();
        if (originalData != null)
        {
            for (FlowArticlebloodUIData flowArticlebloodUIData : originalData)
            {
                if (flowArticlebloodUIData == null)
                {
                    continue;
                }
                else if (hasfilter)
                {
                    // With an active filter, a month group survives only if its year and month
                    // pass and at least one of its flows passes both the money and the category
                    // test; it then carries just those flows. Example: a month with flows of 50
                    // and 500, under a money filter accepting 500 but not 50, keeps one child.
                    if (!filterInfo.filterYear(flowArticlebloodUIData.year)
                            || !filterInfo.filterMonth(flowArticlebloodUIData.month))
                    {
                        continue;
                    }
                    // Uses the same year*100+month key formula as loadFlows, so the group finds
                    // its bucket.
                    int yearMonth = flowArticlebloodUIData.year * 100 + flowArticlebloodUIData.month;
                    List<FlowIndex> flows = flowsByMonth == null ? null : flowsByMonth.get(yearMonth);
                    if (flows != null && flows.size() >= 1)
                    {
                        List<FlowIndex> filteredFlows = null;
                        for (FlowIndex flowIndex : flows)
                        {
                            if (filterInfo.filterMoney(flowIndex.computeAmount)
                                    && filterInfo.filterCategoryId(flowIndex.categoryId))
                            {
                                if (filteredFlows == null)
                                    filteredFlows = new ArrayList<>();
                                filteredFlows.add(flowIndex);
                            }
                        }
                        if (filteredFlows != null && filteredFlows.size() >= 1)
                        {
                            flowArticlebloodUIData.childIndexes = filteredFlows;
                            filteredData.add(flowArticlebloodUIData);
                        }
                    }
                }
                else
                {
                    // Without a filter, every non-null group is kept, and a month with no loaded
                    // flows gets null children.
                    int yearMonth = flowArticlebloodUIData.year * 100 + flowArticlebloodUIData.month;
                    flowArticlebloodUIData.childIndexes = flowsByMonth == null ? null : flowsByMonth.get(yearMonth);
                    filteredData.add(flowArticlebloodUIData);
                }
            }
        }

        int newGroup = filteredData == null ? 0 : filteredData.size();
        adapter.setData(filteredData);
        // Setting the adapter again when the list becomes empty or its group count changes makes
        // the list view rebuild; updates of the same size keep the current attachment.
        if (newGroup == 0 || oldGroup != newGroup)
            mElvBillDetail.setAdapter(adapter);

        // With a filter every matching group is expanded so all hits are visible; otherwise only
        // the first group opens.
        if (hasfilter)
        {
            for (int i = 0; i < adapter.getGroupCount(); i++)
            {
                mElvBillDetail.expandGroup(i);
            }
        }
        else if (adapter.getGroupCount() >= 1)
        {
            mElvBillDetail.expandGroup(0);
        }
        updateEmptyState();
    }

    /**
     * Background job that queries all flows, buckets them by month key and records the largest
     * amount. The same instance is also the completion callback, so the maxAmount computed in run
     * is read in onComplete.
     */
    class FlowLoader implements ResultCallback<SparseArray<List<FlowIndex>>>, Job
    {
        private long maxAmount = 0;

        private FlowLoader()
        {
        }

        @Override
        public Object run(CancelToken jc)
        {
            return loadFlows(jc);
        }

        @Override
        public void onComplete(TaskFuture<SparseArray<List<FlowIndex>>> ia)
        {
            // After onDestroyView the result is dropped and pendingReload is not replayed.
            if (!dataReady)
            {
                return;
            }

            // Clearing loadTask before any replay lets startLoad below create a fresh loader.
            loadTask = null;
            if (ia != null && !ia.isDone()) // TaskFuture: isDone() is true for a cancelled job
            {
                applyFlows(ia.get(), maxAmount);
            }
            if (pendingReload.get())
            {
                pendingReload.set(false);
                startLoad();
            }
        }

        public SparseArray<List<FlowIndex>> loadFlows(CancelToken context)
        {
            List<FlowIndex> flows = AppServices.getControlCenter().getFlowManager()
                    .queryFlows(context);
            SparseArray<List<FlowIndex>> yearMonthList = null;
            // No flows give a null map, which refreshList treats as no children for every month.
            if (CollectionUtils.isEmpty(flows))
            {
                yearMonthList = null;
            }
            else
            {
                yearMonthList = new SparseArray<>();
                for (FlowIndex flowIndex : flows)
                {
                    if (flowIndex == null)
                    {
                        continue;
                    }
                    // Starts at 0 and only grows, so negative amounts never lower it.
                    maxAmount = Math.max(maxAmount, flowIndex.computeAmount);
                    // tradeDate is treated as seconds and scaled to milliseconds; the long literal
                    // forces the multiplication into long arithmetic.
                    DateTime time = new DateTime(
                            flowIndex.tradeDate * 1000L);
                    int yearMonth = time.getYear() * 100 + time.getMonth();
                    List<FlowIndex> list = yearMonthList.get(yearMonth);
                    if (list == null)
                    {
                        list = new ArrayList<FlowIndex>();
                        yearMonthList.put(yearMonth, list);
                    }
                    list.add(flowIndex);
                }
            }
            return yearMonthList;
        }
    }
}
