/*
 * Reads transaction rows from TBL_DETAIL_FLOW with raw SQL, either for every account missing from
 * the hidden-account table or for one account, newest trade date first. It then uses relation rows
 * to drop some of those rows. sync() starts a flow sync, and FlowFileDownloadHandler answers
 * through startDownload or onSyncError. The syncing flag, which that handler also clears, makes
 * sync() do nothing while it is set. Single records go into a 300-entry LRU cache, and any object
 * can be MessagePack-written to a cache file named by a stamp.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotra.moneymgr.vo.dbean.DBeanFlowDetailDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanFlowRelationDao;
import com.lanrovan.csw.protocols.request.FlowDetailRequest;

import de.greenrobot.dao.Property;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

public class AccountFlowController {
    final AppContext service;
    private final UserProfileStore settings;
    /**
     * Keyed by record id. Every get, put and clear in this class holds the lock on this object.
     */
    private final LruCache<Long, FlowDetailEntity> cache = new LruCache<Long, FlowDetailEntity>(300);
    /**
     * Handle of the request started by sync(). cancel() cancels and nulls it, and a new sync()
     * cancels any old one first.
     */
    private CancellableRequest syncCall;
    /**
     * Set by sync() and read by isSyncing(). It is cleared by onSyncError() or by
     * FlowFileDownloadHandler on a cancelled request.
     */
    AtomicBoolean syncing = new AtomicBoolean(false);

    public AccountFlowController(AppContext appService) {
        service = CollectionUtils.checkNotNull(appService);
        settings = service.getSyncManager();
    }

    /**
     * Stops both stages, the request and the task from startDownload, after dropping cached
     * records. Each handle is nulled, so a repeat call finds nothing to cancel.
     */
    public void cancel() {
        clearCache();
        if (this.syncCall != null) {
            this.syncCall.cancel(true);
            this.syncCall = null;
        }

        if (downloadCall != null) {
            downloadCall.cancel();
            downloadCall = null;
        }
    }

    /** Drops the cached records so they are read again; a running sync goes on. */
    public void reset() {
        clearCache();
    }

    final void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public boolean isSyncing() {
        return this.syncing.get();
    }

    /**
     * A null token never cancels. The TaskException stops readFlows or resolveRelations part way,
     * and the load methods swallow it, so a cancelled load returns null rather than a partial
     * list.
     */
    void checkCancelled(CancelToken token) throws TaskException {
        if (token != null && token.isDone()){
            throw new TaskException();
        }
    }

    /**
     * Returns null, not an empty list, when no row matches, when the load is cancelled or when
     * anything throws, so callers must check for null.
     */
    public List<TransactionRecord> loadFlows(CancelToken token) {
        // 不显示隐藏的账户
        List<Long> list = new ArrayList<Long>();
        // Hidden account ids become the NOT IN list. Null entries and null ids are skipped here,
        // so toArgs never unboxes a null.
        List<IdOnlyRecord> ids = service.getSessionManager().getDaoSession().getHideAccountsIdDao().loadAll();
        if (ids != null) {
            for (IdOnlyRecord id : ids) {
                if (id != null && id.getId() != null) {
                    list.add(id.getId());
                }
            }
        }

        Cursor cursor = null;
        List<TransactionRecord> results = null;
        try {
            cursor = queryDetailsByIds(list);
            results = readFlows(cursor, token);
        } catch (Throwable ignore) {
        } finally {
            CollectionUtils.close(cursor);
        }

        return results;
    }

    /**
     * Same contract as loadFlows, but for one account and without the hidden-account filter.
     */
    public List<TransactionRecord> loadFlowsFor(long accountId, CancelToken token) {
        Cursor cursor = null;
        List<TransactionRecord> results = null;
        try {
            cursor = queryDetailsByAccount(accountId);
            results = readFlows(cursor, token);

        } catch (Throwable ignore) {
        } finally {
            CollectionUtils.close(cursor);
        }

        return results;
    }

    /**
     * An empty cursor gives null. Rows with a null id are dropped, cancellation is checked after
     * every row, and the relation pass runs only after the whole cursor is read.
     */
    private List<TransactionRecord> readFlows(Cursor cursor, CancelToken token) throws TaskException {
        List<TransactionRecord> results = null;
        if (cursor != null && cursor.moveToFirst()) {
            results = new ArrayList<TransactionRecord>();
            do {
                TransactionRecord row = readFlow(cursor);
                if (row != null) {
                    results.add(row);
                }

                checkCancelled(token);
            } while (cursor.moveToNext());

            resolveRelations(results, token);
        }

        return results;
    }

    /**
     * Filters results in place. Rows are keyed by extra.key, and the relation rows for those keys
     * are loaded and grouped into ranges and id sets on one shared ItemIndex per key. Account ids
     * to exclude are then collected, and the rows on those accounts are removed.
     */
    private void resolveRelations(List<TransactionRecord> results, CancelToken token) throws TaskException {
        if (CollectionUtils.isEmpty(results)) {
            return;
        }

        checkCancelled(token);

        // 获得当前列表上的关联记录，同时记录KEY和记录的关联关系
        List<String> keys = new ArrayList<String>();
        Map<String, ItemIndex> mapping = new HashMap<String, ItemIndex>();
        // Only the first row's extra for each key is kept in mapping. The later pass gives every
        // row with that key this same ItemIndex object, so ranges and ids stored once are seen by
        // all of them.
        for (TransactionRecord row : results) {
            if (row == null || row.extra == null || row.extra.key == null) {
                continue;
            }

            if (!mapping.containsKey(row.extra.key)) {
                // 获得所有的关联记录的KEY列表
                keys.add(row.extra.key);
                mapping.put(row.extra.key, row.extra);
            }
        }

        if (CollectionUtils.isEmpty(keys)) {
            return;
        }

        // 获得所有的关联记录
        List<DBeanFlowRelation> relations = new ArrayList<DBeanFlowRelation>();
        // Keys are queried in pages of 100 from BatchIterator, which bounds the bound arguments
        // per query. The walk below groups neighbouring rows, so it depends on this ascending
        // order.
        BatchIterator<String> iterator = new BatchIterator<String>(100, keys);
        while (iterator.hasNext()) {
            List<String> ids = iterator.nextPage();
            if (!CollectionUtils.isEmpty(ids)) {
                List<DBeanFlowRelation> items = service.getSessionManager().getDaoSession().getFlowRelationDao().queryBuilder().
                        where(DBeanFlowRelationDao.Properties.relationIdColumn.in(ids)).
                        orderAsc(DBeanFlowRelationDao.Properties.relationIdColumn).build().
                        list();
                if (!CollectionUtils.isEmpty(items)) {
                    relations.addAll(items);
                }
            }
        }

        if (CollectionUtils.isEmpty(relations)) {
            return;
        }

        // A fresh row is appended so the last real group is followed by one more row. That row
        // triggers the flush at the top of the loop before the break on the sentinel.
        DBeanFlowRelation sentinel = new DBeanFlowRelation();
        relations.add(sentinel);

        IdLists ids = new IdLists(this);
        List<LongPair> the_ranges = new ArrayList<LongPair>();
        DBeanFlowRelation prev_row = null;
        for (DBeanFlowRelation current_row : relations) {
            if (current_row == null) {
                continue;
            }
            // A change of getPackageName() between neighbours closes the group of prev_row, whose
            // package name is looked up in mapping. Collected ranges go onto that ItemIndex, and
            // the id lists become a LongIdSets only when both lists have entries.
            if (prev_row != null && ValidationUtils.notEquals(prev_row.getPackageName(), current_row.getPackageName())) {
                ItemIndex index = mapping.get(prev_row.getPackageName());
                if (index == null) {
                    continue;
                }

                if (the_ranges.size() > 0) {
                    // With no uid 2 rows in the group, index.ranges keeps its earlier value.
                    index.ranges = the_ranges.toArray(new LongPair[the_ranges.size()]);
                }
                if (!CollectionUtils.isEmpty(ids.lIds) && !CollectionUtils.isEmpty(ids.rIds)) {
                    LongIdSets ls = new LongIdSets();
                    ls.accountIds = new long[ids.lIds.size()];
                    for (int i = 0; i < ids.lIds.size(); ++i) {
                        // accountIds come from lIds and categoryIds from rIds, each passed through
                        // AmountConverter.convert.
                        ls.accountIds[i] = AmountConverter.convert(ids.lIds.get(i));
                    }
                    ls.categoryIds = new long[ids.rIds.size()];
                    for (int i = 0; i < ids.rIds.size(); ++i) {
                        ls.categoryIds[i] = AmountConverter.convert(ids.rIds.get(i));
                    }
                    index.ids = ls;
                }

                the_ranges.clear();
                ids.clear();
            }

            if (current_row == sentinel) {
                break;
            }

            prev_row = current_row;
            // A uid 2 row adds the range (rxBytes, txBytes). A uid 1 row adds rxBytes to lIds and
            // txBytes to rIds, skipping values already present. Any other uid adds nothing.
            if (prev_row.getUid() == 2) {
                the_ranges.add(new LongPair(prev_row.getRxBytes(), prev_row.getTxBytes()));
            } else if (prev_row.getUid() == 1) {
                if (!ids.lIds.contains(prev_row.getRxBytes())) {
                    ids.lIds.add(prev_row.getRxBytes());
                }
                if (!ids.rIds.contains(prev_row.getTxBytes())) {
                    ids.rIds.add(prev_row.getTxBytes());
                }
            }
        }

        Set<Long> excluded = new HashSet<Long>(); // 要隐藏的数据
        for (TransactionRecord row : results) {
            if (row == null || row.extra == null || row.extra.key == null) {
                continue;
            }

            row.extra = mapping.get(row.extra.key);
            if (row.extra == null) {
                continue;
            }

            // When findMatchKind gives 1 and id sets exist, each category id is excluded together
            // with the other end of the range findRange returns for it. Otherwise only the other
            // end of the row's own range is excluded.
            int match_kind = row.extra.findMatchKind(row.accountId);
            if (row.extra.ids != null && match_kind == 1) {
                if (row.extra.ids.categoryIds != null && row.extra.ids.categoryIds.length > 0) {
                    for (long id : row.extra.ids.categoryIds) {
                        excluded.add(id);
                        LongPair the_pair = row.extra.findRange(id);
                        if (the_pair == null) {
                            continue;
                        }
                        if (id == the_pair.start) {
                            excluded.add(the_pair.end);
                        } else {
                            excluded.add(the_pair.start);
                        }
                    }
                }
            } else {
                // Example: with a range of start 10 and end 20, a row on account 10 excludes 20,
                // and a row on any other account excludes 10.
                LongPair pair = row.extra.findRange(row.accountId);
                if (pair == null) {
                    continue;
                }
                if (row.accountId == pair.start) {
                    excluded.add(pair.end);
                } else {
                    excluded.add(pair.start);
                }
            }
        }

        // Walks backwards so remove(i) does not shift entries not yet visited. Rows without a key
        // are kept even when their account id is excluded.
        for (int i = results.size() - 1; i >= 0; --i) {
            TransactionRecord item = results.get(i);
            if (item == null || item.extra == null || item.extra.key == null) {
                continue;
            }

            if (excluded.contains(item.accountId)) {
                results.remove(i);
            }
        }
    }

    /**
     * Column indexes follow the SELECT order built by buildSelectPrefix. A null id in column 0
     * gives null, which readFlows skips, and nullable columns 3 to 5 are passed on as null.
     */
    private TransactionRecord readFlow(Cursor cursor) {
        if (!cursor.isNull(0)) {
            return new TransactionRecord(
                    cursor.getLong(0),
                    // flow id
                    cursor.getLong(1),
                    // trade date
                    cursor.getLong(2),
                    // compute amount
                    cursor.isNull(3) ? null : cursor.getInt(3),
                    // category id
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    // bill id
                    cursor.isNull(5) ? null : cursor.getString(5)
                    // relation id
            );
        }

        return null;
    }


    /**
     * An empty list leaves out WHERE, so every row is returned. Example: ids [7, 9] give NOT IN
     * (?,?) with args "7" and "9", one placeholder per argument.
     */
    private Cursor queryDetailsByIds(List<Long> ids) {
        StringBuilder builder = buildSelectPrefix();
        if (!CollectionUtils.isEmpty(ids)) {
            builder.append("WHERE");
            builder.append(" T.'").append(DBeanFlowDetailDao.Properties.accountIdColumn.columnName).append("'");
            builder.append(" NOT IN (").append(placeholders(ids)).append(")");
        }
        builder.append(" ORDER BY ").append("T.'").append(DBeanFlowDetailDao.Properties.tradeDateColumn.columnName).append("' DESC");
        String rawQuery = builder.toString();

        String[] args = CollectionUtils.isEmpty(ids) ? new String[0] : toArgs(ids);
        return service.getSessionManager().getDaoSession().getDatabase().rawQuery(rawQuery, args);
    }

    private Cursor queryDetailsByAccount(long accountId) {
        StringBuilder builder = buildSelectPrefix();
        builder.append("WHERE");
        builder.append(" T.'").append(DBeanFlowDetailDao.Properties.accountIdColumn.columnName).append("'=?");
        builder.append(" ORDER BY ").append("T.'").append(DBeanFlowDetailDao.Properties.tradeDateColumn.columnName).append("' DESC");
        String rawQuery = builder.toString();

        String[] args = new String[]{String.valueOf(accountId)};
        return service.getSessionManager().getDaoSession().getDatabase().rawQuery(rawQuery, args);
    }

    /**
     * Ends with a space after the alias T, so callers can append WHERE or ORDER BY directly.
     */
    private StringBuilder buildSelectPrefix() {
        StringBuilder builder = new StringBuilder("SELECT ");
        builder.append("T.'").append(DBeanFlowDetailDao.Properties.idColumn.columnName).append("'").append(',');
        builder.append("T.'").append(DBeanFlowDetailDao.Properties.tradeDateColumn.columnName).append("'").append(',');
        builder.append("T.'").append(DBeanFlowDetailDao.Properties.computeAmountColumn.columnName).append("'").append(',');
        builder.append("T.'").append(DBeanFlowDetailDao.Properties.categoryIdColumn.columnName).append("'").append(',');
        builder.append("T.'").append(DBeanFlowDetailDao.Properties.billIdColumn.columnName).append("'").append(',');
        builder.append("T.'").append(DBeanFlowDetailDao.Properties.relationIdColumn.columnName).append("'");
        builder.append(" FROM ").append("TBL_DETAIL_FLOW").append(" ");
        builder.append("T").append(' ');
        return builder;
    }

    /**
     * One ? per id, comma separated: 3 ids give ?,?,? and an empty list gives an empty string.
     */
    private String placeholders(List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = ids.size(); i != 0; --i) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append("?");
        }

        return builder.toString();
    }

    private String[] toArgs(List<Long> ids) {
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); ++i) {
            args[i] = String.valueOf(ids.get(i).longValue());
        }

        return args;
    }

    /**
     * Returns at once while a sync is running. The flag is cleared on a sync
     * error, or on a cancelled download.
     */
    public void sync() {
        if (this.syncing.get()) {
            return;
        }

        if (this.syncCall != null) {
            this.syncCall.cancel(true);
        }
        this.syncing.set(true);

        // The request carries the last category, currency and flow sync times from settings keys
        // 1005, 1004 and 1003, with 0 passed as the default.
        FlowDetailRequest o = new FlowDetailRequest();
        o.lastCategorySyncTime = settings.getLong(1005, 0L);
        o.lastCurrencySyncTime = settings.getLong(1004, 0L);
        o.lastFlowSyncTime = settings.getLong(1003, 0L);

        // The response goes to a new temp file. The handler gets the last flow sync time as its
        // resumeOffset and passes it on to startDownload.
        this.syncCall = this.service.getStatsTracker().executeFlowDetailToFile(o, new FlowFileDownloadHandler(this, newTempFile(), o.lastFlowSyncTime));
    }

    private TaskFuture<Boolean> downloadCall = null;
    /**
     * Called by FlowFileDownloadHandler after a 200 result with an existing file. Any earlier task
     * is cancelled first, and FlowSyncTask is submitted as both job and callback.
     */
    void startDownload(File newFile, long resumeOffset) {
        if (downloadCall != null) {
            downloadCall.cancel();
        }

        FlowSyncTask callable = new FlowSyncTask(this, newFile, resumeOffset);
        downloadCall = service.getRequestQueue().submit(callable, callable);
    }
    /**
     * Clears syncing so a later sync() can start. The message is null after a 304 result.
     */
    void onSyncError(String message) {
        syncing.set(false);
        service.showToastMessage(message, false);
    }

    private File newTempFile() {
        // Each call gets a new UUID name, and a leftover file with that name is deleted so the
        // download starts empty.
        File file = new File(getTempDir(), UUID.randomUUID().toString());
        if (file.exists()) {
            file.delete();
        }

        return file;
    }

    /**
     * Deletes the temp directory, printing rather than rethrowing failures. Cache files from
     * getCacheFile sit beside that directory, not inside it, so they are kept.
     */
    final void clearTempDir() {
        try {
            CacheFileUtils.deleteFile(getTempDir());
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    private File getTempDir() {
        File dir = new File(CacheFileUtils.getCacheDir("cacheflowdir"), "temp");
        dir.mkdirs();

        return dir;
    }

    /**
     * The file is named by the decimal stamp, so stamp 42 gives file 42 in cacheflowdir.
     * saveToCache and loadFromCache must use the same stamp.
     */
    private File getCacheFile(long stamp) {
        File dir = CacheFileUtils.getCacheDir("cacheflowdir");
        return new File(dir, String.valueOf(stamp));
    }

    /**
     * Null data writes nothing. The object is packed fully in memory before the file is written,
     * and failures are logged, not thrown.
     */
    public void saveToCache(Object data, long stamp) {
        if (null == data) {
            return;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Packer packer = MessagePackFactory.getInstance().createPacker(buffer);
        try{
            packer.write(data);
            CacheFileUtils.writeBytes(buffer.toByteArray(), getCacheFile(stamp));
        }catch (Throwable e){
            Logger.log("AccountFlowController","can't save data!",e);
        }finally{
            CollectionUtils.close(buffer);
            CollectionUtils.close(packer);
        }
    }

    /**
     * Returns null when no bytes are read or unpacking into clazz fails. clazz must match what
     * saveToCache packed for this stamp.
     */
    public <T> T loadFromCache(Class<T> clazz, long stamp){
        T ret = null;
        byte[] data = CacheFileUtils.readBytes(getCacheFile(stamp));
        if(data == null || data.length < 0){
            return ret;
        }

        ByteArrayInputStream rawData = new ByteArrayInputStream(data);
        Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(rawData);
        try {
            ret = unpacker.read(clazz);
        } catch (Throwable e) {
            Logger.log("AccountFlowController","can't restore data!",e);
        } finally {
            CollectionUtils.close(rawData);
            CollectionUtils.close(unpacker);
        }
        return ret;
    }

    /**
     * Settings keys 20 and 26 are reset at once. The database update runs on the request queue,
     * and SyncResultCallback then decides whether to clear the cache.
     */
    public void resetNewFlags() {
        service.getSyncManager().putBoolean(20, false);
        service.getSyncManager().putInt(26, 0);

        service.getRequestQueue().submit(new ClearNewFlagTask(this), new SyncResultCallback(this));
    }

    /**
     * Does nothing when any argument is null or source is empty. Ids are deleted in pages of 100,
     * each page as one DELETE whose placeholder count matches its argument array.
     */
    static void deleteByIds(MoneyMgrDaoSession daoService, List<Long> source, String tableName, Property column) {
        if (null == daoService
                || CollectionUtils.isEmpty(source)
                || null == tableName
                || null == column) {
            return;
        }

        SQLiteDatabase db = daoService.getDatabase();
        BatchIterator<Long> iterator = new BatchIterator<Long>(100, source);
        while (iterator.hasNext()) {
            List<Long> currentItems = iterator.nextPage();
            if (CollectionUtils.isEmpty(currentItems)) {
                continue;
            }

            String selection = column.columnName + " IN (" + inPlaceholders(currentItems) + ")";
            String[] selectionArgs = toStringArray(currentItems);
            db.delete(tableName, selection, selectionArgs);
        }
    }


    private static String inPlaceholders(List<Long> source) {
        if (CollectionUtils.isEmpty(source)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = source.size(); i != 0; --i) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append('?');
        }

        return builder.toString();
    }

    private static String[] toStringArray(List<Long> items) {
        String[] result = null;
        if (!CollectionUtils.isEmpty(items)) {
            result = new String[items.size()];
            for (int i = 0; i < items.size(); ++i) {
                result[i] = String.valueOf(items.get(i));
            }
        }

        return result;
    }

    public FlowDetailEntity getCached(Long key) {
        if (null == key) {
            return null;
        }

        synchronized (cache) {
            return cache.get(key);
        }
    }

    /**
     * On a miss the record is loaded from the DAO, and a load error is printed and yields null
     * with nothing cached. A loaded record is cached under its own getRecordId(), so a later cache
     * hit needs that value to equal the key.
     */
    public FlowDetailEntity getOrLoad(Long key) {
        if (null == key) {
            return null;
        }

        FlowDetailEntity item = getCached(key);
        if (item == null) {
            try {
                item = service.getSessionManager().getDaoSession().getFlowDetailDao().load(key);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (item != null){
                synchronized (cache) {
                    cache.put(item.getRecordId(), item);
                }
            }

        }
        return item;
    }
}
