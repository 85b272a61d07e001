// Stand-in for the MoneyLoadingLayout header of the com.pulltorefresh.lib pull-to-refresh library,
// which no registry serves: only the members this app calls.
package com.pulltorefresh.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * The header shown above a pull-to-refresh view while it is pulled or refreshing: a status line
 * and, when a time source is set, the time of the last update.
 */
public class MoneyLoadingLayout extends LinearLayout {

    /** Supplies the time of the last update in milliseconds; 0 or less means never. */
    public interface LastUpdateTimeExtractioner {

        long getLastUpdateTime();
    }

    static final int STATE_RESET = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE = 2;
    static final int STATE_REFRESHING = 3;

    private final TextView statusView;
    private final TextView timeView;
    private LastUpdateTimeExtractioner timeExtractioner;
    private int state = -1;

    public MoneyLoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setVisibility(View.GONE);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_RESET);
    }

    public void setLastUpdateTimeExtractioner(LastUpdateTimeExtractioner extractioner) {
        timeExtractioner = extractioner;
        showLastUpdateTime();
    }

    int getState() {
        return state;
    }

    void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_PULL:
                statusView.setText("Pull down to refresh");
                showLastUpdateTime();
                break;
            case STATE_RELEASE:
                statusView.setText("Release to refresh");
                break;
            case STATE_REFRESHING:
                statusView.setText("Refreshing\u2026");
                break;
            default:
                statusView.setText("Pull down to refresh");
                showLastUpdateTime();
                break;
        }
    }

    /** Replaces the status line, as long as the header is not reset. */
    void setStatusText(CharSequence text) {
        statusView.setText(text);
    }

    /** The height the header needs to show all of its content at the current width. */
    int getContentHeight() {
        int width = getWidth();
        int widthSpec = width > 0
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = getMeasuredHeight();
        // The parent measures this header again at its real height on the next pass.
        requestLayout();
        return height;
    }

    private void showLastUpdateTime() {
        long time = timeExtractioner == null ? 0 : timeExtractioner.getLastUpdateTime();
        if (time > 0) {
            String when = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                    .format(new Date(time));
            timeView.setText("Last updated: " + when);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
