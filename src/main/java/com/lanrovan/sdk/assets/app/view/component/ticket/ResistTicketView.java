/*
 * Lays out one "resist" discount row with a single amount field and a delete button. setDetail
 * shows the object's amount formatted to two decimals. getDetail parses the text back into the
 * same object, or into a new RESIST-type object when none was given. Taps on the amount row go to
 * a host listener, and the delete button passes this view to the delete listener.
 */
package com.lanrovan.sdk.assets.app.view.component.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.vo.PlatformDiscountVO;

import unnamed.AmountFormatter;
import unnamed.DeletableTicket;
import unnamed.OnDeleteClickListener;
import unnamed.PlatformDiscountType;
import unnamed.TextParser;
import unnamed.TicketDetailProvider;

public class ResistTicketView extends LinearLayout implements View.OnClickListener, TicketDetailProvider, DeletableTicket {
    private TextView amountText;
    private View amountLayout;
    private OnDeleteClickListener deleteListener;
    private PlatformDiscountVO detail;

    public ResistTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResistTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ResistTicketView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The argument must not be null; getDetail later overwrites its amount in place.
     */
    public void setDetail(PlatformDiscountVO platformDiscountVO) {
        detail = platformDiscountVO;
        amountText.setText(AmountFormatter.format(detail.amount, 2));
    }

    @Override
    public PlatformDiscountVO getDetail() {
        // The object is created lazily and only once, so repeated calls return the same instance.
        if (detail == null) {
            detail = PlatformDiscountVO.createVO(PlatformDiscountType.RESIST);
        }
        detail.amount = TextParser.parseNumber(amountText.getText().toString());
        return detail;
    }

    /**
     * Called from each constructor so that the fields are set before any public method runs.
     */
    private void initView(Context context) {
        inflate(context, R.layout.as_add_resist_ticket_view, this);
        amountLayout = findViewById(R.id.llResistAmount);
        amountText = (TextView) findViewById(R.id.etResistAmount);
        findViewById(R.id.tvDeleteBtn).setOnClickListener(this);
    }

    public void setOnClickResistAmountListener(View.OnClickListener listener) {
        amountLayout.setOnClickListener(listener);
    }

    @Override
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    public int getResistAmountViewId() {
        return amountLayout.getId();
    }

    public TextView getResistAmountTextView() {
        return amountText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the delete button uses this listener; with no delete listener set, the tap does
        // nothing.
        if (id == R.id.tvDeleteBtn) {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(this);
            }
        }
    }

}
