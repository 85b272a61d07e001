/*
 * View holder for a child row of the filter list. createView inflates the row and tags it with the
 * holder so it can be found again from the view. bindFlows stores the categories and lets the
 * owning fragment fill the row's flow container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.moneymgr.ui.view.LumpSumFlowLayout;

import java.util.List;

class FlowGroupHolder {

    private View itemView;
    private LumpSumFlowLayout flowLayout;

    private List<CategoryItem> flows;

    final FlowsFilterFragment owner;

    FlowGroupHolder(FlowsFilterFragment owner)
    {
        this.owner = owner;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        itemView = inflater.inflate(R.layout.lay_exlist_item_flow_filter_child, null);

        flowLayout = (LumpSumFlowLayout) itemView.findViewById(R.id.llyt_flow_container);

        itemView.setTag(this);

        return itemView;
    }

    public void bindFlows(List<CategoryItem> flows) {
        this.flows = flows;

        owner.bindFlowViews(flowLayout, this.flows);
    }

    public View getView() {
        return itemView;
    }
}
