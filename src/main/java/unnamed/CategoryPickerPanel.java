/*
 * Two-level category picker: a row of group entries on top and, below it, a flowing list of the
 * categories that belong to the selected group. createView must run before updateCategories, which
 * loads rows from the database into groups and children, rebinds the top row and then selects the
 * requested group. Holders read selectedId and selectedChildId when they redraw, and they call
 * selectParent or selectChild on taps; each selection change refreshes the holders' checked
 * states.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvotra.moneymgr.ui.view.LumpSumFlowLayout;
import com.jalvotra.moneymgr.vo.dbean.DBeanCategoryDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CategoryPickerPanel {

    private final ArrayList<CategoryItem> topItems = new ArrayList<CategoryItem>();
    private final ArrayList<CategoryItem> childItems = new ArrayList<CategoryItem>();

    /**
     * Children per group, keyed by the child id divided by 1000.
     */
    private final LongSparseArray<ArrayList<CategoryItem>> itemsByGroup = new LongSparseArray<ArrayList<CategoryItem>>();

    /**
     * Group and child to select after each load, set by setRange from updateCategories.
     */
    private int rangeStart;
    private int rangeEnd;

    /**
     * 0 means no group is selected; refreshChildItems shows children only while this is above 0.
     */
    long selectedId;
    long selectedChildId;

    private View rootView;
    private Context context;
    private LayoutInflater inflater;

    private LinearLayout topRow;
    private LumpSumFlowLayout bottomFlow;

    public View createView(LayoutInflater inflater, Context context) {
        this.context = context;

        rootView = inflater.inflate(R.layout.category_picker_panel, null);

        topRow = (LinearLayout) rootView.findViewById(R.id.category_picker_top);
        bottomFlow = (LumpSumFlowLayout) rootView.findViewById(R.id.category_picker_bottom);

        return rootView;
    }

    /**
     * Loading must come first because setRange binds the top row from topItems and looks up
     * children in itemsByGroup.
     */
    public void updateCategories(long start, long end, int peak) {
        loadCategories(peak);
        setRange(start, end);
    }

    public Long getSelectedChildId() {
        return selectedChildId;
    }

    private void setRange(long start, long end) {
        rangeStart = (int)start;
        rangeEnd = (int)end;

        refreshTopItems();
        // Reset so selectParent sees a change and rebuilds everything even when the requested
        // group equals the previous selection.
        selectedId = 0;
        selectParent(rangeStart);
    }

    private void loadCategories(int peak) {
        topItems.clear();
        itemsByGroup.clear();

        List<CategoryItem> results = AppGlobals.getComponent().getSessionManager().getDaoSession()
                .getCategoryDao().queryBuilder()
                .where(DBeanCategoryDao.Properties.Type.in(CategoryItem.TYPE_EXPENSE, peak))
                .list();

        // With no rows both lists stay empty, so setRange later clears every entry from the top
        // row.
        if (CollectionUtils.isEmpty(results)) {
            return;
        }

        for (CategoryItem item : results) {
            // A null row or id stops the whole load, leaving later rows unread and nothing sorted.
            if (null == item || null == item.getId()) {
                return;
            }

            int id = item.getId().intValue();
            // Ids up to 999 are groups; ids 1000 to 999999 are children whose group is id / 1000,
            // so 12034 files under group 12; larger ids are dropped.
            if (id <= 999) {
                // 分组
                topItems.add(item);
            } else if (id <= 999999) {
                // 归属于某个分组的分类
                long key = id / 1000;
                ArrayList<CategoryItem> items = itemsByGroup.get(key);
                if (null == items) {
                    items = new ArrayList<CategoryItem>();
                    itemsByGroup.put(key, items);
                }
                items.add(item);
            }
        }

        Comparator<CategoryItem> comparator = new OrderComparator();

        Collections.sort(topItems, comparator);

        for (int i = 0; i < itemsByGroup.size(); ++i) {
            ArrayList<CategoryItem> items = itemsByGroup.valueAt(i);
            if (null != items) {
                Collections.sort(items, comparator);
            }
        }
    }

    private void refreshTopItems() {
        int size = topItems.size();

        // Adds or removes views until the count matches; surplus views leave from the front, and
        // the loop below rebinds every one that remains, so each view shows the item at its index.
        while (topRow.getChildCount() != size) {
            if (topRow.getChildCount() > size) {
                topRow.removeViewAt(0);

            } else {
                final CategoryCheckHolder holder = new CategoryCheckHolder(this);

                holder.createView(getInflater(), topRow);

                // Zero width with weight 1 splits the row evenly among the groups.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;

                topRow.addView(holder.getView(), params);
            }
        }

        for (int i = 0; i < size; ++i) {
            CategoryItem item = topItems.get(i);
            View child = topRow.getChildAt(i);
            if (null == item || null == child) {
                continue;
            }
            Object tag = child.getTag();
            if (null == tag || !(tag instanceof CategoryCheckHolder)) {
                continue;
            }
            ((CategoryCheckHolder) tag).setItem(item);
        }
    }

    private void refreshChildItems() {
        childItems.clear();
        // With no selected group the list stays empty and the loop below removes every child view.
        if (selectedId > 0) {
            ArrayList<CategoryItem> items = itemsByGroup.get(selectedId);
            if (!CollectionUtils.isEmpty(items)) {
                childItems.addAll(items);
            }

            // When no child is chosen yet, the last child of the group becomes the selection,
            // using its converted id.
            if (selectedChildId <= 0 && childItems.size() > 0) {
                selectedChildId = AmountConverter.toCents(childItems.get(childItems.size() - 1).getId());
            }
        }

        while (bottomFlow.getChildCount() != childItems.size()) {
            if (bottomFlow.getChildCount() > childItems.size()) {
                bottomFlow.removeViewAt(0);

            } else {
                final CategoryTextHolder holder = new CategoryTextHolder(this);

                // topRow only supplies the context here; the view is added to bottomFlow next.
                holder.createView(getInflater(), topRow);

                bottomFlow.addView(holder.getView());
            }
        }

        for (int i = 0; i < childItems.size(); ++i) {
            CategoryItem item = childItems.get(i);
            View child = bottomFlow.getChildAt(i);
            if (null == item || null == child) {
                continue;
            }
            Object tag = child.getTag();
            if (null == tag || !(tag instanceof CategoryTextHolder)) {
                continue;
            }
            ((CategoryTextHolder)tag).setItem(item);
        }
    }

    /**
     * Does nothing when id already equals selectedId.
     */
    void selectParent(long id) {
        if (selectedId != id) {
            selectedId = id;

            // 选中SupCategory后要用对应的child来进行刷新(初始状态是0)
            if (rangeStart == selectedId) {
                // Coming back to the group named by setRange restores its requested child; any
                // other group gets 0, which lets refreshChildItems default to that group's last
                // child.
                selectedChildId = rangeEnd;
            } else {
                selectedChildId = 0;
            }

            // The top row redraws first; child holders pick up the new selectedChildId as
            // refreshChildItems rebinds them through setItem.
            refreshCheckedViews(topRow);

            refreshChildItems();
        }
    }

    /**
     * Only the bottom row needs redrawing, since the group is unchanged.
     */
    final void selectChild(long id) {
        if (selectedChildId != id) {
            selectedChildId = id;
            refreshCheckedViews(bottomFlow);
        }
    }

    private void refreshCheckedViews(ViewGroup parent) {
        if (null != parent) {
            for (int i = 0; i < parent.getChildCount(); ++i) {
                Object tag = parent.getChildAt(i).getTag();
                if (tag == null || !(tag instanceof CategoryItemHolder)) {
                    continue;
                }
                ((CategoryItemHolder)tag).refreshState();
            }
        }
    }

    /**
     * Built on first use from the context saved by createView.
     */
    private synchronized LayoutInflater getInflater() {
        if (null == inflater) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }
}
