/*
 * Extends RepayDetailFragment to supply its view hierarchy, inflating fragment_repay_fuyou_details
 * when the superclass returns no view. Once the view exists it binds the widget fields by id,
 * attaches click listeners and calls afterViews. The binding runs through OnViewChangedNotifier:
 * onCreate registers this instance as a listener, and onViewCreated notifies it, so onViewChanged
 * runs each time a view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepayDetailFragmentViews extends RepayDetailFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier must be installed before registerViewListener runs; the previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the held content view, so lookups return null before onCreateView and
        // after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        contentView_ = super.onCreateView(inflater, container, bundle);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.fragment_repay_fuyou_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, because findViewById then returns
        // null.
        amountEdit = (EditText) hasViews.findViewById(R.id.et_repay_amount);
        cardNoText = (TextView) hasViews.findViewById(R.id.tv_card_no);
        bankNameText = (TextView) hasViews.findViewById(R.id.tv_bank_name);
        cardIcon = (ImageView) hasViews.findViewById(R.id.iv_bank_icon);
        noticeText = (TextView) hasViews.findViewById(R.id.tv_repay_notice);
        totalText = (TextView) hasViews.findViewById(R.id.tv_repay_amount_tip);

        View view = hasViews.findViewById(R.id.btn_repay_fuyou);
        // Listeners are attached only when the view exists, so a layout without the button or
        // picker row is tolerated.
        if (view != null) {
            view.setOnClickListener(new RepayDetailButtonListener(this));
        }

        View pickerView = hasViews.findViewById(R.id.rl_fuyou_select_credit_card);
        if (pickerView != null) {
            pickerView.setOnClickListener(new RepayDetailActionListener(this));
        }

        // Runs last so afterViews sees every field bound above.
        afterViews();
    }

}
