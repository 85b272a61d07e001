/*
 * Same dialog as FinanceDialog but built on the platform android.app.DialogFragment, for callers
 * that do not use the support library. The texts are passed through the arguments Bundle under
 * "title", "content", "negative", "positive" and "contentGravity" and read in onCreate. Visibility
 * of the title, body, buttons, button row and spacer follows from which of those texts are
 * non-empty. There is no builder and no duplicate-show guard here, so the caller sets the
 * arguments and listeners and shows the fragment itself.
 */
package com.lanrovan.android.financelib.widget;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.lanrovan.android.financelib.R;

public class FinanceDialogCompat extends DialogFragment implements DialogInterface, View.OnClickListener {

    private CharSequence title;
    private CharSequence content;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private int contentGravity;

    private TextView titleView;
    private TextView contentView;
    private Button negativeButton;
    private Button positiveButton;
    private View buttonLayout;
    private Space space;

    /**
     * Set through the setters only, so a fragment recreated by the framework from its arguments
     * has none and its buttons just dismiss.
     */
    private OnClickListener negativeListener;
    private OnClickListener positiveListener;

    public void setNegativeListener(OnClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveListener(OnClickListener listener) {
        positiveListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.lib_finance_dialog);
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_finance_dialog, container);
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
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // Gravity defaults to 0 when the argument is missing; the body is revealed only if its
        // text is non-empty.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setGravity(contentGravity);
            contentView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }

        // The spacer appears only when both buttons do, keeping a lone button unpadded.
        if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
            space.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button calls its listener first, if set, then dismisses while allowing state loss,
        // so a click after state saving does not throw.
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
        // Invokes the fragment's onCancel hook with itself as the interface; this alone does not
        // dismiss.
        onCancel(this);
    }

}
