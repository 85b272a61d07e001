/*
 * Binds MoneyEventActivity's remind items into calendar list rows and groups consecutive items
 * that share a day. Each row shows its date label only on the first item of its day and a bottom
 * divider only on the last, comparing neighbours through the activity's adapter. Credit card
 * repayment rows open the account detail screen on touch; other rows leave touches alone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.MoneyEventActivity;

public class MoneyEventAdapter extends ListItemAdapter {
  final MoneyEventActivity activity;

  public MoneyEventAdapter(MoneyEventActivity activity, Context context) {
    super(context, MoneyEventActivity.getEventItems(activity));
    this.activity = activity;
  }

  // Relative day labels for the first days starting today, otherwise "month.day"
  private String formatEventDate(long remindTime) {
    // Remind times are in seconds, so they are scaled to milliseconds before being reduced to a
    // year-month-day number whose last four digits are month*100+day.
    long l = CalendarDate.ymdFromMillis(1000L * remindTime);
    CalendarDate day = new CalendarDate(System.currentTimeMillis());
    String str;
    if (l == day.toYmdNumber()) {
      str = getContext().getString(R.string.calendar_today);
    } else {
      // day is advanced in place, so each later comparison checks one day further ahead: today,
      // tomorrow, then the day after.
      day.nextDay();
      if (l == day.toYmdNumber()) {
        str = getContext().getString(R.string.calendar_tomorrow);
      } else {
        day.nextDay();
        // Beyond those three days the label is month.day without zero padding, so month 3 and day
        // 5 give "3.5".
        str = l == day.toYmdNumber() ? getContext().getString(R.string.calendar_day_after_tomorrow) : l / 100L % 100L + "." + l % 100L;
      }
    }
    return str;
  }

  private boolean isFirstOfDay(RemindItem item, int position) {
    // Neighbours are looked up through the activity's adapter; position -1 yields null, so the
    // first row always starts a day.
    RemindItem previous = MoneyEventActivity.getAdapter(activity).getEventAt(position - 1);
    if (previous == null)
      return true;
    return CalendarDate.ymdFromMillis(1000L * previous.getRemindTime()) != CalendarDate.ymdFromMillis(1000L * item.getRemindTime());
  }

  private boolean isLastOfDay(RemindItem item, int position) {
    // Past the last row getEventAt returns null, so the final item always closes its day and shows
    // the divider.
    RemindItem next = MoneyEventActivity.getAdapter(activity).getEventAt(position + 1);
    if (next == null)
      return true;
    return CalendarDate.ymdFromMillis(1000L * next.getRemindTime()) != CalendarDate.ymdFromMillis(1000L * item.getRemindTime());
  }

  public View bindView(int position, View view, ViewHolder holder) {
    RemindItem item = getEventAt(position);
    // A null item, from an out-of-range position, leaves the recycled view unchanged.
    if (item != null) {
      TextView dateView = (TextView)holder.findView(R.id.calendar_item_date);
      TextView nameView = (TextView)holder.findView(R.id.calendar_item_name);
      TextView cardInfoView = (TextView)holder.findView(R.id.calendar_item_card_info);
      TextView moneyView = (TextView)holder.findView(R.id.calendar_item_money);
      TextView titleView = (TextView)holder.findView(R.id.calendar_item_title);
      TextView remindDaysView = (TextView)holder.findView(R.id.calendar_item_remind_days);
      CheckedTextView remindSwitch = (CheckedTextView)holder.findView(R.id.button_switch_remind);
      dateView.setText(formatEventDate(item.getRemindTime()));
      nameView.setText(item.getName());
      cardInfoView.setText(item.getCardInfo());
      moneyView.setText(BankDisplayUtils.formatYuan(item.getMoney()));
      // The trend color is chosen from the negated amount, so a positive amount gets the color
      // getTrendColor gives to negative values.
      moneyView.setTextColor(BankDisplayUtils.getTrendColor(-1L * item.getMoney()));
      titleView.setText(item.getTitle());
      remindDaysView.setText(getContext().getString(R.string.remind_forward_days, new Object[] { Integer.valueOf(item.getForwardRemindDay()) }));
      remindSwitch.setChecked(item.isRemind());
      if (item.isRemind())
        ViewUtils.setVisible(view.findViewById(R.id.calendar_item_remind_icon));
      else
        ViewUtils.setGone(view.findViewById(R.id.calendar_item_remind_icon));
      // Invisible rather than gone keeps the row's space, so layout stays aligned whether or not
      // the date shows.
      if (isFirstOfDay(item, position))
        ViewUtils.setVisible((View)dateView);
      else
        ViewUtils.setInvisible(dateView);
      if (isLastOfDay(item, position))
        ViewUtils.setVisible(holder.findView(R.id.bottom_line));
      else
        ViewUtils.setInvisible(holder.findView(R.id.bottom_line));
      // A new touch listener is set on every bind that has an item, so a recycled row cannot keep
      // an earlier row's card id.
      if (item instanceof CreditCardRepaymentItem) {
        CreditCardRepaymentItem repaymentItem = (CreditCardRepaymentItem)item;
        holder.findView(R.id.calendar_item_content).setOnTouchListener(new EventDetailTouchListener(this, repaymentItem.getCardId()));
      } else {
        holder.findView(R.id.calendar_item_content).setOnTouchListener(new EventNoopTouchListener(this));
      }
    }
    return view;
  }

  public RemindItem getEventAt(int position) {
    // The bounds check makes neighbour lookups at -1 and at getCount() return null instead of
    // throwing.
    if ((position < getCount()) && (position >= 0))
      return (RemindItem)super.getItem(position);
    return null;
  }

  public Object getItem(int position) {
    // The generic accessor goes through the bounds-checked lookup as well.
    return getEventAt(position);
  }

  public int getLayoutId() {
    return R.layout.list_calendar_item;
  }
}
