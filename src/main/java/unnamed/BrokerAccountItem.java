/*
 * Wraps a broker account as a list row of type 3. Icon and holder name are cached lazily, the
 * status tells how long ago the login info was imported, and broker rows are ordered by broker id.
 */
package unnamed;

import android.content.Context;

import com.lanrovan.money.stock.vo.BrokerAccount;

public class BrokerAccountItem implements ListItem {
  private BrokerAccount account;
  /**
   * Integer.MIN_VALUE marks the icon id as not yet looked up.
   */
  private int cachedKey = Integer.MIN_VALUE;
  private String cachedBrokerName = null;
  private String cachedHolder = null;

  private BrokerAccountItem(BrokerAccount account) {
    super();
    this.account = account;
  }

  public BrokerAccount getAccount(){
    return account;
  }

  /**
   * Returns null for a null account instead of wrapping it.
   */
  public static BrokerAccountItem of(BrokerAccount account) {
    if(account == null){
      return null;
    }
    return new BrokerAccountItem(account);
  }

  @Override
  public int getType() {
    return 3;
  }

  @Override
  public int getIconRes() {
    if (cachedKey == Integer.MIN_VALUE) {
      cachedKey = BankDisplayUtils.getBrokerIconId(account.brokerId);
    }
    return cachedKey;
  }

  @Override
  public String getTitle() {
    if (cachedBrokerName == null) {
      cachedBrokerName = account.broker == null ? null : account.broker.brokerName;
      if (cachedBrokerName == null) {
        cachedBrokerName = "";
      }
    }

    // The returned name is read from the account on every call and is null when no broker is set.
    return account.broker != null ? account.broker.brokerName : null;
  }

  @Override
  public String getSubtitle() {
    if (cachedHolder == null) {
      cachedHolder = account.accountHolder;
      if (cachedHolder == null) {
        cachedHolder = "";
      }
    }

    return cachedHolder;
  }

  @Override
  public DisplayInfo getStatus() {
    Context context = AppGlobals.getContext();
    String msg;
    int color;

    // Without login info the text is empty and grey. A zero import time shows importing. Other
    // ages follow the bank card rule: minutes under an hour, hours under a day, then days, red
    // from 7 days on.
    if(account.loginInfo == null){
      msg = "";
      color = context.getResources().getColor(R.color.text_color_grey_default);
    }else if (account.loginInfo.importedTime == 0) {
      msg = context.getString(R.string.importing);
      color = context.getResources().getColor(R.color.text_color_grey_default);
    } else {
      long ts = System.currentTimeMillis() / 1000;
      long imported = account.loginInfo.importedTime;
      long dur = ts - imported;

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

    return new DisplayInfo(msg, color);
  }


  @Override
  public long getBalance() {
    // Read from the account on every call, not cached.
    return account.accountMoney;
  }

  @Override
  public int compareTo(ListItem another) {
   return compareItem(another);
  }

  public int compareItem(ListItem another){
    if(another == null){
      return -1;
    }else{
      if(!(another instanceof BrokerAccountItem)){
        // Non-broker items compare below this one, so broker rows sort after them.
        return 1;
      }
      String s = account.brokerId;
      String x = ((BrokerAccountItem)another).getAccount().brokerId;
      // With both ids present the order is plain String order; "b" against "a" is positive.
      if(!ValidationUtils.isEmpty(x) && !ValidationUtils.isEmpty(s)){
        return s.compareTo(x);
      }
    }
    // An item without a broker id sorts before one with an id; two without are equal.
    return Boolean.compare(ValidationUtils.isEmpty(((BrokerAccountItem) another).getAccount().brokerId),
        ValidationUtils.isEmpty(account.brokerId));
  }
}
