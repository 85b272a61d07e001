/*
 * Inflates one list row for a problem group, keeps references to its child views, and later fills
 * those views for a given item. createView must run before bind, because bind writes through the
 * title, hint and icon references that createView stores.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ProblemGroupViewHolder implements ViewCreator {
    final FeedbackDialog owner;
    private Context context;
    private View footerView;
    private View hintView;
    private ImageView iconView;
    private View rootView;
    private TextView titleView;

    ProblemGroupViewHolder(FeedbackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        this.context = parent.getContext();
        // Inflated with no parent, so the row is not attached here and the caller's container adds
        // it.
        this.rootView = inflater.inflate(R.layout.lay_list_item_problem_group, null);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.icon);
        this.hintView = this.rootView.findViewById(R.id.hint);
        this.footerView = this.rootView.findViewById(R.id.footer);
        return this.rootView;
    }

    public void bind(String title, boolean chosen, int lineType) {
        this.titleView.setText(title);
        // Only lineType 0 hides the hint, and any other value shows it.
        if (lineType == 0) {
            ViewUtils.setGone(this.hintView);
        } else {
            ViewUtils.setVisible(this.hintView);
        }
        // Icon background reflects whether the item is selected
        if (chosen) {
            this.iconView.setBackgroundResource(R.drawable.safe_arrow_up);
        } else {
            this.iconView.setBackgroundResource(R.drawable.safe_arrow_down);
        }
    }
}
