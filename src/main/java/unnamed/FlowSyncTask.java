/*
 * Imports a downloaded zip of serialized flow-detail results into the local database as a
 * cancellable background job. Each zip entry is read fully into memory and decoded with
 * MessagePack into a FlowDetailResult. The first entry also supplies deletions, hidden accounts,
 * currencies, categories and the three sync timestamps, while every entry contributes relations
 * and flows. After the loop the timestamps go to the sync manager, and the count of flows newer
 * than the cutoff is added to a stored total. The dirty flag, set when rows are written or
 * deleted, decides whether onComplete posts a FilterChangedEvent; onComplete also clears the
 * owner's syncing flag.
 */
package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanFlowDetailDao;
import com.lanrovan.csw.protocols.results.FlowDetailResult;
import com.lanrovan.csw.protocols.vo.Currency;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlow;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlowRelation;
import com.lanrovan.csw.protocols.vo.flowModule.FlowCategory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.msgpack.MessagePack;

/**
 * Serves both as the job body (run) and as its own completion callback, so state gathered in sync
 * is still on hand in onComplete.
 */
class FlowSyncTask implements ResultCallback<Boolean>, Job {
    final AccountFlowController owner;
    /**
     * Set by the delete and save steps when they touch rows, and read in onComplete to decide
     * whether listeners are told the data changed.
     */
    private boolean dirty;
    private Long lastFlowSyncTime;
    private File file;
    /**
     * Flows created after this time count as new; a value of zero or below turns the new-flow
     * marking off (see saveFlows).
     */
    private long cutoffTime;
    /**
     * Counts new flows across all entries of this run, then has the stored total added to it
     * before being written back.
     */
    private int newFlowCount;

    @Override
    public Object run(CancelToken token) {
        return sync(token);
    }

    public FlowSyncTask(AccountFlowController owner, File file, long cutoffTime) {
        this.owner = owner;
        this.dirty = false;
        this.file = file;
        this.cutoffTime = cutoffTime;
    }

    @Override
    public void onComplete(TaskFuture<Boolean> future) {
        // Cleared before any other check, so the owner's syncing flag is reset for both failed and
        // successful runs.
        owner.syncing.set(false);
        if (future != null && !future.isDone() && this.dirty) {
            owner.service.getEventBus().post(new FilterChangedEvent());
        }
    }

    public Boolean sync(CancelToken token) {
        // A missing file returns false before the try, so neither the database nor the owner's
        // temp dir is touched.
        if (this.file == null || !this.file.exists()) {
            return Boolean.valueOf(false);
        }
        ZipInputStream in = null;
        Long currencySyncTime = null;
        Long categorySyncTime = null;
        try {
            in = new ZipInputStream(new FileInputStream(this.file));
            boolean first = true;
            while (in.getNextEntry() != null) {
                // checkCancelled is called before each step, so a cancel can take effect at the
                // next step boundary instead of only after a whole entry.
                this.owner.checkCancelled(token);
                System.gc();
                // The entry is copied in 2048-byte chunks until read returns zero or less;
                // ZipInputStream returns -1 at the end of the current entry, which ends this inner
                // loop.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] bytes = new byte[2048];
                while (true) {
                    int len = in.read(bytes);
                    if (len <= 0) {
                        break;
                    }
                    out.write(bytes, 0, len);
                }
                // An empty entry makes deserialize throw ResultNullException, and a null decode is
                // treated the same way, so either ends the whole import with false.
                FlowDetailResult result = deserialize(out.toByteArray(), FlowDetailResult.class);
                if (result == null) {
                    throw new ResultNullException();
                }
                // Sync times, deletions and reference data are taken from the first entry only
                if (first) {
                    currencySyncTime = result.lastCurrencySyncTime;
                }
                if (first) {
                    categorySyncTime = result.lastCategorySyncTime;
                }
                if (first) {
                    this.lastFlowSyncTime = result.lastFlowSyncTime;
                }
                this.owner.checkCancelled(token);
                if (first) {
                    // Deletions run before any insert, so a flow that is both deleted and re-sent
                    // in the first entry ends up present.
                    deleteDetailFlows(result.deletedAccountIds, result.deletedBillIds, result.deletedFlowIds);
                }
                this.owner.checkCancelled(token);
                if (first) {
                    saveHiddenAccounts(result.hiddenAccountIds);
                }
                this.owner.checkCancelled(token);
                if (first) {
                    saveCurrencies(result.currencyList);
                }
                this.owner.checkCancelled(token);
                if (first) {
                    saveCategories(result.categoryList);
                }
                this.owner.checkCancelled(token);
                // Relations and flows are saved for every entry, so a result split over several
                // entries is stored entry by entry.
                saveRelations(result.relations);
                this.owner.checkCancelled(token);
                saveFlows(result.detailList);
                first = false;
            }
            // The timestamps are stored only after all entries were processed without an
            // exception; if any step throws, none of them is written.
            this.owner.checkCancelled(token);
            if (currencySyncTime != null) {
                this.owner.service.getSyncManager().putLong(1004, currencySyncTime.longValue());
            }
            if (categorySyncTime != null) {
                this.owner.service.getSyncManager().putLong(1005, categorySyncTime.longValue());
            }
            if (this.lastFlowSyncTime != null) {
                this.owner.service.getSyncManager().putLong(1003, this.lastFlowSyncTime.longValue());
            }
            // Adds this run's new flows to the stored running total, e.g. a stored 3 plus 2 new
            // gives 5; key 20 becomes true whenever that total is above zero.
            this.newFlowCount += AppGlobals.getUserProfileStore().getInt(26, 0);
            AppGlobals.getUserProfileStore().putInt(26, this.newFlowCount);
            AppGlobals.getUserProfileStore().putBoolean(20, this.newFlowCount > 0);
            return Boolean.valueOf(true);
        } catch (Throwable e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        } finally {
            // Runs on every path that reached the try, whether it succeeded or failed: the stream
            // is closed and the owner's temp dir is cleared.
            CollectionUtils.closeQuietly(in);
            this.owner.clearTempDir();
        }
    }

    /**
     * A null or empty buffer raises ResultNullException, and MessagePack I/O errors are wrapped in
     * DeserializeException, so callers see only these two checked types.
     */
    protected <T> T deserialize(byte[] buffer, Class<T> cls) throws DeserializeException, ResultNullException {
        if (buffer == null || buffer.length < 1) {
            throw new ResultNullException();
        }
        MessagePack messagePack = MessagePackFactory.getInstance();
        try {
            T result = messagePack.read(buffer, cls);
            return result;
        } catch (IOException e) {
            throw new DeserializeException(e);
        }
    }

    /**
     * Each list removes TBL_DETAIL_FLOW rows that match one column: account id, bill id or flow
     * id.
     */
    private void deleteDetailFlows(List<Long> deletedAccountIds, List<Long> deletedBillIds, List<Long> deletedFlowIds) {
        AccountFlowController.deleteByIds(this.owner.service.getSessionManager().getDaoSession(), deletedAccountIds, "TBL_DETAIL_FLOW", DBeanFlowDetailDao.Properties.accountIdColumn);
        AccountFlowController.deleteByIds(this.owner.service.getSessionManager().getDaoSession(), deletedBillIds, "TBL_DETAIL_FLOW", DBeanFlowDetailDao.Properties.billIdColumn);
        AccountFlowController.deleteByIds(this.owner.service.getSessionManager().getDaoSession(), deletedFlowIds, "TBL_DETAIL_FLOW", DBeanFlowDetailDao.Properties.idColumn);
        // dirty is set when any of the three lists is non-empty, even if no stored row matched.
        if (!CollectionUtils.isEmpty(deletedAccountIds) || !CollectionUtils.isEmpty(deletedBillIds) || !CollectionUtils.isEmpty(deletedFlowIds)) {
            this.dirty = true;
        }
    }

    private void saveHiddenAccounts(List<Long> hiddenAccountIds) {
        // The table is wiped first, so the stored set becomes exactly the valid ids of this
        // payload; a null or empty list leaves no hidden accounts, and clearing them alone does
        // not set dirty.
        this.owner.service.getSessionManager().getDaoSession().getHideAccountsIdDao().deleteAll();
        if (!CollectionUtils.isEmpty(hiddenAccountIds)) {
            ArrayList<IdOnlyRecord> list = new ArrayList();
            for (Long id : hiddenAccountIds) {
                // Null and non-positive ids are skipped.
                if (id != null && id.longValue() > 0) {
                    list.add(new IdOnlyRecord(id));
                }
            }
            if (!CollectionUtils.isEmpty(list)) {
                this.dirty = true;
                this.owner.service.getSessionManager().getDaoSession().getHideAccountsIdDao().insertOrReplaceInTx(list);
            }
        }
    }

    /**
     * Currencies, like categories below, are upserted by id but do not set dirty, so a change to
     * reference data alone posts no event; null entries and ids not above zero are dropped.
     */
    private void saveCurrencies(List<Currency> currencyList) {
        if (!CollectionUtils.isEmpty(currencyList)) {
            ArrayList<NoteItem> records = new ArrayList();
            for (Currency currency : currencyList) {
                if (currency != null && currency.mId > 0) {
                    records.add(new NoteItem(Long.valueOf(currency.mId), currency.name, currency.shortName, currency.flag));
                }
            }
            this.owner.service.getSessionManager().getDaoSession().getCurrencyDao().insertOrReplaceInTx(records);
        }
    }

    private void saveCategories(List<FlowCategory> categoryList) {
        if (!CollectionUtils.isEmpty(categoryList)) {
            ArrayList<CategoryItem> records = new ArrayList();
            for (FlowCategory category : categoryList) {
                if (category != null && category.mId > 0) {
                    records.add(new CategoryItem(Long.valueOf(category.mId), category.name, (int) category.orderNo, category.direction));
                }
            }
            this.owner.service.getSessionManager().getDaoSession().getCategoryDao().insertOrReplaceInTx(records);
        }
    }

    private void saveRelations(List<DetailFlowRelation> relationList) {
        if (!CollectionUtils.isEmpty(relationList)) {
            ArrayList<DBeanFlowRelation> records = new ArrayList();
            for (DetailFlowRelation relation : relationList) {
                // Unlike the other lists, relations get no id check; only null elements are
                // skipped.
                if (relation != null) {
                    records.add(new DBeanFlowRelation(relation.mRelationId, relation.mType, relation.fromFlowId, relation.toFlowId));
                }
            }
            if (!CollectionUtils.isEmpty(records)) {
                this.dirty = true;
                this.owner.service.getSessionManager().getDaoSession().getFlowRelationDao().insertOrReplaceInTx(records);
            }
        }
    }

    private void saveFlows(List<DetailFlow> detailList) {
        if (!CollectionUtils.isEmpty(detailList)) {
            ArrayList<FlowDetailEntity> records = new ArrayList();
            for (DetailFlow flow : detailList) {
                if (flow != null && flow.mId > 0) {
                    // A flow is new only when a positive cutoff is set and the flow was created
                    // strictly after it, e.g. with cutoff 1000, createTime 1001 is new but 1000 is
                    // not, and cutoff 0 marks none.
                    boolean isNew = this.cutoffTime > 0 && flow.createTime > this.cutoffTime;
                    if (isNew) {
                        this.newFlowCount++;
                    }
                    records.add(new FlowDetailEntity(Long.valueOf(flow.mId), flow.accountId, flow.billId, flow.categoryId, flow.currencyId, flow.tradeDate, flow.showAmount, flow.computeAmount, flow.accountName, flow.summary, flow.memo, Boolean.valueOf(isNew), flow.relationId, flow.transChannel));
                }
            }
            if (!CollectionUtils.isEmpty(records)) {
                this.dirty = true;
                this.owner.service.getSessionManager().getDaoSession().getFlowDetailDao().insertOrReplaceInTx(records);
                // Sync-manager key 42 is set true whenever at least one flow row was written in
                // this run.
                this.owner.service.getSyncManager().putBoolean(42, true);
            }
        }
    }
}
