/*
 * Turns dashboard money events into dated entries for a chart, and hides the panel when there are
 * none. bindEvents first turns card repayment events into entries a whole number of days ahead,
 * merging entries that compare equal and summing their amounts. It then adds predicted income or
 * spending events that match no existing entry, and passes everything to the chart with today's
 * key. createView must run first, since bindEvents returns early without a context and then uses
 * the chart view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvotra.moneymgr.ui.widget.chart.MoneyEventsChart;
import com.lanrovan.csw.protocols.vo.CreditcardRepaymentEvent;
import com.lanrovan.csw.protocols.vo.MoneyPredictEvent;
import com.lanrovan.csw.protocols.vo.dashboard.MoneyEvents;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MoneyEventsPanel {

    private Context mContext;
    private View mRoot;

    private MoneyEventsChart mEventsChart;

    private MoneyEvents mEvents;

    public View createView(LayoutInflater inflater, Context context) {
        mContext = context;

        mRoot = inflater.inflate(R.layout.dashboard_money_events_panel, null);

        mEventsChart = (MoneyEventsChart) mRoot.findViewById(R.id.dashboard_events_chart);

        return mRoot;
    }

    public void bindEvents(MoneyEvents events) {
        mEvents = events;

        if (null == mContext) {
            return;
        }

        List<RankedItem> items = null;
        LocalDate now = new LocalDate();
        // Today as a yyyymmdd-style number: month 3, day 7 adds 307 to the year times 10000.
        int nowKey = now.getYear() * 10000 + now.getMonthOfYear() * 100 + now.getDayOfMonth();

        if (null != mEvents) {

            // 信用卡还款事件
            if (!CollectionUtils.isEmpty(mEvents.repaymentEvents)) {
                items = new ArrayList<RankedItem>();
                for (CreditcardRepaymentEvent event : mEvents.repaymentEvents) {
                    if (null == event || null == event.mCreditcardAttr) {
                        continue;
                    }

                    RankedItem item = new RankedItem();
                    LocalDate when = null;

                    // A stored repayment time in seconds wins; otherwise the repayment day of the
                    // month is used.
                    if (event.mCreditcardAttr.lastBillRepayDate != null) {
                        when = new LocalDate(event.mCreditcardAttr.lastBillRepayDate * 1000L);
                    } else {
                        Integer repayDay = event.mCreditcardAttr.repayDay;
                        // Only days 1 to 31 are usable; anything else skips the event.
                        if (null != repayDay && repayDay > 0 && repayDay < 32) {
                            LocalDate nearBillDate = new LocalDate(System.currentTimeMillis());
                            // Once today is past the repayment day, the target moves to the next
                            // month.
                            if (nearBillDate.getDayOfMonth() > repayDay) {
                                nearBillDate = new LocalDate(nearBillDate.getYear(), nearBillDate.getMonthOfYear(), 1).plusMonths(1);
                            }
                            int year = nearBillDate.getYear();
                            int month = nearBillDate.getMonthOfYear();
                            int day = CalendarDate.daysInMonth(year, month);

                            // Clamped to the month's length, so day 31 in a 30-day month becomes
                            // the 30th.
                            when = new LocalDate(year, month, Math.min(day, repayDay));

                        } else {
                            continue;
                        }
                    }

                    int sort = Days.daysBetween(now, when).getDays();
                    // Dates before today are dropped.
                    if (sort < 0) {
                        continue;
                    }

                    item.sortKey = sort;

                    // An entry already equal to this one, as RankedItem decides, is taken out,
                    // added to and put back at the end.
                    int index = items.indexOf(item);
                    RankedItem target = (index >= 0) ? items.remove(index) : null;
                    if (null == target) {
                        target = item;
                    }

                    long amount = 0;
                    // The amount still owed, never below 0; with no bill amount it counts as 0.
                    if (null != event.mCreditcardAttr.lastBillMoney) {
                        amount = Math.max(event.mCreditcardAttr.lastBillMoney
                                - AmountConverter.toCents(event.mCreditcardAttr.lastBillPayment), 0L);
                    }

                    target.amount += amount;

                    items.add(target);
                }

                for (RankedItem item : items) {
                    if (null != item) {
                        // A positive total puts the formatted sum in the label; a zero total uses
                        // the repayment_clear text.
                        if (item.amount > 0) {
                            item.label = mContext.getString(R.string.dashboard_money_events_repayment,
                                    BankDisplayUtils.formatMoneyWithUnit(item.amount));
                        } else {
                            item.label = mContext.getString(R.string.dashboard_money_events_repayment_clear);
                        }
                    }
                }
            }

            // 预测收支事件的提醒
            if (!CollectionUtils.isEmpty(mEvents.predictEvents)) {
                if (null == items) {
                    items = new ArrayList<RankedItem>();
                }
                for (MoneyPredictEvent event : mEvents.predictEvents) {
                    if (null == event) {
                        continue;
                    }

                    RankedItem item = new RankedItem();

                    int sort = Days.daysBetween(now, new LocalDate(event.remindTime * 1000L)).getDays();
                    if (sort < 0) {
                        continue;
                    }

                    item.sortKey = sort;

                    // A predicted event enters only when no equal entry exists, so it never
                    // replaces or adds to a repayment entry.
                    if (items.indexOf(item) < 0) {
                        item.amount = AmountConverter.toCents(event.money);
                        // The name followed by the absolute money value, or the name alone when no
                        // money is given.
                        item.label = ValidationUtils.nullToEmpty(event.name) +
                                (null == event.money ? "" : BankDisplayUtils.formatMoneyWithUnit(Math.abs(event.money)));

                        items.add(item);
                    }
                }
            }
        }

        // items can still be null here when neither list had entries.
        mEventsChart.setEvents(nowKey, items);

        if (CollectionUtils.isEmpty(items)) {
            ViewUtils.setGone(mRoot);
        } else {
            ViewUtils.setVisible(mRoot);
        }
    }

}
