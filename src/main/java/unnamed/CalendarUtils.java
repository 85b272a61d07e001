package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanrovan.financialcalendar.MonthsListAdapter;
import com.lanrovan.financialcalendar.model.FCMoneyEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds the fund calendar's rows and month strip. Rows: per month a header (1), per day a day
 * title (3) and the day's events (4); today's title (2) sits in date order, followed by a no-data
 * row (5) when today has no event. Times from the server are in seconds.
 */
public class CalendarUtils {
    /** Months per page of the strip. */
    public static final int COLUMNS = 5;
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static List<FCMoneyEvent> buildEvents(List<FCMoneyEvent> events, long currentTime) {
        List<FCMoneyEvent> sorted = new ArrayList<>(events);
        Collections.sort(sorted, new Comparator<FCMoneyEvent>() {
            public int compare(FCMoneyEvent a, FCMoneyEvent b) {
                return Long.compare(seconds(a), seconds(b));
            }
        });
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentTime);
        int todayKey = dayKey(today);
        List<FCMoneyEvent> rows = new ArrayList<>();
        boolean todayDone = false;
        int lastDay = -1;
        int lastMonth = -1;
        FCMoneyEvent monthHeader = null;
        FCMoneyEvent lastContent = null;
        for (FCMoneyEvent event : sorted) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(seconds(event) * 1000);
            int key = dayKey(c);
            if (!todayDone && key >= todayKey) {
                monthHeader = addMonth(rows, today, lastMonth, monthHeader, lastContent);
                lastMonth = todayKey / 100;
                addToday(rows, today, key == todayKey);
                todayDone = true;
                lastDay = todayKey;
            }
            if (key / 100 != lastMonth) {
                monthHeader = addMonth(rows, c, lastMonth, monthHeader, lastContent);
                lastMonth = key / 100;
            }
            if (key != lastDay) {
                FCMoneyEvent day = row(3, c);
                if (event.weekday != null) {
                    day.weekday = event.weekday;
                }
                rows.add(day);
                lastDay = key;
            }
            event.itemType = 4;
            event.year = c.get(Calendar.YEAR);
            event.month = c.get(Calendar.MONTH) + 1;
            event.day = c.get(Calendar.DAY_OF_MONTH);
            event.isEndRemindInMonth = false;
            monthHeader.hasMonthRemin = true;
            rows.add(event);
            lastContent = event;
        }
        if (!todayDone) {
            addMonth(rows, today, lastMonth, monthHeader, lastContent);
            addToday(rows, today, false);
        } else if (lastContent != null) {
            lastContent.isEndRemindInMonth = true;
        }
        return rows;
    }

    /** A month header when the month changes; ends the previous month's last event. */
    private static FCMoneyEvent addMonth(List<FCMoneyEvent> rows, Calendar c, int lastMonth, FCMoneyEvent header, FCMoneyEvent lastContent) {
        int month = c.get(Calendar.YEAR) * 100 + c.get(Calendar.MONTH) + 1;
        if (month == lastMonth) {
            return header;
        }
        if (lastContent != null) {
            lastContent.isEndRemindInMonth = true;
        }
        FCMoneyEvent row = row(1, c);
        row.hasMonthRemin = false;
        rows.add(row);
        return row;
    }

    private static void addToday(List<FCMoneyEvent> rows, Calendar today, boolean hasEvents) {
        rows.add(row(2, today));
        if (!hasEvents) {
            FCMoneyEvent none = row(5, today);
            none.isTodayNoDataShowDivider = true;
            rows.add(none);
        }
    }

    private static FCMoneyEvent row(int type, Calendar c) {
        FCMoneyEvent row = new FCMoneyEvent();
        row.itemType = type;
        row.year = c.get(Calendar.YEAR);
        row.month = c.get(Calendar.MONTH) + 1;
        row.day = c.get(Calendar.DAY_OF_MONTH);
        row.weekday = WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        return row;
    }

    private static long seconds(FCMoneyEvent e) {
        return e.deliveryTime == null ? 0 : e.deliveryTime;
    }

    private static int dayKey(Calendar c) {
        return (c.get(Calendar.YEAR) * 100 + c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The strip from the current month to the given one (the last event's); the year shows on the first month and on each January. */
    public static List<MonthsListAdapter.MonthItem> buildMonths(int year, int month, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        List<MonthsListAdapter.MonthItem> months = new ArrayList<>();
        do {
            MonthsListAdapter.MonthItem item = new MonthsListAdapter.MonthItem();
            item.year = y;
            item.month = m;
            item.showYear = months.isEmpty() || m == 1;
            months.add(item);
            if (++m > 12) {
                m = 1;
                y++;
            }
        } while (y * 100 + m <= year * 100 + month);
        return months;
    }

    /** Money in (1) shows red, money out green. */
    public static int getDirectionColor(Context context, int direction) {
        return direction == 1 ? 0xfff04b4b : 0xff2bab6b;
    }

    public static void initStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Widens the view's touch area by the given pixels through its parent. */
    public static void setTouchPadding(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            public void run() {
                Rect r = new Rect();
                view.getHitRect(r);
                r.left -= left;
                r.top -= top;
                r.right += right;
                r.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(r, view));
            }
        });
    }
}
