/*
 * Feeds a list view from one flat list built out of two separately set sources, rewards and
 * positions. Each setter stores its list and rebuilds the combined list, so the other source keeps
 * its last value. getView reuses a PositionRowHolder stored as each row's tag and binds the row by
 * index.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.UnWithdrawedFinanceReward;

import java.util.ArrayList;
import java.util.List;

public class AccountPositionAdapter extends BaseAdapter {

    private List<IPosition> positions;

    private List<UnWithdrawedFinanceReward> rewards;

    /**
     * The combined list read by getCount and getItem. It is created once, then cleared and
     * refilled by every setter call rather than replaced.
     */
    private final List<Object> items;

    final LanrovanAccountDetailActivity activity;

    public AccountPositionAdapter( LanrovanAccountDetailActivity activity )
    {
        super();
        this.items = new ArrayList<Object>();
        this.activity = activity;
    }

    public void setPositions( List<IPosition> positions )
    {
        this.positions = positions;
        this.rebuildItems();
    }

    public void setRewards( List<UnWithdrawedFinanceReward> rewards )
    {
        this.rewards = rewards;
        this.rebuildItems();
    }

    // Rewards are listed before positions.
    private void rebuildItems()
    {
        // A null source is skipped, so setting it to null just drops its entries. For example, 2
        // rewards and 3 positions give 5 items, with the rewards at indexes 0 and 1.
        this.items.clear();
        if( this.rewards != null )
        {
            this.items.addAll(this.rewards);
        }

        if( this.positions != null )
        {
            this.items.addAll(this.positions);
        }
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Lookup goes through CollectionUtils.getSafely rather than List.get.
        return CollectionUtils.getSafely(this.items, position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a new row inflates its layout and creates a holder. A recycled convertView already
        // carries the holder as its tag, and the cast below depends on that.
        if(convertView == null)
        {
            PositionRowHolder holder = new PositionRowHolder(this.activity);
            convertView = holder.createView(this.activity.getLayoutInflater(), parent);
            convertView.setTag(holder);
        }

        ((PositionRowHolder)convertView.getTag()).bind(this.getItem(position), position);
        return convertView;
    }
}
