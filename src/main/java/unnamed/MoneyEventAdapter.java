package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.MoneyEventActivity;

/**
 * Remind item list grouped by day: the date label shows only on a day's first row, the bottom
 * marker only on its last.
 */
public class MoneyEventAdapter extends ListItemAdapter {
  final MoneyEventActivity activity;

  public MoneyEventAdapter(MoneyEventActivity paramMoneyEventActivity, Context paramContext) {
    super(paramContext, MoneyEventActivity.getEventItems(paramMoneyEventActivity));
    activity = paramMoneyEventActivity;
  }

  // Relative day labels for the first days starting today, otherwise "month.day"
  private String formatEventDate(long paramLong) {
    // Remind times are in seconds, hence the factor 1000; ymd values compare as whole days.
    long l = CalendarDate.ymdFromMillis(1000L * paramLong);
    CalendarDate localCalendarDate = new CalendarDate(System.currentTimeMillis());
    String str;
    if (l == localCalendarDate.toYmdNumber()) {
      str = getContext().getString(R.string.calendar_today);
    } else {
      // stepDay changes the same CalendarDate, so each later check compares against the next
      // stepped day.
      localCalendarDate.nextDay();
      if (l == localCalendarDate.toYmdNumber()) {
        str = getContext().getString(R.string.calendar_tomorrow);
      } else {
        localCalendarDate.nextDay();
        // Month comes from the hundreds pair and day from the last two digits, unpadded: a value
        // ending in 0307 prints "3.7".
        str = l == localCalendarDate.toYmdNumber() ? getContext().getString(R.string.calendar_day_after_tomorrow) : l / 100L % 100L + "." + l % 100L;
      }
    }
    return str;
  }

  private boolean isFirstOfDay(RemindItem paramRemindItem, int paramInt) {
    // A missing previous item counts as a day boundary.
    RemindItem localRemindItem = MoneyEventActivity.getAdapter(activity).getEventAt(paramInt - 1);
    if (localRemindItem == null)
      return true;
    return CalendarDate.ymdFromMillis(1000L * localRemindItem.getRemindTime()) != CalendarDate.ymdFromMillis(1000L * paramRemindItem.getRemindTime());
  }

  private boolean isLastOfDay(RemindItem paramRemindItem, int paramInt) {
    // A missing next item counts as a day boundary.
    RemindItem localRemindItem = MoneyEventActivity.getAdapter(activity).getEventAt(paramInt + 1);
    if (localRemindItem == null)
      return true;
    return CalendarDate.ymdFromMillis(1000L * localRemindItem.getRemindTime()) != CalendarDate.ymdFromMillis(1000L * paramRemindItem.getRemindTime());
  }

  public View bindView(int paramInt, View paramView, ViewHolder paramViewHolder) {
    RemindItem localRemindItem = getEventAt(paramInt);
    // A null item leaves the recycled view as it was.
    if (localRemindItem != null) {
      TextView localTextView1 = (TextView)paramViewHolder.findView(R.id.calendar_item_date);
      TextView localTextView2 = (TextView)paramViewHolder.findView(R.id.calendar_item_name);
      TextView localTextView3 = (TextView)paramViewHolder.findView(R.id.calendar_item_card_info);
      TextView localTextView4 = (TextView)paramViewHolder.findView(R.id.calendar_item_money);
      TextView localTextView5 = (TextView)paramViewHolder.findView(R.id.calendar_item_title);
      TextView localTextView6 = (TextView)paramViewHolder.findView(R.id.calendar_item_remind_days);
      CheckedTextView localCheckedTextView = (CheckedTextView)paramViewHolder.findView(R.id.button_switch_remind);
      localTextView1.setText(formatEventDate(localRemindItem.getRemindTime()));
      localTextView2.setText(localRemindItem.getName());
      localTextView3.setText(localRemindItem.getCardInfo());
      localTextView4.setText(BankDisplayUtils.formatYuan(localRemindItem.getMoney()));
      // The colour is picked from the negated amount, so the trend colour follows the reversed
      // sign.
      localTextView4.setTextColor(BankDisplayUtils.getTrendColor(-1L * localRemindItem.getMoney()));
      localTextView5.setText(localRemindItem.getTitle());
      localTextView6.setText(getContext().getString(R.string.remind_forward_days, new Object[] { Integer.valueOf(localRemindItem.getForwardRemindDay()) }));
      localCheckedTextView.setChecked(localRemindItem.isRemind());
      if (localRemindItem.isRemind())
        ViewUtils.setVisible(paramView.findViewById(R.id.calendar_item_remind_icon));
      else
        ViewUtils.setGone(paramView.findViewById(R.id.calendar_item_remind_icon));
      // Invisible rather than gone, so the label keeps its layout space.
      if (isFirstOfDay(localRemindItem, paramInt))
        ViewUtils.setVisible((View)localTextView1);
      else
        ViewUtils.setInvisible(localTextView1);
      if (isLastOfDay(localRemindItem, paramInt))
        ViewUtils.setVisible(paramViewHolder.findView(R.id.bottom_line));
      else
        ViewUtils.setInvisible(paramViewHolder.findView(R.id.bottom_line));
      // Only credit card repayment rows open account detail; the listener is replaced on every
      // bind because views are reused.
      if (localRemindItem instanceof CreditCardRepaymentItem) {
        CreditCardRepaymentItem localCreditCardRepaymentItem = (CreditCardRepaymentItem)localRemindItem;
        paramViewHolder.findView(R.id.calendar_item_content).setOnTouchListener(new EventDetailTouchListener(this, localCreditCardRepaymentItem.getCardId()));
      } else {
        paramViewHolder.findView(R.id.calendar_item_content).setOnTouchListener(new EventNoopTouchListener(this));
      }
    }
    return paramView;
  }

  /**
   * Any position outside 0 to count-1 returns null instead of throwing.
   */
  public RemindItem getEventAt(int paramInt) {
    if ((paramInt < getCount()) && (paramInt >= 0))
      return (RemindItem)super.getItem(paramInt);
    return null;
  }

  public Object getItem(int paramInt) {
    return getEventAt(paramInt);
  }

  public int getLayoutId() {
    return R.layout.list_calendar_item;
  }
}
