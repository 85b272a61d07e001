/*
 * Builds and fills one swipeable transfer row for a FlowEntry: icon, description, name and an
 * action button whose text depends on the entry's id. The action and remove views carry the entry
 * as their tag and share the owner's actionClickListener, which reads it back on tap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

class BrokerRowHolder {

    final AccountListFragment owner;

    private TextView subtitleView;
    private View removeView;
    private View clearAllView;
    private View rootView;


    private TextView titleView;
    private ImageView iconView;
    private TextView actionView;

    private SwipeLayout swipeLayout;

    BrokerRowHolder(AccountListFragment owner) {
        this.owner = owner;
    }

    public View createView(LayoutInflater layoutInflater) {
        rootView = layoutInflater.inflate(R.layout.item_tips, null);

        iconView = (ImageView) rootView.findViewById(R.id.icon);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subtitleView = (TextView) rootView.findViewById(R.id.name);
        removeView = rootView.findViewById(R.id.remove);
        clearAllView = rootView.findViewById(R.id.clear_all);
        actionView = (TextView) rootView.findViewById(R.id.action);

        swipeLayout = (SwipeLayout) rootView.findViewById(R.id.row_container);

        removeView.setOnClickListener(owner.actionClickListener);
        clearAllView.setOnClickListener(owner.actionClickListener);
        actionView.setOnClickListener(owner.actionClickListener);

        // Swiping from the right edge pulls out the hidden views.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        return rootView;
    }

    public void bind(FlowEntry flowEntry, int position) {
        if (flowEntry == null) {
            return;
        }
        iconView.setImageResource(flowEntry.getCode());
        titleView.setText(flowEntry.getDescription());
        subtitleView.setText(flowEntry.getName());

        // Ids outside 1 to 4 leave the action text a reused row already had.
        switch (flowEntry.getId()) {
            case 1:
                actionView.setText(R.string.pending_update_broker);
                break;
            case 2:
                actionView.setText(R.string.pending_refresh_broker);
                break;
            case 3:
                actionView.setText(R.string.pending_login_nbk);
                break;
            case 4:
                actionView.setText(R.string.pending_import_nbk);
                break;
            default:
                break;
        }

        // Both tags are set on every bind, so a reused row acts on its current entry.
        actionView.setTag(flowEntry);
        removeView.setTag(flowEntry);

        // Clear-all shows only on the last row of a run of transfers, where the next adapter item
        // is not a FlowEntry.
        Object nextObject = owner.accountAdapter == null ? null : owner.accountAdapter.getItem(position + 1);
        if (nextObject == null || !(nextObject instanceof FlowEntry)) {
            ViewUtils.setVisible(clearAllView);
        } else {
            ViewUtils.setGone(clearAllView);
        }

    }
}
