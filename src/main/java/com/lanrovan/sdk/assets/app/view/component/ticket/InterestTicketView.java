/*
 * Lays out one interest discount row, with a rate field, a days field and a delete button, and
 * moves its values to and from a PlatformDiscountVO. setDetail writes the object's rate, formatted
 * to two decimals, and its days into the text views. getDetail reads the current text back into
 * that same object, so what the views show when it is called is what the caller gets. Taps on the
 * rate and day rows go to listeners the host supplies, and the delete button reports this view to
 * the delete listener.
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

public class InterestTicketView extends LinearLayout implements View.OnClickListener, TicketDetailProvider, DeletableTicket {
    private TextView rateText;
    private TextView dayText;
    private View rateLayout;
    private View dayLayout;
    private OnDeleteClickListener deleteListener;
    private PlatformDiscountVO detail;

    public InterestTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public InterestTicketView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The argument must not be null; the reference is kept, and later getDetail calls overwrite
     * its rate and days in place.
     */
    public void setDetail(PlatformDiscountVO platformDiscountVO) {
        detail = platformDiscountVO;
        rateText.setText(AmountFormatter.format(detail.rate, 2));
        dayText.setText(String.valueOf(detail.days));
    }

    @Override
    public PlatformDiscountVO getDetail() {
        // If setDetail was never called, an INTEREST-type object is created once and reused by
        // later calls.
        if (detail == null) {
            detail = PlatformDiscountVO.createVO(PlatformDiscountType.INTEREST);
        }
        detail.rate = TextParser.parseNumber(rateText.getText().toString());
        detail.days = TextParser.parseInt(dayText.getText().toString());
        return detail;
    }

    /**
     * Each constructor runs this, so every view field is set before any setter or getter can use
     * it.
     */
    private void initView(Context context) {
        inflate(context, R.layout.as_add_interest_ticket_view, this);
        rateLayout = findViewById(R.id.llInterestRate);
        dayLayout = findViewById(R.id.llInterestDay);
        rateText = (TextView) findViewById(R.id.etInterestRate);
        dayText = (TextView) findViewById(R.id.etInterestDay);
        findViewById(R.id.tvDeleteBtn).setOnClickListener(this);
    }

    public void setOnClickInterestRateListener(View.OnClickListener listener) {
        rateLayout.setOnClickListener(listener);
    }

    public void setOnClickInterestDayListener(View.OnClickListener listener) {
        dayLayout.setOnClickListener(listener);
    }

    @Override
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    /**
     * Returns the id of the tappable row container, not of the rate text view.
     */
    public int getInterestRateViewId() {
        return rateLayout.getId();
    }

    public int getInterestDayVeiwId() {
        return dayLayout.getId();
    }

    public TextView getInterestRateTextView() {
        return rateText;
    }

    public TextView getInterestDayTextVeiw() {
        return dayText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The delete button is the only view registered with this listener; with no delete
        // listener set, the tap is ignored.
        if (id == R.id.tvDeleteBtn) {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(this);
            }
        }
    }
}
