/*
 * Side-menu fragment that lets the user narrow a transaction list by amount and category, then
 * hands the choice back to its host. Categories are read from the database and split by id into
 * first-level groups and second-level lists keyed by id / 1000. An expandable list shows one group
 * per first-level category, with a single child row that lays out that group's second-level
 * buttons. The seek bar, the group-expand listener and the buttons all write the shared fields
 * filterMoney, selectedFirstId and selectedSecondId, which applyArguments also seeds from the
 * host's Bundle. Submitting packs those fields into a FlowFilterInfo for the menu actuator, and
 * data-change events reload the categories while the view exists.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.ui.view.LumpSumFlowLayout;
import com.jalvotra.moneymgr.vo.FlowFilterInfo;
import unnamed.CategoryItem;
import com.jalvotra.moneymgr.vo.helper.CategoryComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MenuActuator;
import unnamed.AppServices;
import unnamed.FilterChangedEvent;
import unnamed.IntentExtras;
import unnamed.NumberUtils;
import unnamed.CollectionUtils;
import unnamed.ViewVisibility;

public class FlowsMenuFragment extends BaseMenuFragment
        implements ExpandableListView.OnGroupExpandListener {

    @InjectView(R.id.seltimesb_amount_sb) SeekBar mSetFilterMoney;
    @InjectView(R.id.flow_choice_amount_text) TextView mFilterMoney;
    @InjectView(R.id.elv_choic_group) ExpandableListView mExpandableListView;
    @InjectView(R.id.llyt_empty) View mLoadingTip;
    @InjectView(R.id.elv_container) View mFilterContent;

    /**
     * True between initView and onDestroyView; events arriving outside that span are ignored.
     */
    private boolean isActive = false;

    private long filterMoney; // 筛选出的金额
    /**
     * Amount per seek bar step, in the same unit as filterMoney; applyArguments sets it to 10000
     * or 100000.
     */
    private int moneyStep = 10000;
    private long selectedFirstId; // 两级分类中选定的一级分类
    /**
     * Choosing a group, or its all entry, sets this to the first-level id, which is also the id of
     * that all entry, so its button shows checked.
     */
    private long selectedSecondId; // 选定的二级分类，若未选中，跟一级分类一样

    private LayoutInflater layoutInflater;
    private CategoryListAdapter adapter;
    private final CategoryComparator categoryComparator = new CategoryComparator();
    private final ArrayList<CategoryItem> firstLevelCategories = new ArrayList<CategoryItem>();
    private final LongSparseArray<ArrayList<CategoryItem>> secondLevelCategories =
            new LongSparseArray<ArrayList<CategoryItem>>();
    /**
     * Pool of second-level buttons removed from flow layouts, capped at 30 and shared by every
     * group's child row.
     */
    private ArrayList<View> recycledViews = new ArrayList<View>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_flows_filter, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * loadCategories must run before applyArguments, because refreshExpandState walks the
     * adapter's groups.
     */
    private void initView() {
        isActive = true;

        // 筛选金额相关
        mSetFilterMoney.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 25 with the default step sets filterMoney to 250000.
                filterMoney = moneyStep * progress;
                updateMoneyText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 分类相关
        adapter = new CategoryListAdapter();
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setOnGroupExpandListener(this);

        loadCategories();

        // 流水列表参数
        applyArguments(getArguments());
        updateLoadingState();

        // Pairs with the unregister in onDestroyView.
        AppServices.getDataEventBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Cleared first so an event delivered during teardown does not touch views that
        // ButterKnife.reset is about to null.
        isActive = false;
        AppServices.getDataEventBus().unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.flow_choice_amount_clear)
    void deleteFilters() {
        // setProgress(0) only fires the listener if the bar was not already at 0, so the amount is
        // zeroed here directly. selectFirstCategory(0) clears both ids unless the second one is
        // already 0, in which case the first is left as is.
        filterMoney = 0;
        selectFirstCategory(0);
        mSetFilterMoney.setProgress(0);
        submitFilters();
    }

    @OnClick(R.id.flow_choice_apply)
    void confirmFilters() {
        submitFilters();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        CategoryItem bean = adapter.getGroupItem(groupPosition);
        if (bean != null) {
            selectFirstCategory(NumberUtils.toLong(bean.getId()));
        }
    }

    /**
     * Called by the event bus on the main thread; reloads categories, re-expands the selected
     * group and re-evaluates the loading tip.
     */
    public void onEventMainThread(FilterChangedEvent event) {
        if (event != null && isActive) {
            loadCategories();
            refreshExpandState();
            updateLoadingState();
        }
    }

    /**
     * Rebuilds both category structures from every stored category. Ids up to 999 are first-level,
     * and ids 1000 to 999999 are second-level, filed under id / 1000: 1005 goes under first-level
     * 1. Larger ids are dropped.
     */
    private void loadCategories() {
        firstLevelCategories.clear();
        // 同时清空List和map
        secondLevelCategories.clear();

        List<CategoryItem> all = AppServices.getDatabaseClient().getDaoSession().getCategoryDao().loadAll();

        if (!CollectionUtils.isEmpty(all)) {
            for (CategoryItem category : all) {
                if (category != null && category.getId() != null) {
                    int id = category.getId().intValue();
                    if (id <= 999) { // 注意：此处只考虑了二级的
                        firstLevelCategories.add(category);
                    } else if (id <= 999999) {
                        long key = id / 1000;
                        ArrayList<CategoryItem> items = secondLevelCategories.get(key);
                        if (items == null) {
                            items = new ArrayList<CategoryItem>();
                            secondLevelCategories.append(key, items);
                        }
                        items.add(category);
                    }
                } else {
                    // A null category or id stops the load here, so later entries are not read and
                    // the sort and all-entry steps below do not run.
                    return;
                }
            }

            Collections.sort(firstLevelCategories, categoryComparator);
            // Each second-level list gets an all entry at index 0 whose id is the group key, so
            // picking it sets the second-level id equal to the first-level id.
            for (int i = 0; i < secondLevelCategories.size(); i++) {
                ArrayList<CategoryItem> secondLevelCategory = secondLevelCategories.valueAt(i);
                if (secondLevelCategory != null) {
                    Collections.sort(secondLevelCategory, categoryComparator);
                } else {
                    secondLevelCategory = new ArrayList<CategoryItem>();
                    secondLevelCategories.put(secondLevelCategories.keyAt(i), secondLevelCategory);
                }
                // 增加“全部”项
                secondLevelCategory.add(0, new CategoryItem(
                         secondLevelCategories.keyAt(i), getString(R.string.detail_txt_all), 0, 0));
            }
        }
    }

    /**
     * Reads the category and amount from the FlowFilterInfo under ekFilterInfo, and the amount
     * ceiling under ekMaxMoney. -1 marks an absent value, and absent values keep the current
     * selection, step and amount.
     */
    private void applyArguments(Bundle arg) {
        int categoryId = -1;
        long maxMoney = -1;
        long moneyValue = -1;

        //解析数据
        long firstId = selectedFirstId;
        long secondId = selectedSecondId;
        if (arg != null) {
            FlowFilterInfo info = IntentExtras.read(arg, FlowFilterInfo.class,
                                                 "ekFilterInfo");
            if (info != null) {
                if (info.categoryId != null) {
                    categoryId = info.categoryId.intValue();
                }
                if (info.money != null) {
                    moneyValue = info.money.longValue();
                }
            }
            maxMoney = arg.getLong("ekMaxMoney", -1);
        }

        //设置一级和二级分类
        if (categoryId >= 0) {
            // The id is split into its low three digits, low six digits and the part above six
            // digits. 5 gives 5, 5, 0: first-level only. 1005 gives 5, 1005, 0: first 1, second
            // 1005. 2001005 gives 5, 1005, 2: first 2, second 1.
            int type = categoryId % 1000;
            int category = categoryId % 1000000;
            int firstCategory = categoryId / 1000000;

            if (category == type) { // 只选中一级分类
                firstId = categoryId;
                secondId = firstId;
            } else if (firstCategory == 0) { // 二级分类
                firstId = (categoryId % 1000000) / 1000;
                secondId = categoryId;
            } else {
                firstId = firstCategory;
                secondId = (categoryId % 1000000) / 1000;
            }

        }

        // A zero first-level id also forces the refresh, so the expand state is synced even when
        // nothing changed.
        if (selectedFirstId == 0 || firstId != selectedFirstId
                || secondId != selectedSecondId) {
            selectedFirstId = firstId;
            selectedSecondId = secondId;
            refreshExpandState();
        }

        //设置流水金额step，默认是10000
        if (maxMoney != -1) {
            // A ceiling above 10000000 picks the larger step. With progress capped at 100 below,
            // the bar then reaches ten times the amount the small step allows.
            if (maxMoney > 10000000) { // 以分为单位
                moneyStep = 100000;  // 1000元
            } else {
                moneyStep = 10000; // 100元
            }
        }

        //设置流水金额
        if (moneyValue != -1) {
            filterMoney = moneyValue;
        }
        // The cast applies to filterMoney before the division: with step 10000, 255000 gives
        // progress 25. If the bar's position changes, the listener rewrites filterMoney to step *
        // progress, here 250000.
        mSetFilterMoney.setProgress(Math.min(100, (int) filterMoney / moneyStep));
        updateMoneyText();
    }

    /**
     * Zero shows the clear-filter label; otherwise filterMoney / 100 is formatted, so 250000 shows
     * as 2500.
     */
    private void updateMoneyText() {
        if (filterMoney == 0) { // 未筛选金额
            mFilterMoney.setText(
                    getString(R.string.txt_transaction_money, getString(R.string.detail_btn_clearfilter)));
        } else {
            mFilterMoney.setText(getString(R.string.txt_transaction_money,
                                           getString(R.string.txt_transaction_mone_tip, filterMoney / 100)));
        }
    }

    /**
     * The tip shows while the database holds categories but no second-level group has been loaded.
     * The content shows otherwise, including when the database is empty.
     */
    private void updateLoadingState() {
        boolean db = AppServices.getDatabaseClient().getDaoSession().getCategoryDao().count() != 0;
        if (db && secondLevelCategories.size() <= 0) {
            ViewVisibility.show(mLoadingTip);
            ViewVisibility.hide(mFilterContent);
        } else {
            ViewVisibility.show(mFilterContent);
            ViewVisibility.hide(mLoadingTip);
        }
    }

    @Override
    public void updateArguments(Bundle argument) {
        super.updateArguments(argument);
        applyArguments(argument);
        updateLoadingState();
    }

    private void submitFilters() {
        // A zero second-level id means no sub-choice, so the first-level id is sent instead.
        applyFilter(selectedSecondId == 0 ? selectedFirstId : selectedSecondId, filterMoney);
    }

    /**
     * A zero amount or category is sent as null, and the Bundle also carries ekFromShowTab = 1.
     * Without an actuator nothing happens; with one, the result is delivered before the menu is
     * closed.
     */
    private void applyFilter(long filterCategory, long filterMoney) {
        MenuActuator callback = getActuator();
        if (callback != null) {
            Bundle arg = new Bundle();

            // 设置数据
            FlowFilterInfo filterInfo = new FlowFilterInfo();
            filterInfo.set(null, null, filterMoney == 0 ? null : filterMoney,
                           filterCategory == 0 ? null : (int) filterCategory);
            IntentExtras.write(arg, filterInfo, "ekFilterInfo");

            // 设置来源常量
            arg.putInt("ekFromShowTab", 1);

            // 回调
            callback.onMenuResult(arg);
            callback.closeMenu();
        }
    }

    /**
     * Fetched lazily from the hosting activity, so the first call needs the fragment attached.
     */
    private LayoutInflater getInflater() {
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return layoutInflater;
    }

    /* Adapter相关 */
    private void fillSecondCategories(LumpSumFlowLayout layout, List<CategoryItem> items) {
        // 先将边界处理好，多退，少补
        int itemCount = (items == null ? 0 : items.size());
        // Adds or removes children until the count matches the items. Removal always takes index 0
        // and keeps up to 30 views in the shared pool, and additions reuse pooled views before
        // inflating new ones. With 5 children and 3 items, two are removed from the front.
        while (layout.getChildCount() != itemCount) {
            if (layout.getChildCount() > itemCount) {
                if (recycledViews.size() < 30) {
                    recycledViews.add(layout.getChildAt(0));
                }
                layout.removeViewAt(0);
            } else {
                View view = null;
                if (recycledViews.size() > 0) {
                    view = recycledViews.remove(0);
                } else {
                    ChildTabHolder holder = new ChildTabHolder();
                    holder.createView(getInflater(), layout);
                    view = holder.getView();
                }
                layout.addView(view);
            }
        }

        // 并给数据
        for (int index = 0; index < itemCount; index++) {
            CategoryItem bean = items.get(index);
            View child = layout.getChildAt(index);
            if (bean != null && child != null) {
                Object tag = child.getTag();
                // Pooled and new views both carry a ChildTabHolder tag from createView, so each
                // child gets bound here.
                if (tag != null && tag instanceof ChildTabHolder) {
                    ((ChildTabHolder) tag).bind(bean);
                }
            }
        }
    }

    private void refreshExpandState() {
        // The listener is detached so expandGroup here does not call onGroupExpand, which would
        // reset the second-level choice to the first-level one.
        mExpandableListView.setOnGroupExpandListener(null);
        for (int index = 0; index < adapter.getGroupCount(); index++) {
            CategoryItem template = adapter.getGroupItem(index);

            // Only the group whose id equals selectedFirstId stays open; a zero id collapses every
            // group.
            if (selectedFirstId == 0 || template == null || template.getId() == null
                    || selectedFirstId != template.getId().longValue()) {
                mExpandableListView.collapseGroup(index);
            } else {
                mExpandableListView.expandGroup(index);
            }
        }
        mExpandableListView.setOnGroupExpandListener(this);
        // Redraws so arrow icons and checked buttons match the new selection.
        adapter.notifyDataSetChanged();
    }

    private void selectFirstCategory(long firstCategoryId) {
        // The check is against the second-level id: if it already equals the given id, nothing
        // changes, including the first-level id.
        if (selectedSecondId != firstCategoryId) {
            selectedFirstId = firstCategoryId;
            selectedSecondId = selectedFirstId;
            adapter.notifyDataSetChanged();
        }
    }

    private void selectSecondCategory(long secondCategoryId) {
        if (selectedSecondId != secondCategoryId) {
            selectedSecondId = secondCategoryId;
            adapter.notifyDataSetChanged();
        }
    }

    /* UI holder类 */
    class GroupHolder {

        private View itemView;
        private TextView titleView;
        private ImageView arrowView;

        private GroupHolder() {

        }

        /**
         * Inflates the group row without a parent and tags it with this holder, so getGroupView
         * can recover it from convertView.
         */
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            itemView = inflater.inflate(R.layout.lay_exlist_item_flow_filter_group, null);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            arrowView = (ImageView) itemView.findViewById(R.id.img_selected);

            itemView.setTag(this);
            return itemView;
        }

        /**
         * The arrow points down for an expanded group and right otherwise; a null bean leaves the
         * row unchanged.
         */
        public void bind(CategoryItem bean, boolean isExpanded) {
            if (bean != null) {
                titleView.setText(bean.getName());
                arrowView.setImageResource(isExpanded ? R.drawable.icon_arrow_down :
                        R.drawable.icon_arrow_right);
            }
        }

        public View getView() {
            return itemView;
        }

    }

    class SecondCategoryHolder {

        private View itemView;
        private LumpSumFlowLayout flowLayout;
        private List<CategoryItem> items;

        private SecondCategoryHolder() {

        }

        /**
         * Tags the row with this holder so getChildView can reuse it.
         */
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            itemView = inflater.inflate(R.layout.lay_exlist_item_flow_filter_child, null);
            flowLayout = (LumpSumFlowLayout) itemView.findViewById(R.id.llyt_flow_container);

            itemView.setTag(this);
            return itemView;
        }

        /**
         * Fills the flow layout with one button per category; a null list empties it.
         */
        public void bind(List<CategoryItem> categories) {
            items = categories;
            fillSecondCategories(flowLayout, items);
        }

        public View getView() {
            return itemView;
        }
    }

    /**
     * Each first-level category is one group with exactly one child row that shows the group's
     * whole second-level list, so childPosition is ignored.
     */
    class CategoryListAdapter extends BaseExpandableListAdapter {

        private CategoryListAdapter() {

        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItems(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Every row returns 0, matching hasStableIds returning false.
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            SecondCategoryHolder holder;
            if (convertView == null) {
                holder = new SecondCategoryHolder();
                holder.createView(getInflater(), parent);

                convertView = holder.getView();
            } else {
                // Reused rows come from this adapter's own createView, so their tag is a
                // SecondCategoryHolder.
                holder = (SecondCategoryHolder) convertView.getTag();
            }

            holder.bind(getChildItems(groupPosition, childPosition));

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1; // 每个一级分类下只有一行子项
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return firstLevelCategories.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                holder.createView(getInflater(), parent);
                convertView = holder.getView();
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            holder.bind(getGroupItem(groupPosition), isExpanded);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        public CategoryItem getGroupItem(int groupPosition) {
            return CollectionUtils.get(firstLevelCategories, groupPosition);
        }

        /**
         * Returns null for a missing group or null id. Otherwise it returns the list keyed by the
         * group id, which is also null when that group has no second-level categories.
         */
        public ArrayList<CategoryItem> getChildItems(int groupPosition, int childPosition) {
            CategoryItem group = getGroupItem(groupPosition);
            return (group == null || group.getId() == null)
                    ? null : secondLevelCategories.get(group.getId().longValue());
        }

    }

    /* 二级分类中的按钮 */
    class ChildTabHolder implements View.OnClickListener {

        private CategoryItem bean;
        private View itemView;
        private CheckedTextView nameView;

        private ChildTabHolder() {

        }

        /**
         * The text view is made non-clickable so taps reach itemView, whose listener is this
         * holder.
         */
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            itemView = inflater.inflate(R.layout.item_flow_filters, null);
            nameView = (CheckedTextView) itemView.findViewById(R.id.item_text);
            itemView.setTag(this);
            itemView.setOnClickListener(this);
            nameView.setClickable(false);
            return itemView;
        }

        public void bind(CategoryItem category) {
            bean = category;

            nameView.setText(bean == null ? "" : bean.getName());
            // Checked only when a second-level id is chosen and equals this bean's id; a null bean
            // or id counts as 0 and never matches.
            nameView.setChecked(selectedSecondId != 0
                    && (bean == null || bean.getId() == null ? 0 : bean.getId().longValue()) ==
                    selectedSecondId);
        }

        @Override
        public void onClick(View v) {
            // Picking the all entry sets the second-level id to the group id, so submitFilters
            // then sends the group id.
            selectSecondCategory(NumberUtils.toLong(bean == null ? null : bean.getId()));
        }

        public View getView() {
            return itemView;
        }

    }

}
