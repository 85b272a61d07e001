package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanNBKInputTypeInfoDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * One online-banking bank as stored by DBeanNBKBanksDao. Its login input types (BankEntry rows
 * with this bank's id) are loaded on first use through the session the record was read with.
 */
public class BankRecord {

    private Long id;
    private String bankName;
    /** Customer service phone number of the bank. */
    private String phone;
    private int orderNo;
    /** False while the bank's online banking cannot be reached. */
    private boolean isAvailable;
    private boolean hasSmsCaptcha;

    /** Used to resolve relations */
    private transient MoneyMgrDaoSession daoSession;

    private List<BankEntry> entries;

    public BankRecord() {
    }

    public BankRecord(Long id) {
        this.id = id;
    }

    public BankRecord(Long id, String bankName, String phone, int orderNo, boolean isAvailable,
            boolean hasSmsCaptcha) {
        this.id = id;
        this.bankName = bankName;
        this.phone = phone;
        this.orderNo = orderNo;
        this.isAvailable = isAvailable;
        this.hasSmsCaptcha = hasSmsCaptcha;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MoneyMgrDaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /** The bank's customer service phone number. */
    public String getCode() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSortOrder() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    /** Whether the bank can currently be logged in to. */
    public boolean isVisible() {
        return isAvailable;
    }

    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /** Whether logging in asks for an SMS code. */
    public boolean isFavorite() {
        return hasSmsCaptcha;
    }

    public void setHasSmsCaptcha(boolean hasSmsCaptcha) {
        this.hasSmsCaptcha = hasSmsCaptcha;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<BankEntry> getEntries() {
        if (entries == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBeanNBKInputTypeInfoDao targetDao = daoSession.getNBKInputTypeInfoDao();
            List<BankEntry> entriesNew = targetDao._queryBankRecord_Entries(id);
            synchronized (this) {
                if (entries == null) {
                    entries = entriesNew;
                }
            }
        }
        return entries;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEntries() {
        entries = null;
    }
}
