package unnamed;

/**
 * One login input type of an online-banking bank, stored by DBeanNBKInputTypeInfoDao. A bank has
 * at most one entry per type.
 */
public class BankEntry {

    private long nbkBankId;
    /** The login input type (card number, user name, ...). */
    private int type;
    private String accHint;
    private String pwdHint;
    private String parseRule;
    /** Null when the server did not say; callers treat that as enabled. */
    private Boolean isAvailable;

    public BankEntry() {
    }

    public BankEntry(long nbkBankId, int type, String accHint, String pwdHint, String parseRule,
            Boolean isAvailable) {
        this.nbkBankId = nbkBankId;
        this.type = type;
        this.accHint = accHint;
        this.pwdHint = pwdHint;
        this.parseRule = parseRule;
        this.isAvailable = isAvailable;
    }

    /** The id of the bank this entry belongs to. */
    public long getId() {
        return nbkBankId;
    }

    public void setNbkBankId(long nbkBankId) {
        this.nbkBankId = nbkBankId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The hint shown in the account input. */
    public String getTitle() {
        return accHint;
    }

    public void setAccHint(String accHint) {
        this.accHint = accHint;
    }

    /** The hint shown in the password input. */
    public String getAccount() {
        return pwdHint;
    }

    public void setPwdHint(String pwdHint) {
        this.pwdHint = pwdHint;
    }

    /** The rule that checks the entered account. */
    public String getRemark() {
        return parseRule;
    }

    public void setParseRule(String parseRule) {
        this.parseRule = parseRule;
    }

    public Boolean getEnabled() {
        return isAvailable;
    }

    public void setEnabled(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
