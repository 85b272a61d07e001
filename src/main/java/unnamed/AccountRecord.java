package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanLoginTrack;

/**
 * One online-banking login trace as stored by DBeanLoginTrackDao. The fields live in
 * DBeanLoginTrack; the names below are the ones the login trace screen uses: the balance is the
 * logon time in seconds, the code is the bank name and the name is the login entry name.
 */
public class AccountRecord extends DBeanLoginTrack {

    public AccountRecord() {
    }

    public AccountRecord(Long id) {
        super(id);
    }

    public AccountRecord(Long id, long loginTime, String entryName, String bankName) {
        super(id, loginTime, entryName, bankName);
    }

    /** Logon time in seconds since the epoch. */
    public long getBalance() {
        return getLoginTime();
    }

    public void setBalance(long loginTime) {
        setLoginTime(loginTime);
    }

    /** Name of the bank that was logged in to. */
    public String getCode() {
        return getBankName();
    }

    public void setCode(String bankName) {
        setBankName(bankName);
    }

    /** Name of the login entry that was used. */
    public String getName() {
        return getEntryName();
    }

    public void setName(String entryName) {
        setEntryName(entryName);
    }
}
