/*
 * Holds the current reward-campaign result and serves its texts and URLs, falling back to built-in
 * strings while none is loaded. The constructor starts loading the cached copy. refresh asks the
 * server for a new one when no reward is held or the last save was on a different calendar day. A
 * good response is set as current and saved back to the cache through RewardV1CacheSaver. The
 * cache load and save run as queued tasks whose handles are kept, so each can be cancelled before
 * a new one starts or on clear.
 */
package unnamed;

import com.lanrovan.csw.protocols.request.BindAccountsRewardV1Request;
import com.lanrovan.csw.protocols.results.BindAccountsRewardV1Result;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class RewardV1Manager {
    private TaskFuture cacheTask;
    private TaskFuture loadTask;
    /**
     * Null until the cache loader or a successful request sets it; each getter checks only this
     * field, so a null reward gives defaults, while a loaded reward whose field is null returns
     * null.
     */
    private BindAccountsRewardV1Result reward;
    private CancellableRequest requestHandle;
    private final String tag;
    final AppContext app;

    public RewardV1Manager(AppContext app) {
        this.tag = "RewardV1";
        this.app = app;
        reloadFromCache();
    }

    public String getActiveDocument() {
        return this.reward == null ? this.app.getContext().getString(R.string.active_document) : this.reward.activeDocument;
    }

    public String getActiveRulesUrl() {
        return this.reward == null ? "http://money.example/cswshare/rewardFinancial.html" : this.reward.activeRulesUrl;
    }

    public String getActiveBannerUrl() {
        return this.reward == null ? "http://cdn.example/fe/images/money/bannner01_-960X360.png" : this.reward.activeBannerUrl;
    }

    public String getBindDebtCardDocument() {
        return this.reward == null ? this.app.getContext().getString(R.string.bind_debt_card_document) : this.reward.bindDebtCardDocument;
    }

    public String getBindCreditCardDocument() {
        return this.reward == null ? this.app.getContext().getString(R.string.bind_credit_card_document) : this.reward.bindCreditCardDocument;
    }

    public String getBindVirtualCardDocument() {
        return this.reward == null ? this.app.getContext().getString(R.string.bind_virtual_card_document) : this.reward.bindVirtualCardDocument;
    }

    private void reloadFromCache() {
        if (this.cacheTask != null) {
            this.cacheTask.cancel();
            this.cacheTask = null;
        }
        RewardV1CacheLoader cacheReader = new RewardV1CacheLoader(this);
        this.cacheTask = this.app.getRequestQueue().submit(cacheReader, cacheReader);
    }

    public void refresh() {
        // Any request still in flight is cancelled first, even when no new request is sent below.
        if (this.requestHandle != null) {
            this.requestHandle.cancel(true);
        }
        // Key 1009 holds the time of the last successful cache save, 0 if there was none. Whole
        // days between the two local dates decide staleness, e.g. saved yesterday at 23:59 and now
        // today at 00:01 gives 1 day and sends a request.
        LocalDate lastUpdateDate = new LocalDate(this.app.getSyncManager().getLong(1009, 0L));
        LocalDate today = new LocalDate(System.currentTimeMillis());
        if (this.reward == null || Math.abs(Days.daysBetween(lastUpdateDate, today).getDays()) >= 1) {
            BindAccountsRewardV1Request requestEntity = new BindAccountsRewardV1Request();
            if (this.reward == null || this.reward.lastUpdateTime == null) {
                requestEntity.lastUptTime = 0L;
            } else {
                requestEntity.lastUptTime = this.reward.lastUpdateTime;
            }
            requestEntity.rewardType = 3;
            try {
                this.requestHandle = this.app.getStatsTracker().executeBindAccountsRewardV1(requestEntity, new RewardV1Callback(this));
            } catch (RequestNullException e) {
                e.printStackTrace();
            }
        }
    }

    final void saveReward(BindAccountsRewardV1Result reward) {
        // An earlier save still queued is cancelled, so only the newest reward is written when two
        // arrive close together.
        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }
        RewardV1CacheSaver cacheSaver = new RewardV1CacheSaver(this, reward);
        this.loadTask = this.app.getRequestQueue().submit(cacheSaver, cacheSaver);
    }

    final void setReward(BindAccountsRewardV1Result reward) {
        this.reward = reward;
    }

    /**
     * Drops the reward so the getters return defaults, and cancels any pending cache load and save
     * tasks.
     */
    public void clear() {
        this.reward = null;
        if (this.cacheTask != null) {
            this.cacheTask.cancel();
            this.cacheTask = null;
        }
        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }
    }
}
