/*
 * Supplies the two-level problem list of a FeedbackDialog to an ExpandableListView. Group titles
 * come from its groupTitles array, and each group's children come from the String[] stored at the
 * same index in groupItems. Both are read from the dialog on every call, so they must stay in
 * step: groupItems needs an entry for every title.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

class ExpandableStringAdapter extends BaseExpandableListAdapter {

    final FeedbackDialog source;

    ExpandableStringAdapter(FeedbackDialog inFeedbackDialog) {
        source = inFeedbackDialog;
    }

    @Override
    public Object getChild(int inGroupPosition, int inChildPosition) {
        return childName(inGroupPosition, inChildPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child id and group id is 0. This holds together only because hasStableIds returns
        // false, so the list never tracks rows by id.
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group entry is cast to String[]; for example, a group holding {"a","b","c"} reports
        // 3 children.
        return ((String[]) source.groupItems.get(groupPosition)).length;
    }

    public String groupName(int inGroupPosition) {
        return source.groupTitles[inGroupPosition];
    }

    public String childName(int inGroupPosition, int inChildPosition) {
        return ((String[]) source.groupItems.get(inGroupPosition))[inChildPosition];
    }

    @Override
    public Object getGroup(int inGroupPosition) {
        return groupName(inGroupPosition);
    }

    @Override
    public int getGroupCount() {
        return source.groupTitles.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getChildView(int inGroupPosition, int inChildPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Recycled rows already carry their FooterHolder in the tag, so a holder is built only for
        // a fresh row, and every row is then rebound with the current child text.
        if (convertView == null) {
            FooterHolder holder = new FooterHolder(source);
            convertView = holder.createView(source.getLayoutInflater(), parent);
            convertView.setTag(holder);
        }
        ((FooterHolder) convertView.getTag()).setText(childName(inGroupPosition, inChildPosition));
        return convertView;
    }

    @Override
    public View getGroupView(int inGroupPosition, boolean inIsExpanded, View inConvertView,
                             ViewGroup inParent) {
        // Group rows keep a ProblemGroupViewHolder in the tag; bind also receives the expanded state and
        // position.
        if (inConvertView == null) {
            ProblemGroupViewHolder holder2 = new ProblemGroupViewHolder(source);
            inConvertView = holder2.createView(source.getLayoutInflater(), inParent);
            inConvertView.setTag(holder2);
        }
        ((ProblemGroupViewHolder) inConvertView.getTag()).bind(groupName(inGroupPosition), inIsExpanded, inGroupPosition);
        return inConvertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int inGroupPosition, int inChildPosition) {
        // Every child reports itself selectable, so child clicks are delivered to the list's
        // listener.
        return true;
    }
}
