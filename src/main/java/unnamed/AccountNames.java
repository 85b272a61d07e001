package unnamed;

/** The account part of a calendar event's description. */
public class AccountNames {
    /** The account text the server sent ("招商银行信用卡"); nothing for none. */
    public static String accountName(String accountInfo) {
        return accountInfo == null ? "" : accountInfo.trim();
    }
}
