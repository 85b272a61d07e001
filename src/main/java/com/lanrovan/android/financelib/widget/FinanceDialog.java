/*
 * Confirm-style dialog built on the support DialogFragment, with a title, a body text and up to
 * two buttons. Builder stores the texts in the arguments Bundle and sets the click listeners
 * directly on the instance. onCreate reads the texts back, and onViewCreated reveals only the
 * parts whose text is non-empty. A button click runs its listener, if any, and then dismisses the
 * dialog. showIfNotShowing guards against showing twice: it sets showPending when it queues a
 * show, and onStart clears the flag once the dialog actually starts. Only the texts travel in the
 * arguments. A framework-recreated instance therefore shows the same texts, but its buttons only
 * dismiss.
 */
package com.lanrovan.android.financelib.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.lanrovan.android.financelib.R;

public class FinanceDialog extends DialogFragment implements DialogInterface, View.OnClickListener {
    private CharSequence title;
    private CharSequence content;
    private CharSequence negativeText;
    private CharSequence positiveText;
    /**
     * Gravity applied to the body text; read with default 0 when the key is absent.
     */
    private int contentGravity;
    private TextView titleView;
    private TextView contentView;
    private Button negativeButton;
    private Button positiveButton;
    private View buttonLayout;
    private Space space;
    /**
     * Held only in memory, not in the arguments Bundle, so they are lost if the fragment is
     * recreated from its arguments.
     */
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;
    /**
     * True from the moment showIfNotShowing queues a show until onStart runs, covering the gap in
     * which getDialog() may not exist yet.
     */
    private boolean showPending;
    public void setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }
    public void setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.lib_finance_dialog);
        // Without arguments, for example when constructed without the Builder, every text stays
        // null and no part is made visible.
        if (getArguments() != null) {
            title = getArguments().getCharSequence("title");
            content = getArguments().getCharSequence("content");
            negativeText = getArguments().getCharSequence("negative");
            positiveText = getArguments().getCharSequence("positive");
            contentGravity = getArguments().getInt("contentGravity", 0);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_finance_dialog, container);
    }
    @Override
    public void onStart() {
        super.onStart();
        // The queued show has now taken effect, so later calls are guarded by isDialogShowing
        // instead.
        showPending = false;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        contentView = (TextView) view.findViewById(R.id.tvContent);
        buttonLayout = view.findViewById(R.id.buttonLayout);
        negativeButton = (Button) view.findViewById(R.id.btnCancel);
        positiveButton = (Button) view.findViewById(R.id.btnOk);
        space = (Space) view.findViewById(R.id.space);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // Each part is revealed only when its text is non-empty; otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setGravity(contentGravity);
            contentView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            // The button row is shown as soon as either button has text.
            buttonLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
        // The spacer separates the buttons and is needed only when both are visible.
        if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
            space.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        // The listener runs before dismissal, so it still sees the dialog;
        // dismissAllowingStateLoss lets a click dismiss even after the activity has saved its
        // state.
        if (v.getId() == R.id.btnCancel) {
            if (negativeListener != null) {
                negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btnOk) {
            if (positiveListener != null) {
                positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            dismissAllowingStateLoss();
        }
    }
    @Override
    public void cancel() {
        // Passes this fragment as the DialogInterface to the onCancel hook; nothing here dismisses
        // the dialog.
        onCancel(this);
    }
    public void showIfNotShowing(FragmentActivity activity, String tag) {
        // Does nothing for a missing or finishing activity, or when this instance's dialog is
        // already on screen or about to be shown.
        if (activity != null && !activity.isFinishing() && !showPending && !isDialogShowing()) {
            showPending = true;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // An older fragment registered under the same tag is removed in the same transaction
            // that adds this one, so only one fragment with that tag remains.
            Fragment mFragment = fragmentManager.findFragmentByTag(tag);
            if (mFragment != null) {
                transaction.remove(mFragment);
            }
            // show(transaction, tag) adds this fragment and commits the transaction, so
            // showPending stays true until onStart.
            show(transaction, tag);
        }
    }
    protected boolean isDialogShowing() {
        // Before the dialog exists, or after it is gone, this counts as not showing.
        return getDialog() != null ? getDialog().isShowing() : false;
    }
    /**
     * Collects texts and listeners; build() packs the texts under the same keys that onCreate
     * reads and sets the listeners on the new instance.
     */
    public final static class Builder {
        private CharSequence title;
        private CharSequence content;
        private CharSequence negativeText;
        private CharSequence positiveText;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        private int contentGravity;
        public FinanceDialog build() {
            FinanceDialog financeDialog = new FinanceDialog();
            financeDialog.setNegativeListener(negativeListener);
            financeDialog.setPositiveListener(positiveListener);
            Bundle bundle = new Bundle();
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("content", content);
            bundle.putCharSequence("negative", negativeText);
            bundle.putCharSequence("positive", positiveText);
            bundle.putInt("contentGravity", contentGravity);
            financeDialog.setArguments(bundle);
            return financeDialog;
        }
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }
        public Builder setNegative(CharSequence negative, DialogInterface.OnClickListener listener) {
            this.negativeText = negative;
            this.negativeListener = listener;
            return this;
        }
        public Builder setPositive(CharSequence positive, DialogInterface.OnClickListener listener) {
            this.positiveText = positive;
            this.positiveListener = listener;
            return this;
        }
    }
}
