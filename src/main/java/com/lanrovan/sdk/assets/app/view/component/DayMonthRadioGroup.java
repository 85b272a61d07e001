package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrovan.sdk.assets.R;

/** Two radio buttons choosing whether a term is counted in days or in months. */
public class DayMonthRadioGroup extends RadioGroup {

    /** Told which unit was checked. */
    public interface OnDayMonthCheckedListener {
        void onDayChecked();

        void onMonthChecked();
    }

    /** The same, under the names the activities use. */
    public interface OnDayMonthSelectListener {
        void onDaySelected();

        void onMonthSelected();
    }

    public enum Mode {
        DAY, MONTH
    }

    /** The same listener and modes under the names the loan screens use. */
    public interface OnCheckedListener extends OnDayMonthSelectListener {
    }

    public interface OnCheckedChangeListener extends OnDayMonthSelectListener {
    }

    public enum CheckType {
        DAY, MONTH
    }

    public enum CheckMode {
        DAY, MONTH
    }

    private final RadioButton day;
    private final RadioButton month;
    private OnDayMonthCheckedListener listener;

    public DayMonthRadioGroup(Context context) {
        this(context, null);
    }

    public DayMonthRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] units = context.getResources().getStringArray(R.array.as_deadlineUnit);
        day = new RadioButton(context);
        day.setId(R.id.as_day_button);
        day.setText(units[0]);
        month = new RadioButton(context);
        month.setId(R.id.as_month_button);
        month.setText(units[1]);
        addView(day);
        addView(month);
        check(day.getId());
        super.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener == null) {
                return;
            }
            if (checkedId == day.getId()) {
                listener.onDayChecked();
            } else if (checkedId == month.getId()) {
                listener.onMonthChecked();
            }
        });
    }

    public void setOnCheckedChangeListener(OnDayMonthCheckedListener listener) {
        this.listener = listener;
    }

    public void setOnCheckedChangeListener(final OnDayMonthSelectListener l) {
        this.listener = new OnDayMonthCheckedListener() {
            @Override
            public void onDayChecked() {
                l.onDaySelected();
            }

            @Override
            public void onMonthChecked() {
                l.onMonthSelected();
            }
        };
    }

    public void setCheck(Mode mode) {
        setDayChecked(mode == Mode.DAY);
    }

    public void setCheck(CheckType type) {
        setDayChecked(type == CheckType.DAY);
    }

    public void setCheck(CheckMode mode) {
        setDayChecked(mode == CheckMode.DAY);
    }

    /** Checks days (true) or months (false). */
    public void setDayChecked(boolean dayChecked) {
        check(dayChecked ? day.getId() : month.getId());
    }
}
