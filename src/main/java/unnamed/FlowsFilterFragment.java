/*
 * Filter page for the flow list. It builds a category tree from every stored category, shows it in
 * an expandable list with a year-level selection, and picks a minimum amount with a seek bar.
 * applyArguments decodes arguments or saved state into selectedYear, selectedMonth and
 * selectedAmount. The apply and clear buttons pack them into a FilterCondition that the navigator
 * passes to the display page. A FilterChangedEvent on the activity's bus rebuilds the tree and
 * re-syncs the expanded groups.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvotra.moneymgr.ui.view.LumpSumFlowLayout;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;
import org.msgpack.unpacker.Unpacker;

@EFragment(R.layout.fra_flows_filter)
public class FlowsFilterFragment extends ListenerFragment
        implements ExpandableListView.OnGroupExpandListener {

    @ViewById(R.id.seltimesb_amount_sb) SeekBar progressBar;
    @ViewById(R.id.flow_choice_amount_text) TextView amountText;

    @ViewById(R.id.elv_choic_group) ExpandableListView groupList;
    @ViewById(R.id.llyt_empty) View emptyView;
    @ViewById(R.id.elv_container) View listContainer;

    private LayoutInflater inflater;
    private ChoiceTreeAdapter groupAdapter;

    // 最小金额单位
    private int amountStep = 10000;
    /**
     * 0 means no selection. setSelectedYear also stores the same value in selectedMonth, and
     * submitFilter sends the month when it is non-zero, else the year.
     */
    private long selectedYear;
    long selectedMonth;
    private long selectedAmount;

    private final OrderComparator groupComparator = new OrderComparator();

    final ArrayList<CategoryItem> singleFlows = new ArrayList<>();
    // ID / 1000 相同的条目归为一组，key为ID / 1000
    final LongSparseArray<ArrayList<CategoryItem>> groupedFlows = new LongSparseArray<>();

    /**
     * Pool of chip views removed by bindFlowViews, capped at 30, reused before new ones are
     * inflated.
     */
    private ArrayList<View> recycledViews = new ArrayList<>();

    @AfterViews void setupViews() {
        groupAdapter = new ChoiceTreeAdapter(this);

        groupList.setAdapter(groupAdapter);
        groupList.setOnGroupExpandListener(this);

        // The tree is loaded before the arguments are applied, because applyArguments expands the
        // group of the selected year.
        loadFlowGroups();

        // 绑定参数，设置当前选中显示的条目
        applyArguments(getArguments());

        updateEmptyState();

        // Subscribes on the activity's bus, not the global one, and unsubscribes in onDestroyView.
        getActivityContext().getEventBus().register(this);
    }

    @Override public void onDestroyView() {
        getActivityContext().getEventBus().unregister(this);

        super.onDestroyView();
    }

    @Click(R.id.flow_choice_amount_clear) void resetAmount() {
        // Clearing resets amount, year and month to 0 and submits at once, so the display receives
        // a condition with no amount or category.
        selectedAmount = 0;
        setSelectedYear(0);   // reset to default
        progressBar.setProgress(0);

        submitFilter();
    }

    @Click(R.id.flow_choice_apply) void onApplyClick() {
        submitFilter();
    }

    @SeekBarProgressChange(R.id.seltimesb_amount_sb)
    void onAmountChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress counts steps of amountStep, e.g. progress 7 at step 10000 gives 70000, shown as
        // 700 after updateAmountText divides by 100.
        this.selectedAmount = amountStep * progress;

        updateAmountText();
    }

    @Override public void onGroupExpand(int groupPosition) {
        CategoryItem yearItem = groupAdapter.getGroupItem(groupPosition);

        if (yearItem != null) {
            // Expanding a year by hand selects that year and replaces any month choice, since
            // setSelectedYear copies the year into selectedMonth.
            setSelectedYear(AmountConverter.toLong(yearItem.getId()));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FilterChangedEvent event) {
        if (event != null) {
            loadFlowGroups();
            syncGroupExpansion();
            updateEmptyState();
        }
    }

    private void loadFlowGroups() {
        // The lists are cleared first, so a reload after FilterChangedEvent does not duplicate
        // entries.
        singleFlows.clear();
        groupedFlows.clear();

        List<CategoryItem> items =
                AppGlobals.getDatabase().getDaoSession().getCategoryDao().loadAll();

        if (!CollectionUtils.isEmpty(items)) {
            for (CategoryItem item : items) {
                // 遇到空条目时直接结束
                if ((item == null) || (item.getId() == null)) {
                    // A null item or id ends the load at once, leaving the lists as filled so far,
                    // unsorted and without the added first entries.
                    return;
                }

                int itemId = item.getId().intValue();
                // Ids up to 999 are single categories. Ids up to 999999 go to the group keyed by
                // id / 1000 (12034 joins group 12), and larger ids are skipped.
                if (itemId <= 999) {
                    singleFlows.add(item);
                } else if (itemId <= 999999) {
                    long gkey = itemId / 1000;

                    // 所有ID / 1000 相同的条目集合
                    ArrayList<CategoryItem> items1 = groupedFlows.get(gkey);
                    if (items1 == null) {
                        items1 = new ArrayList<>();

                        groupedFlows.put(gkey, items1);
                    }

                    items1.add(item);
                }
            }

            Collections.sort(singleFlows, groupComparator);

            // Each group gets a leading entry whose id is the group key itself and whose name is
            // the "all" string, so the group can be chosen as a whole.
            for (int i = 0; i < groupedFlows.size(); i++) {
                ArrayList<CategoryItem> subitems = groupedFlows.valueAt(i);

                if (subitems != null) {
                    Collections.sort(subitems, groupComparator);
                } else {
                    subitems = new ArrayList<>();

                    groupedFlows.append(groupedFlows.keyAt(i), subitems);
                }

                // 在开始位置加一个伪流水ID
                subitems.add(0, new CategoryItem(
                        groupedFlows.keyAt(i), // DB ID
                        getString(R.string.flow_category_all), // name
                        0, 0));
            }
        }
    }

    private void applyArguments(Bundle args) {
        // The old year and month are the defaults, so missing arguments or a missing category keep
        // the current selection.
        long oldYear = selectedYear;
        long oldMonth = selectedMonth;

        long newSelectedType = -1;
        long newAmount = -1;
        long maxMoney = -1;

        if (args != null) {
            FilterCondition filter = null;

            byte[] data = args.getByteArray("ekFilterInfo");
            if ((data != null) && (data.length >= 0)) {
                ByteArrayInputStream bis2 = new ByteArrayInputStream(data);
                Unpacker up2 = MessagePackFactory.getInstance().createUnpacker(bis2);
                try {
                    filter = up2.read(FilterCondition.class);
                } catch (Throwable e) {
                    Logger.error("FlowsFilterFragment", "can't restore FlowFilterInfo data!", e);
                } finally {
                    CollectionUtils.closeQuietly(bis2);
                    CollectionUtils.closeQuietly(up2);
                }
            }

            if (filter != null) {
                if (filter.categoryFilter != null) {
                    newSelectedType = filter.categoryFilter;
                } else {
                    newSelectedType = -1;
                }
                if (filter.amountFilter != null) {
                    newAmount = filter.amountFilter;
                } else {
                    newAmount = -1;
                }
            } else {
                newSelectedType = -1;
                newAmount = -1;
            }

            // -1 means the key is absent, and the amount step is then kept.
            maxMoney = args.getLong("ekMaxMoney", -1);
        }

        // 修正newYear和newMonth
        long newYear = oldYear;
        long newMonth = oldMonth;

        // The category id is split into its last three digits, its last six and the part above.
        // For 5, sub equals comp, so year and month both become 5. For 12034, top is 0, giving
        // year 12 and month 12034. For 3012034, the result is year 3 and month 12.
        if (newSelectedType >= 0) {
            int newSub = (int) (newSelectedType % 1000);
            int newComp = (int) (newSelectedType % 1000000);
            int newTop = (int) (newSelectedType / 1000000);

            if (newComp == newSub) {
                // 全年流水未包含月份
                newMonth = newSelectedType;
                newYear = newSelectedType;
            } else {
                if (newTop == 0) {
                    newYear = newComp / 1000;
                    newMonth = newSelectedType;
                } else {
                    newYear = newTop;
                    newMonth = newComp / 1000;
                }
            }
        }

        // 修正完成，赋值
        if ((selectedYear == 0) || (newYear != selectedYear) || (newMonth != selectedMonth)) {
            selectedYear = newYear;
            selectedMonth = newMonth;

            syncGroupExpansion();
        }

        // 获取最大流水金额，用于设置检索最小单位
        if (maxMoney != -1) {
            if (maxMoney > 10000000) {
                amountStep = 100000;
            } else {
                amountStep = 10000;
            }
        }

        // 金额
        if (newAmount != -1) {
            selectedAmount = newAmount;
        }

        // Progress is capped at 100, so an amount beyond 100 steps shows a full bar while
        // selectedAmount keeps its value.
        progressBar.setProgress(Math.min(100, (int) selectedAmount / amountStep));
        updateAmountText();
    }

    private void updateAmountText() {
        String amountv;

        if (selectedAmount == 0) {
            amountv = getString(R.string.flow_amount_unlimited);
        } else {
            amountv = getString(R.string.flow_amount_above,
                    selectedAmount / 100);
        }

        amountText.setText(getString(R.string.flow_amount_label, amountv));
    }

    private void updateEmptyState() {
        // The empty view depends only on groupedFlows, so single categories alone still show it.
        if (groupedFlows.size() <= 0) {
            ViewUtils.setVisible(emptyView);
            ViewUtils.setGone(listContainer);
        } else {
            ViewUtils.setVisible(listContainer);
            ViewUtils.setGone(emptyView);
        }
    }

    @Override public void restoreState(Bundle state) {
        super.restoreState(state);

        applyArguments(state);   // apply args
        updateEmptyState();
    }

    private void submitFilter() {
        // A non-zero month wins over the year; either one fills the single category field of the
        // filter.
        long type = (selectedMonth == 0) ? selectedYear : selectedMonth;

        saveFilter(type, selectedAmount);
    }

    private void saveFilter(long type, long amount) {
        FragmentNavigator navigator = findListener();

        if (navigator != null) {
            Bundle args = new Bundle();

            FilterCondition filterInfo = new FilterCondition();
            // A zero amount or type is passed as null rather than 0.
            filterInfo.setFilters(null, null,
                    (amount == 0) ? null : amount,
                    (type == 0) ? null : (int) type);

            // using MessagePack-Java
            MessagePack pack = MessagePackFactory.getInstance();
            try {
                // If packing fails the bundle lacks "ekFilterInfo", but the display page is still
                // told to switch.
                byte[] data = pack.write(filterInfo);
                if ((data != null)) {
                    args.putByteArray("ekFilterInfo", data);
                }
            } catch (Throwable e) {
                // do not save to bundle!
            }

            args.putInt("ekFromShowTab", 1);

            navigator.passToDisplay(args);
            navigator.switchPage();
        }
    }

    final LayoutInflater getInflater() {
        // Created once from the activity and cached; the fragment must be attached on first use.
        if (inflater == null) {
            inflater =
                    (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        return inflater;
    }

    void bindFlowViews(LumpSumFlowLayout flowLayout, List<CategoryItem> flows) {
        int newType = (flows == null) ? 0 : flows.size();
        while (flowLayout.getChildCount() != newType) {
            /*
                如果flowLayout已有的View比新的数量多，回收它们一部分；
              否则，尝试从池中获取，如果没有，创建新的
             */

            View view;

            View rmview;

            // Extra children are removed from the front; up to 30 go to the pool and the rest are
            // dropped.
            if (flowLayout.getChildCount() > newType) {
                // 缩减，回收一部分View
                if (recycledViews.size() < 30) {
                    // 回收被移除的View
                    rmview = flowLayout.getChildAt(0);

                    recycledViews.add(rmview);
                }

                flowLayout.removeViewAt(0);
                continue;
            } else {
                // Missing children come from the pool first; a new ChoiceItemHolder row is
                // inflated only when the pool is empty.
                if (recycledViews.size() > 0) {
                    // 尝试从池中获取
                    view = recycledViews.remove(0);
                } else {
                    // 无可用，创建一个
                    ChoiceItemHolder holder = new ChoiceItemHolder(this);
                    holder.createView(getInflater(), flowLayout);
                    view = holder.getView();
                }
            }

            flowLayout.addView(view);
        }

        for (int j = 0; j < newType; j++) {
            CategoryItem flow1 = flows.get(j);
            View view = flowLayout.getChildAt(j);
            if ((flow1 == null) || (view == null)) {
                continue;
            }

            // 绑定数据
            Object tag = view.getTag();
            // Only views tagged with a ChoiceItemHolder are bound; other views keep their content.
            if ((tag != null) && (tag instanceof ChoiceItemHolder)) {
                ((ChoiceItemHolder) tag).bind(flow1);
            }
        }
    }

    /**
     * 根据选中的年份改变Group展开状态，但不触发展开事件
     */
    private void syncGroupExpansion() {
        // The expand listener is detached while expanding, because onGroupExpand would call
        // setSelectedYear and overwrite the month.
        groupList.setOnGroupExpandListener(null);

        for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
            final CategoryItem yearItem = groupAdapter.getGroupItem(i);

            if ((selectedYear != 0) && (yearItem != null)
                    && (yearItem.getId() != null) && (selectedYear == yearItem.getId())) {
                groupList.expandGroup(i);
            } else {
                groupList.collapseGroup(i);
            }
        }

        groupList.setOnGroupExpandListener(this);
        groupAdapter.notifyDataSetChanged();
    }

    private void setSelectedYear(long newValue) {
        // Year and month are set to the same value, so submitFilter then sends it; the adapter is
        // refreshed only on change.
        if ((selectedMonth != newValue) || (selectedYear != newValue)) {
            selectedYear = newValue;
            selectedMonth = selectedYear;

            groupAdapter.notifyDataSetChanged();
        }
    }

    void setSelectedMonth(long newValue) {
        // Changes only the month and keeps the year, so submitFilter then sends this month value.
        if (selectedMonth != newValue) {
            selectedMonth = newValue;

            groupAdapter.notifyDataSetChanged();
        }
    }
}
