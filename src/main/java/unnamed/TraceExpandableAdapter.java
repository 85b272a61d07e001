/*
 * Expandable-list adapter for login traces grouped by integer key. setTraces stores the
 * key-to-records array, snapshots its keys sorted by TraceKeyComparator with the largest first,
 * and notifies the list. Group rows show the key through TraceGroupViewHolder and child rows show
 * one AccountRecord through TraceItemViewHolder, with each recycled view carrying its holder in
 * its tag. Lookups by position go through getGroupKey and getChildTrace, which give null or zero
 * counts instead of failing when there is no data.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jalvotra.moneymgr.app.act.NbkLoginTrackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TraceExpandableAdapter extends BaseExpandableListAdapter {
  final NbkLoginTrackActivity activity;

  /**
   * The array is held by reference from setTraces, while groupKeys is only rebuilt on the next
   * setTraces call.
   */
  private SparseArray<List<AccountRecord>> traces;

  private final List<Integer> groupKeys = new ArrayList<>();

  /**
   * Orders keys in descending order, so 1107 comes before 1105.
   */
  private Comparator<Integer> keyComparator = new TraceKeyComparator(this);

  private TraceExpandableAdapter(NbkLoginTrackActivity activity) {
    super();
    this.activity = activity;
  }

  public TraceExpandableAdapter(NbkLoginTrackActivity activity, LoginTrackAccessTag tag) {
    this(activity);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return getChildTrace(groupPosition, childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Ids are always 0 and hasStableIds is false, so the list cannot use ids to track rows.
    return 0;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                           ViewGroup parent) {
    TraceGroupViewHolder holder = null;
    // A new holder is created only when no view is recycled; a recycled view already carries its
    // holder in its tag.
    if (convertView == null) {
      holder = new TraceGroupViewHolder(activity);
      convertView = holder.createView(NbkLoginTrackActivity.accessInflater(activity), parent);
      convertView.setTag(holder);
    } else {
      holder = (TraceGroupViewHolder) convertView.getTag();
    }

    holder.bindTitle(getGroupKey(groupPosition));

    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {
    TraceItemViewHolder holder = null;
    if (convertView == null) {
      holder = new TraceItemViewHolder(activity);
      convertView = holder.createView(NbkLoginTrackActivity.accessInflater(activity), parent);
      convertView.setTag(holder);
    } else {
      holder = (TraceItemViewHolder) convertView.getTag();
    }

    TraceItemViewHolder.applyTrace(holder, getChildTrace(groupPosition, childPosition), isLastChild);

    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  @Override
  public int getGroupCount() {
    return groupKeys.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    Integer groupKey = getGroupKey(groupPosition);
    // A position with no key, or a null data set, has zero children.
    if (groupKey == null || traces == null) {
      return 0;
    }
    List<AccountRecord> list = traces.get(groupKey);
    return list == null ? 0 : list.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return getGroupKey(groupPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  public Integer getGroupKey(int group) {
    return CollectionUtils.getItem(groupKeys, group);
  }

  public AccountRecord getChildTrace(int group, int child) {
    Integer groupKey = getGroupKey(group);
    // Returns null when the group has no key or no data is set; otherwise it looks up the group's
    // record list by key.
    return groupKey == null || traces == null ? null :
        CollectionUtils.getItem(traces.get(groupKey), child);
  }

  /**
   * 设置登录记录数据，按分组键排序后通知刷新
   */
  public void setTraces(SparseArray<List<AccountRecord>> traces) {
    // Keys are cleared first, so null or empty input leaves zero groups.
    this.groupKeys.clear();
    this.traces = traces;
    if (this.traces != null && this.traces.size() > 0) {
      for (int i = 0, size = traces.size(); i < size; i++) {
        this.groupKeys.add(traces.keyAt(i));
      }
      // For example, keys 1105, 1107 and 1106 become 1107, 1106, 1105.
      Collections.sort(this.groupKeys, keyComparator);
    }
    // Runs on every call, including null input, so the list always redraws.
    notifyDataSetChanged();
  }


}
