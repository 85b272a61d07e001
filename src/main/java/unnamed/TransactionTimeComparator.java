package unnamed;

import com.jalvotra.moneymgr.app.act.MoneyEventActivity;

import java.util.Comparator;

public class TransactionTimeComparator implements Comparator<RemindItem> {
  final MoneyEventActivity activity;

  private TransactionTimeComparator(MoneyEventActivity paramMoneyEventActivity) {
    activity = paramMoneyEventActivity;
  }

  /**
   * The marker argument is ignored; it only selects this public constructor.
   */
  public TransactionTimeComparator(MoneyEventActivity paramMoneyEventActivity, ComparatorMarker paramComparatorMarker) {
    this(paramMoneyEventActivity);
  }

  /**
   * Orders items by ascending remind time, comparing the two timestamps.
   */
  public int compare(RemindItem paramRemindItem1, RemindItem paramRemindItem2) {
    return Long.compare(paramRemindItem1.getRemindTime(), paramRemindItem2.getRemindTime());
  }
}
