/*
 * Shows a per-month breakdown of total flows as an expandable list: one group per month with a
 * date header, each holding a single chart child. While the page is shown it is registered on the
 * event bus and, for a logged-in user, requests a refresh. A handled TotalFlowEntry is turned into
 * month items for the adapter, and the page switches between loading, empty and list views.
 * Tapping a chart column builds filter arguments and hands them to the tab actuator.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.ui.widget.chart.MonthlyStatisticalChart;
import com.jalvotra.moneymgr.vo.FlowFilterInfo;
import com.jalvotra.moneymgr.vo.FlowStatisticalUIData;
import com.lanrovan.csw.protocols.results.TotalFlowResult;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.CollectionUtils;
import unnamed.OnChartItemClickListener;
import unnamed.TotalFlowEntry;
import unnamed.IntentExtras;
import unnamed.TabActuator;
import unnamed.ViewVisibility;

public class FlowsStatisticalFragment extends BaseMenuFragment {
    @InjectView(R.id.elvBillDetail)
    ExpandableListView mLvBillDetail;
    @InjectView(R.id.pbLoading)
    View mPBviewLoading;
    @InjectView(R.id.llNullData)
    View mNullView;

    /**
     * Fetched from the activity in setupViews and used by both row holders to inflate their
     * layouts, so rows can only be built after setupViews.
     */
    private LayoutInflater inflater;
    private ExpandableAdapter adapter;

    /**
     * Result currently bound to the adapter. It is compared by identity so that a repeat delivery
     * of the same object does not rebuild the list.
     */
    private TotalFlowResult flowResult;
    private boolean initialized = false;

    /**
     * Shared by every chart row. It acts only when the clicked view carries the
     * FlowStatisticalUIData tag set in bindChild and the parent fragment is a TabFlowsFragment,
     * and it does nothing if no actuator is available.
     */
    private OnChartItemClickListener filterListener = new OnChartItemClickListener() {
        @Override
        public void onItemClick(View view, long filterCategory) {
            if (view == null || view.getTag() == null || !(view.getTag() instanceof FlowStatisticalUIData)) {
                return;
            }
            Fragment parent = getParentFragment();
            if (parent == null || !(parent instanceof TabFlowsFragment)) {
                return;
            }

            FlowStatisticalUIData stat = (FlowStatisticalUIData) view.getTag();
            TabActuator actuator = getActuator();
            if (actuator != null) {
                Analytics.event(2141, filterCategory);

                Bundle args = new Bundle();
                FlowFilterInfo info = new FlowFilterInfo();
                // A category of 0 is passed as null; any other value is narrowed to int with a
                // plain cast, for example 7L becomes Integer 7.
                info.set(stat.year, stat.month, null, filterCategory == 0L ? null : Integer.valueOf((int) filterCategory));
                IntentExtras.put(args, info, "ekFilterInfo");
                args.putInt("ekFromShowTab", 1);
                args.putBoolean("ekIsFilterFromStatistical", true);
                actuator.receiveArguments(args);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fra_flows_statistical, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // State is cleared before the views are unbound, so an event arriving later fails the
        // initialized check and never touches released views.
        adapter = null;
        flowResult = null;
        initialized = false;
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Every new view starts in the loading state, with list and empty view hidden, until a result
     * or the logged-out branch of onShown decides otherwise.
     */
    private void setupViews() {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new ExpandableAdapter();
        mLvBillDetail.setAdapter(adapter);
        initialized = true;

        ViewVisibility.hide(mNullView);
        ViewVisibility.hide(mLvBillDetail);
        ViewVisibility.show(mPBviewLoading);
    }

    @Override
    protected void onShown() {
        super.onShown();
        AppGlobals.getEventBus().register(this);

        // For a logged-in user the list stays in the loading state until a TotalFlowEntry is
        // handled; a logged-out user gets the empty view without any request.
        if (AppGlobals.getUserManager().isLoggedIn()) {
            AppGlobals.getNetworkModule().getRewardRequest().refreshTotalFlow();
        } else {
            ViewVisibility.show(mNullView);
            ViewVisibility.hide(mLvBillDetail);
            ViewVisibility.hide(mPBviewLoading);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        AppGlobals.getEventBus().unregister(this);
    }

    /**
     * 全部流水的每月统计，每月一项，自动展开所有月
     */
    public void onEventMainThread(TotalFlowEntry event) {
        // Events are ignored while the page is not user-visible or its views are not set up; only
        // handled events reach the release of event.key below.
        if (event == null || !isUserVisible() || !initialized) {
            return;
        }
        updateResult(event);
        AppServices.release(event.key);
    }

    private void updateResult(TotalFlowEntry event) {
        if (adapter == null || mLvBillDetail == null) {
            return;
        }
        // A null event yields a null result; with an empty adapter that keeps the loading view
        // rather than the empty view.
        final TotalFlowResult result = event == null ? null : event.result;
        if (flowResult != null && flowResult == result) {
            return;
        }

        flowResult = result;
        // setGroups notifies the list, so the isEmpty check below sees the new items; a null list
        // from extract counts as zero groups.
        adapter.setGroups(FlowStatisticalUIData.extract(flowResult));

        if (adapter.isEmpty()) {
            if (event != null) {
                ViewVisibility.hide(mPBviewLoading);
                ViewVisibility.hide(mLvBillDetail);
                ViewVisibility.show(mNullView);
            } else {
                ViewVisibility.hide(mNullView);
                ViewVisibility.hide(mLvBillDetail);
                ViewVisibility.show(mPBviewLoading);
            }
        } else {
            ViewVisibility.hide(mNullView);
            ViewVisibility.hide(mPBviewLoading);
            ViewVisibility.show(mLvBillDetail);

            // Every month is expanded so its chart is visible without a tap; this must follow
            // setGroups so the count is current.
            final int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                mLvBillDetail.expandGroup(i);
            }
        }
    }

    /**
     * Each group is one month item with exactly one child, and that child is the same item drawn
     * as a chart, so group and child lookups return the same object.
     */
    class ExpandableAdapter extends BaseExpandableListAdapter {
        private List<FlowStatisticalUIData> groups;

        private ExpandableAdapter() {}

        public void setGroups(List<FlowStatisticalUIData> items) {
            this.groups = items;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        public FlowStatisticalUIData getGroupItem(int groupPosition) {
            return CollectionUtils.get(groups, groupPosition);
        }

        public FlowStatisticalUIData getChildItem(int groupPosition, int childPosition) {
            // childPosition is ignored because every group holds a single child showing the
            // group's own item.
            return CollectionUtils.get(groups, groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Recycled rows keep their holder in the tag, so a convertView passed back here is
         * expected to carry a GroupHolder.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = holder.createView(inflater, parent);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.bindGroup(getGroupItem(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = holder.createView(inflater, parent);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            holder.bindChild(getChildItem(groupPosition, childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    class GroupHolder {
        private View groupView;
        private TextView dateText;

        private GroupHolder() {}

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            groupView = inflater.inflate(R.layout.lay_exlist_item_flow_statistical_group, null);
            dateText = (TextView) groupView.findViewById(R.id.tvDate);
            return groupView;
        }

        public void bindGroup(FlowStatisticalUIData item) {
            if (item == null) {
                return;
            }
            dateText.setText(getString(R.string.txt_n_month, item.month));
        }
    }

    public class ChildHolder {
        private View childView;
        private MonthlyStatisticalChart chart;
        private View emptyView;

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            childView = inflater.inflate(R.layout.lay_exlist_item_flow_statistical_child, null);
            chart = (MonthlyStatisticalChart) childView.findViewById(R.id.mscStatisticalChart);
            emptyView = childView.findViewById(R.id.llNullLayout);

            // Every chart created here shares the fragment's filterListener, which reads the month
            // item back from the chart tag.
            chart.setOnFilterCheckListener(filterListener);
            return childView;
        }

        public void bindChild(FlowStatisticalUIData item) {
            // The tag is set before the null check so that a recycled chart never keeps the
            // previous month's item; a null tag makes the listener ignore clicks.
            chart.setTag(item);

            if (item != null) {
                // A month with no column data shows the empty layout instead of the chart; a null
                // item leaves whatever visibility the recycled row had.
                if (CollectionUtils.isEmpty(item.groups)) {
                    ViewVisibility.hide(chart);
                    ViewVisibility.show(emptyView);
                } else {
                    chart.setColumnarData(item.groups);
                    ViewVisibility.hide(emptyView);
                    ViewVisibility.show(chart);
                }
            }
        }
    }
}
