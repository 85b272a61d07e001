/*
 * Fixed list row for adding an account: type 2, a grey not-synced status built once in the
 * constructor, a lazily loaded title and masked subtitle, and a balance read from the profile
 * store.
 */
package unnamed;

public class AddAccountItem implements ListItem {

  private String cachedTitle;
  private String cachedSubtitle;
  private DisplayInfo status;
  private UserProfileStore prefs = AppGlobals.getUserProfileStore();

  public AddAccountItem() {
    String msg = AppGlobals.getAppContext().getString(R.string.status_balance_not_synced);
    int color = AppGlobals.getAppContext().getResources().getColor(R.color.text_color_grey_default);
    status = new DisplayInfo(msg, color);
  }

  @Override
  public int getType() {
    return 2;
  }

  @Override
  public int compareTo(ListItem another) {
    return compareItem(another);
  }

  public int compareItem(ListItem another) {
    // Always returns 1, so this row never compares equal or smaller; bank card items compare below
    // it, keeping it after them.
    return 1;
  }

  @Override
  public int getIconRes() {
    return R.drawable.icon_add_account;
  }

  @Override
  public String getTitle() {
    if (cachedTitle == null) {
      cachedTitle = AppGlobals.getContext().getString(R.string.add_account);
    }
    return cachedTitle;
  }

  @Override
  public String getSubtitle() {
    if (cachedSubtitle == null) {
      cachedSubtitle = ValidationUtils.maskSensitive(AppGlobals.getComponent().getPushManager().getDispatcher().getAccount());
    }

    return cachedSubtitle;
  }

  @Override
  public DisplayInfo getStatus() {
    return status;
  }

  @Override
  public long getBalance() {
    return prefs.getLong(5, 0L);
  }
}
