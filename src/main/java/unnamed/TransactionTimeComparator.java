/*
 * Comparator that MoneyEventActivity uses to order remind items by time; Long.compare returns only
 * the sign, so extreme timestamps cannot overflow as a subtraction could, and equal times give 0.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.MoneyEventActivity;

import java.util.Comparator;

public class TransactionTimeComparator implements Comparator<RemindItem> {
  final MoneyEventActivity activity;

  private TransactionTimeComparator(MoneyEventActivity activity) {
    this.activity = activity;
  }

  /**
   * The marker argument only selects this public overload, which delegates to the private
   * constructor.
   */
  public TransactionTimeComparator(MoneyEventActivity activity, ComparatorMarker marker) {
    this(activity);
  }

  /**
   * Orders items by ascending remind time, comparing the two timestamps.
   */
  public int compare(RemindItem lhs, RemindItem rhs) {
    return Long.compare(lhs.getRemindTime(), rhs.getRemindTime());
  }
}
