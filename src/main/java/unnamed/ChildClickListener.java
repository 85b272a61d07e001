package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity;
import com.jalvotra.moneymgr.app.act.FlowDetailActivity_;

import org.msgpack.MessagePack;

/**
 * Opens the flow detail screen for a tapped flow of the account detail list. The flow goes to
 * the detail screen as MessagePack bytes under "detailData".
 */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final AccountDetailActivity activity;

    public ChildClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        GroupedItemAdapter adapter = AccountDetailActivity.getAdapter(activity);
        if (adapter == null) {
            return false;
        }
        TransactionRecord record = adapter.getChildItem(groupPosition, childPosition);
        if (record == null) {
            return false;
        }
        Intent intent = DeviceInfo.createActivityIntent(activity, FlowDetailActivity_.class);
        try {
            byte[] data = new MessagePack().write(record);
            if (data != null) {
                intent.putExtra("detailData", data);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
            }
        } catch (Throwable e) {
            // The flow can't be serialized, so no screen opens.
            Logger.error("ChildClickListener", "can't pack the flow", e);
        }
        return true;
    }
}
