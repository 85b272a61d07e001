/*
 * Adapts an Account into a ListItem of type 2 whose title is a fixed string resource, whose
 * subtitle is the account holder (empty when null) and whose balance is the account money, or 0
 * when that is null. The status shown for it is built once in the constructor from the synced tag
 * string and the main color.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.lanrovan.money.account.vo.Account;

public class AccountListItem implements ListItem {
    private final Account account;
    private DisplayInfo headerItem;
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.icon_qq_64px;
    }

    @Override
    public String getTitle() {
        return AppGlobals.getAppContext().getString(R.string.lanrovan_account_name);
    }

    @Override
    public String getSubtitle() {
        return ValidationUtils.nullToEmpty(account.accountHolder);
    }

    @Override
    public DisplayInfo getStatus() {
        return headerItem;
    }

    @Override
    public long getBalance() {
        return account.accountMoney != null ? account.accountMoney : 0;
    }

    @Override
    public int compareTo(ListItem another) {
        return compareItem(another);
    }

    public AccountListItem(@NonNull Account account) {
        this.account = account;
        int mainColor = AppGlobals.getAppContext().getResources().getColor(R.color.product_main_juliet);
        headerItem = new DisplayInfo(AppGlobals.getAppContext().getString(R.string.tag_synced), mainColor);
    }

    public Account getAccount() {
        return account;
    }
    /**
     * Returns -1 only when another reports type 2 and is an AddAccountItem, so this item sorts
     * ahead of it. Any other argument, including null or another AccountListItem, yields 1.
     */
    public int compareItem(ListItem another) {
        if (another != null && another.getType() == 2 && another instanceof AddAccountItem) {
            return -1;
        } else {
            return 1;
        }
    }
}
