/*
 * Turns a bank account and one of its import entries into a list row. The static factory picks the
 * most recently imported entry and takes the kind from the account type. Icon, title and subtitle
 * are computed once and cached, while the status is rebuilt on every call because it depends on
 * the current time. Ordering first groups items by type, then applies a per-kind rule inside a
 * group.
 */
package unnamed;

import android.content.Context;

import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;

import org.joda.time.DateTime;

public class BankCardItem implements ListItem {
  private final NbkAccount account;
  private NbkEntry entry;
  private final int kind;

  /**
   * Integer.MIN_VALUE marks the icon as not yet looked up.
   */
  private int cachedIcon = Integer.MIN_VALUE;
  private String cachedTitle = null;
  private String cachedSubtitle = null;

  BankCardItem(NbkAccount account, NbkEntry entry, int kind) {
    super();
    this.account = CollectionUtils.checkNotNull(account);
    this.entry = CollectionUtils.checkNotNull(entry);
    this.kind = kind;
  }

  public NbkAccount getAccount() {
    return account;
  }
  
  public long getAccountId() {
    return account.mId;
  }
  
  /**
   * True unless the entry's bank id is 97 and its flag is explicitly false; a missing bank, a
   * missing flag or any other bank all count as authenticated.
   */
  public boolean isRealNameAuthenticated() {
    return (entry == null || entry.nbkBank == null || entry.nbkBank.bankId != 97 || entry.realNameAuthentication == null) || entry.realNameAuthentication;
  }

  @Override
  public int getType() {
    return kind;
  }

  @Override
  public int getIconRes() {
    if (cachedIcon == Integer.MIN_VALUE) {
      // Uses bank id 0 when the entry has no bank.
      cachedIcon = BankDisplayUtils.
          getBankIconId(entry.nbkBank != null ? entry.nbkBank.bankId : 0);
    }

    return cachedIcon;
  }

  @Override
  public String getTitle() {
    if (cachedTitle == null) {
      cachedTitle = "";
      Context context = AppGlobals.getContext();

       if (entry.nbkBank != null) {
         int id = BankDisplayUtils.getBankNameResId(entry.nbkBank.bankId);
         String s = null;
         if (id != 0) {
           // A failed resource lookup is ignored, and the entry's own bank name is used instead.
           try {
             s = context.getString(id);
           } catch (Throwable ignore) {
           }
         }
         cachedTitle += ValidationUtils.isNotEmpty(s) ? s :
             ValidationUtils.nullToEmpty(entry.nbkBank.bankName);
        }
      // Card numbers are appended with no separator; bank name "X" and cardNos "1234" give
      // "X1234".
      cachedTitle += ValidationUtils.nullToEmpty(account.cardNos);
      }

    return cachedTitle;
  }

  @Override
  public String getSubtitle() {
    if (cachedSubtitle == null) {
      // Kind 2 shows the masked entry name; other kinds show the account holder; null becomes
      // empty.
      if (kind != 2) {
        cachedSubtitle = account.acountHolder;
      } else {
        cachedSubtitle = ValidationUtils.maskSensitive(entry.entryName);
      }
      cachedSubtitle = ValidationUtils.nullToEmpty(cachedSubtitle);
    }

    return cachedSubtitle;
  }


  @Override
  public DisplayInfo getStatus() {
    Context context = AppGlobals.getContext();
    String msg;
    int color;

    // Only kind 0 with credit card attributes gets a bill status, always grey. Unpaid is bill
    // money minus the converted payment: 500 minus 200 is 300, above 0, so the due month and day
    // are shown.
    if (kind == 0 &&
        account.mCreditcardAttr != null) {
      color = context.getResources().getColor(R.color.text_color_grey_default);
      if (account.mCreditcardAttr.lastBillMoney == null ||
          account.mCreditcardAttr.lastBillDate == null) {
            msg = context.getString(R.string.bill_has_settled);
      } else {
        long debt = AmountConverter.toLong(account.mCreditcardAttr.lastBillPayment);

        if (account.mCreditcardAttr.lastBillMoney - debt > 0) {
          // lastBillDate is treated as seconds; month and day come from the default time zone.
          DateTime due = new DateTime(1000 * account.mCreditcardAttr.lastBillDate);
          msg = context.getString(R.string.card_due_on, due.getMonthOfYear(), due.getDayOfMonth());
        } else {
          msg = context.getString(R.string.bill_has_settled);
        }
      }
    } else if (entry.importedStatus == 3) {
      msg = context.getString(R.string.import_failed);
      color = context.getResources().getColor(R.color.text_color_grey_default);
    } else {
      // An importedTime of 0 is shown as still importing.
      long lastImportTime = entry.importedTime;

      if (lastImportTime == 0) {
        msg = context.getString(R.string.importing);
        color = context.getResources().getColor(R.color.text_color_grey_default);
      } else {
        // Age in seconds: under an hour shows minutes (150 s gives 2), under a day shows whole
        // hours, otherwise whole days, red from 7 days on. A future timestamp gives a negative age
        // and the under-a-minute text.
        long ts = System.currentTimeMillis() / 1000;
        long dur = ts - lastImportTime;

        if (dur < 3600) {
          int min = (int) (dur / 60);
          msg = min <= 0 ? context.getString(R.string.a_minute_ago) :
              context.getString(R.string.few_miniutes, min);
          color = context.getResources().getColor(R.color.text_color_grey_default);
        } else if (dur < 3600 * 24) {
          msg = context.getString(R.string.few_hours, (int) (dur / 3600));
          color = context.getResources().getColor(R.color.text_color_grey_default);
        } else {
          int days = (int) (dur / (3600 * 24));
          msg = context.getString(R.string.few_days, days);
          color = days < 7 ? context.getResources().getColor(R.color.text_color_grey_default) :
              context.getResources().getColor(R.color.text_color_red_default);
        }
      }
    }

    return new DisplayInfo(msg, color);
  }

  public long getImportedTime() {
    return entry.importedTime;
  }

  public NbkEntry getEntry() {
    return entry;
  }

  @Override
  public long getBalance() {
    return account.acountMoney;
  }

  @Override
  public int compareTo(ListItem another) {
    return compareItem(another);
  }

  public int compareItem(ListItem another) {
    // Non-null items sort before null.
    if (another == null) {
      return -1;
    } else {
      // Type 0 and all other types, including brokers at type 3, come first, then type 1, then
      // type 2. Items in different groups compare by the group difference.
      int x = groupOf(this);
      int y = groupOf(another);

      // Within a group, kind 1 sorts by bank id ascending, kind 2 by bank id descending, and other
      // kinds by repay value. Against an item that is not a BankCardItem, each rule returns -1.
      if (x == y) {
        if (kind == 1) {
          return this.compareBankFirst(another);
        } else if (kind == 2) {
          return this.compareBankDesc(another);
        } else {
          return compareByRepayDay(another);
        }
      } else {
        return x - y;
      }
    }
  }

  private int compareBankFirst(ListItem another) {
    int ret = -1;
    if (another instanceof BankCardItem) {
      BankCardItem cmp = (BankCardItem) another;

      long x = entry.nbkBank != null ? entry.nbkBank.bankId : 0;
      long y = cmp.entry.nbkBank != null ? cmp.entry.nbkBank.bankId : 0;

      if (x == y) {
        // Equal bank ids fall back to ascending account id; equal account ids still give -1, so 0
        // is never returned.
        ret = account.mId <= cmp.account.mId ? -1 : 1;
      } else {
        ret = x < y ? -1 : 1;
      }
    }

    return ret;
  }

  private int compareByRepayDay(ListItem another) {
    int ret = -1;
    if (another instanceof BankCardItem) {
      BankCardItem cmp = (BankCardItem) another;
      long x = repayDayOf(this);
      long y = repayDayOf(cmp);

      // The arguments are swapped so the larger repay value comes first: 20 before 5.
      ret = Long.compare(y, x);
    }

    return ret;
  }


  private int compareBankDesc(ListItem another) {
    int ret = -1;
    if (another instanceof BankCardItem) {
      BankCardItem cmp = (BankCardItem) another;

      long x = entry.nbkBank != null ? entry.nbkBank.bankId : 0;
      long y = cmp.entry.nbkBank != null ? cmp.entry.nbkBank.bankId : 0;

      if (x == y) {
        ret = account.mId <= cmp.account.mId ? -1 : 1;
      } else {
        // Equal ids are handled above, so this branch puts higher bank ids first.
        ret = x <= y ? 1 : -1;
      }
    }
    return ret;
  }

  private static int groupOf(ListItem item) {
    return item.getType() == 1 ? 2 :
        (item.getType() == 2 ? 3 : 1);
  }

  private static int repayDayOf(BankCardItem item) {
    if (item.account.mCreditcardAttr != null) {
      Integer x = DayOfYearCalc.dayOfYearDiff(item.account.mCreditcardAttr.repayDay);
      // 100 is used both without credit card attributes and when the calculation returns null.
      return x != null ? x : 100;
    } else {
      return 100;
    }
  }

  public static BankCardItem of(NbkAccount account) {
    // Returns null for a null account, no entries, only null entries, or an account type other
    // than 0, 1 or 2.
    if (account != null && !CollectionUtils.isEmpty(account.entrys)) {
      NbkEntry latestEntry = null;
      for (NbkEntry entry : account.entrys) {
        if (entry != null) {
          // Strict less-than keeps the first of several entries with equal import times.
          if (latestEntry == null || latestEntry.importedTime < entry.importedTime) {
            latestEntry = entry;
          }
        }
      }

      if (latestEntry != null) {
        // The kind always equals the account type.
        if (account.accountType == 0) {
          return new BankCardItem(account, latestEntry, 0);
        } else if (account.accountType == 1) {
          return new BankCardItem(account, latestEntry, 1);
        } else if (account.accountType == 2) {
          return new BankCardItem(account, latestEntry, 2);
        }
      }
    }

    return null;
  }

}
