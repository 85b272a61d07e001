package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jalvotra.moneymgr.vo.FlowArticlebloodUIData;
import com.jalvotra.moneymgr.vo.FlowIndex;
import com.jalvotra.moneymgr.vo.FlowUIData;

import java.util.List;

/**
 * The newer flows list: one group per month (its money in and out as troughs, drawn by the
 * flows tab's TroughItemBinder) with the month's flows as children (RecordItemHolder rows). A month
 * without loaded flows shows one status row.
 */
public class ExpandableGroupAdapter<T extends FlowUIData> extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final Class<T> groupType;
    private final boolean editable;
    private List<T> items;

    public ExpandableGroupAdapter(Context context, ViewGroup root, Class<T> groupType, boolean editable) {
        this.inflater = LayoutInflater.from(context);
        this.groupType = groupType;
        this.editable = editable;
    }

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Takes a flow's new category (after the user edited it) into the row that shows it. */
    public void setData(FlowDetailEntity changed) {
        if (changed == null || changed.getRecordId() == null) {
            return;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            List<FlowIndex> flows = getGroup(i).childIndexes;
            for (int j = 0; flows != null && j < flows.size(); j++) {
                if (flows.get(j) != null && flows.get(j).id == changed.getRecordId()) {
                    flows.get(j).updateForm(changed);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FlowIndex> flows = getGroup(groupPosition).childIndexes;
        return flows == null || flows.isEmpty() ? 1 : flows.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public FlowIndex getChild(int groupPosition, int childPosition) {
        return CollectionUtils.get(getGroup(groupPosition).childIndexes, childPosition);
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (!FlowArticlebloodUIData.class.equals(groupType)) {
            throw new AssertionError("不支持的类型显示");
        }
        TroughItemBinder binder;
        if (convertView == null) {
            binder = new TroughItemBinder();
            convertView = binder.createView(inflater, parent);
            convertView.setTag(binder);
        } else {
            binder = (TroughItemBinder) convertView.getTag();
        }
        FlowArticlebloodUIData data = (FlowArticlebloodUIData) getGroup(groupPosition);
        TotalFlowMonth month = new TotalFlowMonth();
        month.year = data.year;
        month.month = data.month;
        month.inflowTotal = data.inMoney;
        month.outflowTotal = data.outMoney;
        month.inflowRatio = data.inPercent;
        month.outflowRatio = data.outPercent;
        month.balance = data.balance;
        binder.bind(month, isExpanded, groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        RecordItemHolder holder;
        if (convertView == null) {
            holder = new RecordItemHolder();
            convertView = holder.createView(inflater, parent);
            convertView.setTag(holder);
        } else {
            holder = (RecordItemHolder) convertView.getTag();
        }
        FlowIndex flow = getChild(groupPosition, childPosition);
        if (flow == null) {
            holder.applyStatus(getGroup(groupPosition).getState() == FlowUIData.ChildState.Checking
                    ? DisplayMode.Checking : DisplayMode.Normal);
        } else {
            holder.bindRecord(record(flow), editable, record(getChild(groupPosition, childPosition - 1)));
        }
        return convertView;
    }

    /** The row holder's record: the same columns (flow id, trade date, amount, category, bill). */
    private static TransactionRecord record(FlowIndex f) {
        return f == null ? null : new TransactionRecord(f.id, f.tradeDate, f.computeAmount, f.categoryId, f.billId,
                f.relationGroup == null ? null : f.relationGroup.relationId);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
