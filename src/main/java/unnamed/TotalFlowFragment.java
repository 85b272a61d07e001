/*
 * Shows monthly category totals as an expandable list of charts, where tapping a chart opens a
 * filtered flow list. While visible, the fragment listens on the event bus and requests a refresh.
 * Each TotalFlowEntry event rebuilds the adapter's months and switches between the list, an empty
 * view, and a result view. The result view has an underlined add button that starts
 * SelectImpAccountActivity_.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.lanrovan.csw.protocols.results.TotalFlowResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 账户统计
 */
@EFragment(R.layout.fragment_flow_list)
public class TotalFlowFragment extends ListenerFragment {

    @ViewById(R.id.fragment_flow)
    ExpandableListView flowList;

    @ViewById(R.id.fragment_no_data)
    View emptyView;

    @ViewById(R.id.fragment_no_data_view)
    View resultView;
    @ViewById(R.id.fragment_result)
    TextView addButton;

    /**
     * Filled in initViews and used by TotalFlowAdapter to inflate its rows, so no row can be built
     * before then.
     */
    LayoutInflater inflater;

    /**
     * True only between initViews and onDestroyView; events arriving outside that span are
     * dropped.
     */
    private boolean ready = false;

    private TotalFlowAdapter adapter;

    /**
     * Last result applied; it is compared by reference, so re-delivery of the same object does not
     * rebuild the list.
     */
    private TotalFlowResult result;

    /**
     * Created with the fragment and passed to every chart by MonthlyChartHolder.createView.
     */
    OnChartItemClickListener itemClickListener = new FlowItemClickListener(this);

    @Click(R.id.fragment_result)
    void onImportClick() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = DeviceInfo.createActivityIntent(activity, SelectImpAccountActivity_.class);
            intent.putExtra("ekGoLastActivitys", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
        }
    }

    @AfterViews
    void initViews() {
        ViewUtils.setVisible(emptyView);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new TotalFlowAdapter(this);
        flowList.setAdapter(adapter);
        ViewUtils.setGone(resultView);
        ViewUtils.setGone(flowList);
        ViewUtils.setVisible(emptyView);
        ready = true;
    }

    @Override
    public void onDestroyView() {
        // Clearing these makes late events do nothing: ready gates the event handler and a null
        // adapter gates updateFlowResult.
        adapter = null;
        result = null;
        ready = false;
        super.onDestroyView();
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // The fragment listens on the bus only while visible, paired with the unregister in
        // onBecomeHidden.
        AppGlobals.getEventBus().register(this);
        AppGlobals.getNetworkModule().getRewardRequest().refreshTotalFlow();
    }

    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();
        AppGlobals.getEventBus().unregister(this);
    }

    /**
     * Events are ignored unless the fragment is visible and its views are ready; after updating,
     * the entry's key is shown as a toast.
     */
    public void onEventMainThread(TotalFlowEntry event) {
        if (event != null && isVisibleToUser() && ready) {
            updateFlowResult(event);
            AppGlobals.showToast(event.key);
        }
    }

    private void updateFlowResult(TotalFlowEntry entry) {
        if (adapter != null && flowList != null) {
            TotalFlowResult newResult = entry == null ? null : entry.result;
            // Rebuilds when no result is held yet or when a different result object arrives.
            if (result == null || result != newResult) {
                result = newResult;
                adapter.setItems(CategoryFlowMonth.fromResult(result));
                // An empty month list shows the result view with the underlined add button when an
                // entry came in, or the plain empty view when the entry is null.
                if (adapter.isEmpty()) {

                    if (entry != null) {
                        ViewUtils.setGone(emptyView);
                        ViewUtils.setGone(flowList);
                        ViewUtils.setVisible(resultView);

                        ViewUtils.underline(addButton);
                    } else {

                        ViewUtils.setGone(resultView);
                        ViewUtils.setGone(flowList);
                        ViewUtils.setVisible(emptyView);
                    }
                } else {
                    ViewUtils.setGone(resultView);

                    ViewUtils.setGone(emptyView);
                    ViewUtils.setVisible(flowList);
                    // Every group is expanded, so each month's chart shows without tapping its
                    // title.
                    int size = adapter.getGroupCount();
                    for (int i = 0; i < size; i++) {
                        flowList.expandGroup(i);
                    }
                }
            }
        }

    }
}
