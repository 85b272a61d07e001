/*
 * Feeds an expandable list from FlowsFilterFragment's data. Each group is one entry of
 * owner.singleFlows, and its single child is the list stored in owner.groupedFlows under that
 * group's id. Group rows are drawn by FlowItemHolder with the expanded state, and the child row by
 * FlowGroupHolder, which gets the whole item list at once. No child is selectable and ids are not
 * stable, so the list tracks rows by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

/**
 * 分类筛选列表适配器，每个分组只有一个子项
 */
class ChoiceTreeAdapter extends BaseExpandableListAdapter {

    final FlowsFilterFragment owner;

    ChoiceTreeAdapter(FlowsFilterFragment owner) {
        this.owner = owner;
    }

    public CategoryItem getGroupItem(int groupPosition) {
        return CollectionUtils.get(owner.singleFlows, groupPosition);
    }

    public ArrayList<CategoryItem> getChildItems(int groupPosition, int childPosition) {
        CategoryItem groupItem = getGroupItem(groupPosition);
        // A missing group or a group without an id yields null, not an empty list. The map is
        // keyed by the id as a long, and childPosition is ignored since each group has one child.
        ArrayList<CategoryItem> items = (groupItem != null && groupItem.getId()
                != null) ? owner.groupedFlows.get(groupItem.getId().longValue()) : null;
        return items;
    }

    @Override
    public int getGroupCount() {
        // Read from the owner's list on every call, so the count follows that list as it changes.
        return owner.singleFlows.size();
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
        return getChildItems(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0; with hasStableIds false the list view does not rely
        // on these ids.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        FlowItemHolder holder = null;
        // A new row gets a fresh holder; a recycled row reuses the holder kept in its tag.
        if (convertView == null) {
            holder = new FlowItemHolder(owner);
            holder.createView(owner.getInflater(), parent);
            convertView = holder.getView();
        } else {
            holder = (FlowItemHolder) convertView.getTag();
        }
        holder.bindSummary(getGroupItem(groupPosition), isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        FlowGroupHolder holder = null;
        if (convertView == null) {
            holder = new FlowGroupHolder(owner);
            holder.createView(owner.getInflater(), parent);
            convertView = holder.getView();
        } else {
            holder = (FlowGroupHolder) convertView.getTag();
        }
        holder.bindFlows(getChildItems(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
