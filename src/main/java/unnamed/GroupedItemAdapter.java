/*
 * Backs an expandable list in which each group is a month item and its children are that month's
 * transaction records. setItems replaces the list and refreshes the view. Group and child lookups
 * all go through getGroupItem and getChildItem, which return null for a missing group. The header
 * layout is chosen from the month-item class given to the constructor, while every child row uses
 * one record holder, including a single placeholder row for a month without records.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public class GroupedItemAdapter<T extends MonthItem> extends BaseExpandableListAdapter {
  /**
   * Class of the month items; getGroupView compares it against four known classes to pick a header
   * binder.
   */
  private final Class<T> childType;
  private LayoutInflater inflater;
  private ViewGroup parent;
  /**
   * Passed to every bound record row.
   */
  private final boolean editable;

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return getChildItem(groupPosition, childPosition);
  }

  @Override
  public Object getGroup(int groupPosition) {
    return getGroupItem(groupPosition);
  }

  public GroupedItemAdapter(Context context, ViewGroup root, Class<T> childType, boolean editable) {
    this.childType = CollectionUtils.requireNonNull(childType);
    this.parent = CollectionUtils.requireNonNull(root);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.editable = editable;
  }

  /**
   * Null until setItems is called; getGroupCount then reports 0.
   */
  private List<T> items;

  /**
   * Finds records whose accountId equals the entity's record id and lets each one update its
   * category from the entity; rows change in place and this method does not call
   * notifyDataSetChanged.
   */
  public void applyUpdate(FlowDetailEntity tranRecordEntity) {
    if (tranRecordEntity == null || tranRecordEntity.getRecordId() == null) return;
    long recordId = tranRecordEntity.getRecordId();
    int groupCount = this.getGroupCount();
    for (int i = 0; i < groupCount; i++) {
      int childrenCount = this.getChildrenCount(i);
      for (int j = 0; j < childrenCount; j++) {
        TransactionRecord record = this.getChildItem(i, j);
        if (record != null && record.accountId == recordId) {
          record.updateCategoryId(tranRecordEntity);
          // The break ends only the current group's scan; later groups are still searched.
          break;
        }
      }
    }
  }

  public void setItems(List<T> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public List<T> getItems() {
    return this.items;
  }

  @Override
  public int getGroupCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    int n = 0;
    T monthItem = getGroupItem(groupPosition);
    if (monthItem != null) {
      // An empty or null record list still yields one child so the group can show a status row: 0
      // records gives 1, 3 records give 3, and a missing group gives 0.
      n = monthItem.records == null ? 0 : monthItem.records.size();
      if (n == 0) n = 1;
    }

    return n;
  }

  public T getGroupItem(int groupPosition) {
    return CollectionUtils.get(items, groupPosition);
  }

  public TransactionRecord getChildItem(int groupPosition, int childPosition) {
    T monthItem = getGroupItem(groupPosition);
    return monthItem == null ? null : CollectionUtils.get(monthItem.records, childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids carry no meaning here: every group and child reports 0, which matches hasStableIds
    // returning false.
    return 0;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  // header view
  @SuppressWarnings("unchecked")
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    ItemBinder itemBinder;
    // A binder is created only for a fresh view and kept as its tag, so recycled views reuse it;
    // an unsupported month class fails with AssertionError the first time a header is inflated.
    if (convertView == null) {
      if (TotalFlowMonth.class.equals(childType)) {
        itemBinder = new TroughItemBinder();
      } else if (CreditCardMonthItem.class.equals(childType)) {
        itemBinder = new CardItemBinder();
      } else if (DebtCardMonthItem.class.equals(childType)) {
        itemBinder = new MonthlyChartBinder();
      } else if (VirtualCardMonthItem.class.equals(childType)) {
        itemBinder = new SummaryItemBinder();
      } else {
        throw new AssertionError("不支持的类型显示");
      }
      convertView = itemBinder.createView(inflater, parent);
      convertView.setTag(itemBinder);
    } else {
      itemBinder = (ItemBinder) convertView.getTag();
    }

    itemBinder.bind(getGroupItem(groupPosition), isExpanded, groupPosition);
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
      ViewGroup parent) {
    RecordItemHolder holder;
    // Child rows follow the same pattern: the holder is created once per fresh view and then read
    // back from the tag.
    if (convertView == null) {
      holder = new RecordItemHolder();
      convertView = holder.createView(inflater, parent);
      convertView.setTag(holder);
    } else {
      holder = (RecordItemHolder) convertView.getTag();
    }

    TransactionRecord record = getChildItem(groupPosition, childPosition);
    // A null record, as for the single placeholder child of an empty month, shows the month's mode
    // instead; the mode is null when the group itself is missing.
    if (record == null) {
      T monthItem = getGroupItem(groupPosition);
      holder.applyStatus(monthItem != null ? monthItem.getMode() : null);
    } else {
      // The holder also gets the record just above this one in the same group, at childPosition -
      // 1.
      holder.bindRecord(record, editable, getChildItem(groupPosition, childPosition - 1));
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

}
