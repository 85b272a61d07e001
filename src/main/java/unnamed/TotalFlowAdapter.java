/*
 * Shows a list of CategoryFlowMonth entries as an expandable list in which each month is a group
 * with one child. The group row shows the month title through SummaryTextHolder. The child row
 * shows the same month's chart through MonthlyChartHolder. Both are inflated with the owner's
 * inflater.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

class TotalFlowAdapter extends BaseExpandableListAdapter {

    final TotalFlowFragment owner;

    private List<CategoryFlowMonth> items;

    TotalFlowAdapter(TotalFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * Replacing the list notifies the view at once; a null list makes the adapter empty.
     */
    public void setItems(List<CategoryFlowMonth> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public CategoryFlowMonth getGroupItem(int groupPosition) {
        return CollectionUtils.get(items, groupPosition);
    }

    public CategoryFlowMonth getChildItem(int groupPosition, int childPosition) {
        // The child is the group's own month whatever childPosition is, so both rows of a group
        // describe the same entry.
        return CollectionUtils.get(items, groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false the list does not rely on them across
        // data changes.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        SummaryTextHolder holder = null;
        // The holder is stored as the new view's tag, so a recycled view can be rebound without
        // inflating again.
        if (convertView == null) {
            holder = new SummaryTextHolder(owner);
            convertView = holder.createView(owner.inflater, parent);
            convertView.setTag(holder);
        } else {
            holder = (SummaryTextHolder) convertView.getTag();
        }
        holder.bind(getGroupItem(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        MonthlyChartHolder holder = null;
        if (convertView == null) {
            holder = new MonthlyChartHolder(owner);
            convertView = holder.createView(owner.inflater, parent);
            convertView.setTag(holder);
        } else {
            holder = (MonthlyChartHolder) convertView.getTag();
        }
        holder.bind(getChildItem(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
