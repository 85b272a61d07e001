/*
 * Full-screen help dialog listing question groups whose answers expand beneath them, with a footer
 * row and a corner button that open the feedback screen. loadItems builds groupTitles and
 * groupItems from string-array resources before the adapter is created from this dialog. Tapping
 * an answer checks its text: one phrase shows the gesture-password setup dialog when no pattern is
 * stored, another opens feedback. Expanding a group collapses every other group.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.FeedBackActivity_;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog
        extends BaseFullDialog
        implements View.OnClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener {

    /**
     * Supplied by the caller and only shown here, never created.
     */
    private GesturePasswordSetupDialog passwordDialog;

    private Activity activity;
    private ExpandableListView listView;
    String[] groupTitles;
    /**
     * Index-aligned with groupTitles: groupItems.get(g)[c] is child c of group g.
     */
    List<String[]> groupItems;
    private ExpandableStringAdapter adapter;

    public FeedbackDialog(Context context, Activity activity, GesturePasswordSetupDialog passwordDialog) {
        super(context);

        this.passwordDialog = passwordDialog;
        this.activity = activity;
        this.listView = (ExpandableListView) this.findViewById(R.id.FeedbackDialog_list);

        loadItems();

        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupExpandListener(this);

        addFooter(this.listView);

        this.adapter = new ExpandableStringAdapter(this) ;
        this.listView.setAdapter(adapter);

        findViewById(R.id.FeedbackDialog_corner).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Base class handling runs first; only the corner view's id opens feedback here.
        super.onClick(view);

        if (view.getId() == R.id.FeedbackDialog_corner) {
            this.openFeedback();
        }
    }

    private void openFeedback() {
        this.getContext()
                .startActivity(DeviceInfo.createActivityIntent(
                        this.getContext(), FeedBackActivity_.class));

        // Must follow startActivity directly so the new screen enters with these animations.
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_main_out);
    }

    private void loadItems() {
        groupItems = new ArrayList<>();

        groupTitles = getContext()
                .getResources()
                .getStringArray(R.array.questions);
        // Each group index i picks its child array through getExplainArrayId(i), so the title
        // array and that mapping must cover the same range of indexes.
        for (int i = 0; i < groupTitles.length; i ++) {
            String[] contents = getContext().getResources().getStringArray(
                    BankDisplayUtils.getExplainArrayId(i));
            groupItems.add(contents);
        }
    }

    private void addFooter(ExpandableListView listView) {
        if (listView != null) {
            View footer = this.getLayoutInflater().inflate(R.layout.item_corner_label, null);
            TextView text = (TextView) footer.findViewById(R.id.CornerLabel_question);
            footer.findViewById(R.id.CornerLabel_icon).setVisibility(View.VISIBLE);

            text.setText(R.string.BankDialog_report_accounts_error);
            // Footer clicks also go through this dialog's onClick.
            footer.setOnClickListener(this);

            listView.addFooterView(footer);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_feedback_dialog;
    }


    @Override
    public boolean onChildClick(ExpandableListView listView, View view,
                                int groupPosition, int childPosition, long l) {

        // Matching below is by substring against localized strings, so one answer can trigger both
        // actions.
        String content = groupItems.get(groupPosition)[childPosition];
        if (!ValidationUtils.isEmpty(content)) {
            if (content.indexOf(getContext().getString(R.string.FAQDialog_need_password)) >= 0) {
                String password = AppGlobals.getComponent().getSyncManager().getString(11, null);
                // Key 11 holds the encoded gesture pattern; an absent or empty value means none is
                // set, and only then is the setup dialog offered.
                if (ValidationUtils.isEmpty(password)) {
                    this.passwordDialog.show();
                }
            }

            if (content.indexOf(getContext().getString(R.string.FAQDialog_suggest_callback)) >= 0) {
                this.openFeedback();
            }
        }

        // Returning false leaves the click unconsumed so the list's default handling still runs.
        return false;
    }

    @Override
    public void onGroupExpand(int i) {
        // Keeps at most one group open: expanding group 2 of four collapses groups 0, 1 and 3.
        for (int j = 0; j < adapter.getGroupCount(); j ++) {
            if (i != j) {
                listView.collapseGroup(j);
            }
        }
    }
}
