/*
 * Extends RepayFragment with its view handling. It inflates fragment_repay_fuyou when the
 * superclass gives no view, binds the nine widget fields by id, and routes clicks, touch and focus
 * to the fragment's handlers through small listener classes. onCreate registers this instance on
 * its own notifier and onViewCreated fires it, so onViewChanged, and through it initViews, runs
 * each time a view is created.
 */
package unnamed;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepayFragmentViews extends RepayFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // registerOnViewChangedListener adds to the current notifier, so this instance's notifier
        // is installed before registering and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        contentView_ = super.onCreateView(inflater, container, bundle);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_repay_fuyou, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Later findViewById calls then return null; the widget fields keep their old references.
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
        // All nine fields are bound before initViews, which uses them directly; an id missing from
        // the layout leaves its field null.
        amountEdit = (EditText) hasViews.findViewById(R.id.et_repay_amount);
        cardTailEdit = (EditText) hasViews.findViewById(R.id.et_repay_card_tail_no);
        noteEdit = (EditText) hasViews.findViewById(R.id.et_repay_phone_tail);
        phoneEdit = (EditText) hasViews.findViewById(R.id.et_repay_phone);
        agreeCheck = (CheckBox) hasViews.findViewById(R.id.cb_repay_fuyou);
        keyboardView = (KeyboardView) hasViews.findViewById(R.id.keyboardview);
        cardNoEdit = (EditText) hasViews.findViewById(R.id.et_repay_card_no);
        totalText = (TextView) hasViews.findViewById(R.id.tv_repay_amount_tip);
        bankNameEdit = (EditText) hasViews.findViewById(R.id.et_repay_owner);

        View view = hasViews.findViewById(R.id.tv_repay_rule);
        if (view != null) {
            view.setOnClickListener(new RepayRuleClickListener(this));
        }

        view = hasViews.findViewById(R.id.btn_repay_fuyou);
        if (view != null) {
            view.setOnClickListener(new RepaySubmitClickListener(this));
        }

        // Touch and focus go to onCardNoTouch and onCardNoFocusChange, which feed the keyboard
        // helper.
        if (cardNoEdit != null) {
            cardNoEdit.setOnTouchListener(new CardNoTouchListener(this));
            cardNoEdit.setOnFocusChangeListener(new CardNoFocusListener(this));
        }

        // Called last so the fields and listeners are in place before it loads repayInfo and fills
        // the views.
        initViews();
    }

}
