/*
 * Turns a tap on a monthly chart into navigation to a filtered flow list. The tapped view's tag
 * supplies the year and month, and the tapped category narrows the filter unless it is 0. The
 * condition is packed with MessagePack into the argument bundle passed to the fragment navigator.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import org.msgpack.MessagePack;

class FlowItemClickListener implements OnChartItemClickListener {

    final TotalFlowFragment owner;

    FlowItemClickListener(TotalFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View root, long category) {
        // Nothing happens unless the tapped view carries a CategoryFlowMonth tag, like the one
        // MonthlyChartHolder.bind puts on the chart, and the owner sits inside a
        // FlowFilterFragment.
        if (root != null && root.getTag() != null && root.getTag() instanceof CategoryFlowMonth) {
            Fragment parentFragment = owner.getParentFragment();
            if (parentFragment != null && parentFragment instanceof FlowFilterFragment) {
                CategoryFlowMonth flow = (CategoryFlowMonth) root.getTag();
                FragmentNavigator navigator = owner.findListener();
                if (navigator != null) {
                    ActionTracker.trackActionWithValue(70, category);
                    Bundle args = new Bundle();

                    FilterCondition condition = new FilterCondition();
                    // Category 0 means all categories, so it becomes a null filter; any other
                    // value is narrowed to int.
                    condition.setFilters(flow.year, flow.month, null,
                            category == 0 ? null : (int) category);

                    MessagePack pack = MsgPack.create();
                    // If packing fails, the bundle lacks the filter bytes and navigation still
                    // goes ahead with the other arguments.
                    try {
                        byte[] bytes = pack.write(condition);
                        if (bytes != null) {
                            args.putByteArray("ekFilterInfo",
                                    bytes);
                        }
                    } catch (Throwable e) {
                    }
                    args.putInt("ekFromShowTab", 1);
                    args.putBoolean("ekIsFilterFromStatistical", true);
                    navigator.navigate(args);
                }

            }

        }

    }

}
