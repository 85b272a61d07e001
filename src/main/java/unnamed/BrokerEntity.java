package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanBrokerLoginTypeDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * One broker as stored by DBeanBrokerDao, keyed by broker id. Its login types (BrokerDetail rows
 * with this broker's id) are loaded on first use through the session the entity was read with.
 */
public class BrokerEntity {

    private String brokerId;
    private String brokerName;
    private int orderNo;
    private Boolean isAvailable;

    /** Used to resolve relations */
    private transient MoneyMgrDaoSession daoSession;

    private List<BrokerDetail> details;

    public BrokerEntity() {
    }

    public BrokerEntity(String brokerId) {
        this.brokerId = brokerId;
    }

    public BrokerEntity(String brokerId, String brokerName, int orderNo, Boolean isAvailable) {
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.orderNo = orderNo;
        this.isAvailable = isAvailable;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MoneyMgrDaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The broker id. */
    public String getKey() {
        return brokerId;
    }

    public void setKey(String brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public int getSortOrder() {
        return orderNo;
    }

    public void setSortOrder(int orderNo) {
        this.orderNo = orderNo;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<BrokerDetail> getDetails() {
        if (details == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBeanBrokerLoginTypeDao targetDao = daoSession.getBrokerLoginTypeDao();
            List<BrokerDetail> detailsNew = targetDao._queryBrokerEntity_Details(brokerId);
            synchronized (this) {
                if (details == null) {
                    details = detailsNew;
                }
            }
        }
        return details;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDetails() {
        details = null;
    }
}
