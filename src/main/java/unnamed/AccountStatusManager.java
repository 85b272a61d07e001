/*
 * Turns the bank entries and broker accounts passed to the update methods into a list of warning
 * items. It keeps one stored DBeanAccountWarnPrompt per account, and that record decides whether
 * the account's item is hidden. The first refresh only has CacheLoader fill cachedRecords from the
 * database; CacheLoader then calls refresh again. Later calls build bank items, then broker items,
 * and drop bank items that have a sync task. They then save every new or changed record in one
 * transaction and post a copy of the list on the event bus. The update methods must run before
 * each refresh, because refresh consumes the account maps and resets both token modes.
 */
package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountWarnPrompt;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Builds the list of bank and broker accounts that need attention, and keeps the stored
 * DBeanAccountWarnPrompt records that hide items. A record with enabled set hides its item only while the
 * item's timestamp equals the record's timeMillis.
 */
public class AccountStatusManager {
    /**
     * Shared with CacheLoader, which replaces its contents after a load; every access here holds
     * this list's monitor. Records are matched by kind and account id through findRecord.
     */
    final List<DBeanAccountWarnPrompt> cachedRecords = new ArrayList<DBeanAccountWarnPrompt>();
    /**
     * Set by CacheLoader once cachedRecords holds the database rows; while it is false, refresh
     * only starts a load and builds nothing.
     */
    final AtomicBoolean recordsLoaded = new AtomicBoolean(false);
    /**
     * Items from the last refresh, guarded by their own monitor. markItemDeleted removes from this
     * list, and persistPendingItems hides the records of whatever is left in it.
     */
    private final List<FlowEntry> pendingItems = new ArrayList<FlowEntry>();
    /**
     * Sync tasks keyed by account id; a bank item whose entry id is a key here is removed by
     * markCompletedRecords.
     */
    private LongSparseArray<Task> syncRecords;

    /**
     * Load started by refresh while records are not yet loaded; reset cancels it.
     */
    private TaskFuture loadTask;

    /**
     * Input for the next refresh, keyed by accountId; refresh sets it to null after building
     * broker items.
     */
    private LongSparseArray<BrokerAccount> brokerAccounts;

    /**
     * Input for the next refresh, keyed by entry id; refresh sets it to null after building bank
     * items.
     */
    private LongSparseArray<NbkEntryItem> bankAccounts;
    /**
     * When true, createBrokerItem reports only accounts whose login did not save a token, stamped
     * with the current time; refresh clears it after one use.
     */
    private boolean brokerTokenMode = false;
    /**
     * When true, createBankItem checks for missing passwords instead of import age and status;
     * refresh clears it after one use.
     */
    private boolean bankTokenMode = false;

    public void reset() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }

        brokerTokenMode = false;
        bankTokenMode = false;
        brokerAccounts = null;
        syncRecords = null;
        bankAccounts = null;

        synchronized (cachedRecords) {
            cachedRecords.clear();
        }

        synchronized (pendingItems) {
            pendingItems.clear();
        }

        // Cleared last, so the next refresh reloads the records from the database instead of
        // building from the emptied cache.
        recordsLoaded.set(false);
    }

    // Kind 1 records are keyed by broker id, kind 2 records by bank entry id.
    private DBeanAccountWarnPrompt findRecord(final int kind, final String label) {
        // Returns the first cached record that matches both kind and id, or null, and skips null
        // records. Bank ids are passed as the decimal text of the entry id, so entry 42 is looked
        // up as "42".
        DBeanAccountWarnPrompt result;

        synchronized (cachedRecords) {
            result = null;

            for (DBeanAccountWarnPrompt record : cachedRecords) {
                if (record != null && kind == record.getAccountType() &&
                        ValidationUtils.equals(label, record.getAccountId())) {
                    result = record;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * A null or empty list clears the map. Tasks without an account id are skipped, and when two
     * tasks share an id the later one in the list wins.
     */
    public void updateSyncRecords(List<Task> sync) {
        if (CollectionUtils.isEmpty(sync)) {
            this.syncRecords = null;
            return;
        }

        this.syncRecords = new LongSparseArray<Task>();

        for (Task task : sync) {
            if (task == null || task.getAccountId() == null) {
                continue;
            }

            syncRecords.put(task.getAccountId().longValue(), task);
        }
    }

    /**
     * Items without an entry and deleted entries are left out; when entries share an id, the last
     * one wins. tokenMode is stored even when the list is empty.
     */
    public void updateBankAccounts(List<NbkEntryItem> accounts, boolean tokenMode) {
        if (CollectionUtils.isEmpty(accounts)) {
            this.bankAccounts = null;
        } else {
            this.bankAccounts = new LongSparseArray<NbkEntryItem>();

            for (NbkEntryItem item : accounts) {
                if (item == null || item.entry == null || item.entry.isDeleted) {
                    continue;
                }

                bankAccounts.put(item.entry.mId, item);
            }
        }

        this.bankTokenMode = tokenMode;
    }

    /**
     * Accounts without loginInfo are left out; when accounts share an accountId, the last one
     * wins.
     */
    public void updateBrokerAccounts(List<BrokerAccount> accounts, boolean tokenMode) {
        if (CollectionUtils.isEmpty(accounts)) {
            this.brokerAccounts = null;
        } else {
            this.brokerAccounts = new LongSparseArray<BrokerAccount>();

            for (BrokerAccount account : accounts) {
                if (account == null || account.loginInfo == null) {
                    continue;
                }

                this.brokerAccounts.put(account.accountId, account);
            }
        }

        this.brokerTokenMode = tokenMode;
    }

    /**
     * Hides one item at once. It leaves pendingItems, and if a cached record exists for it, that
     * record is flagged hidden and written with insertOrReplace. Entries of other types, or
     * without an entry or account, are only removed from the list.
     */
    public void markItemDeleted(FlowEntry entry) {
        if (entry == null) {
            return;
        }

        synchronized (pendingItems) {
            pendingItems.remove(entry);
        }

        DBeanAccountWarnPrompt record = null;

        if (entry instanceof NbkFlowEntry) {
            NbkFlowEntry bankEntry = (NbkFlowEntry) entry;

            if (bankEntry.entry != null) {
                record = findRecord(2,
                        Long.toString(bankEntry.entry.mId));
            }
        } else if (entry instanceof BrokerFlowEntry) {
            BrokerFlowEntry brokerEntry = (BrokerFlowEntry) entry;

            if (brokerEntry.account != null) {
                record = findRecord(1, brokerEntry.account.brokerId);
            }
        }

        if (record != null) {
            record.setIsHide(true);

            AppGlobals.getSessionManager().getDaoSession().getAccountWarnPromptDao().insertOrReplace(record);
        }
    }

    /**
     * Flags the record of every item still in pendingItems as hidden and saves them all in one
     * transaction; the list itself is kept. Records are gathered under the lock, and the database
     * write happens after the lock is released.
     */
    public void persistPendingItems() {
        List<DBeanAccountWarnPrompt> records = null;

        synchronized (pendingItems) {
            if (pendingItems.size() > 0) {
                DBeanAccountWarnPrompt record;

                for (FlowEntry entry : pendingItems) {
                    record = null;

                    if (entry instanceof NbkFlowEntry) {
                        NbkFlowEntry bankEntry = (NbkFlowEntry) entry;

                        if (bankEntry.entry != null) {
                            record = findRecord(2,
                                    Long.toString(bankEntry.entry.mId));
                        }
                    } else if (entry instanceof BrokerFlowEntry) {
                        BrokerFlowEntry brokerEntry = (BrokerFlowEntry) entry;

                        if (brokerEntry.account != null) {
                            record = findRecord(1, brokerEntry.account.brokerId);
                        }
                    }

                    if (record != null) {
                        record.setIsHide(true);

                        if (records == null) {
                            records = new ArrayList<DBeanAccountWarnPrompt>();
                        }

                        records.add(record);
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(records)) {
            AppGlobals.getSessionManager().getDaoSession().getAccountWarnPromptDao().insertOrReplaceInTx(records);
        }
    }

    public void refresh() {
        // Before the records are loaded, this only submits a CacheLoader, which calls refresh
        // again when it finishes, so nothing is built from an empty cache.
        if (!recordsLoaded.get()) {
            final CacheLoader loader = new CacheLoader(this);

            loadTask = AppGlobals.getSettings().submit(loader, loader);
        } else {
            // Collects every record created or changed during this build so that they can be saved
            // together.
            final List<DBeanAccountWarnPrompt> records = new ArrayList<DBeanAccountWarnPrompt>();

            synchronized (pendingItems) {
                // Bank items are built before broker items, so bank items come first in the posted
                // list.
                this.pendingItems.clear();

                final List<FlowEntry> bankEntries = buildBankItems(bankAccounts, records);

                if (bankEntries != null) {
                    pendingItems.addAll(bankEntries);
                }

                // Consumed here: a second refresh without a new updateBankAccounts call yields no
                // bank items.
                this.bankAccounts = null;

                final List<FlowEntry> brokerEntries = buildBrokerItems(brokerAccounts, records);

                if (brokerEntries != null) {
                    pendingItems.addAll(brokerEntries);
                }

                // Consumed the same way: broker items need a fresh updateBrokerAccounts call
                // before each refresh.
                this.brokerAccounts = null;
                this.bankTokenMode = false;
                this.brokerTokenMode = false;

                // Runs on the finished list, so a bank record that buildBankItems has just created
                // or unhidden is found in the cache here and handled again.
                markCompletedRecords(this.syncRecords, records, this.pendingItems);
            }

            if (!CollectionUtils.isEmpty(records)) {
                AppGlobals.getSessionManager().getDaoSession().getAccountWarnPromptDao().insertOrReplaceInTx(records);
            }

            // Subscribers get a copy taken under the lock, so later changes to pendingItems do not
            // reach them.
            final ItemListHolder holder = new ItemListHolder();

            synchronized (pendingItems) {
                holder.items = new ArrayList<FlowEntry>(pendingItems);
            }

            AppGlobals.getEventBus().post(holder);
        }
    }

    // Bank items that already have a sync task are dropped from the list and their records marked enabled.
    private void markCompletedRecords(final LongSparseArray<Task> syncRecords,
                                      final List<DBeanAccountWarnPrompt> modified,
                                      final List<FlowEntry> flowEntries) {
        DBeanAccountWarnPrompt record;

        if (syncRecords != null && syncRecords.size() > 0) {
            NbkFlowEntry bankEntry;

            Task task;

            // Walks from the end, so removing index i leaves the indices still to visit unchanged.
            for (int i = flowEntries.size() - 1; i >= 0; --i) {
                final FlowEntry entry = flowEntries.get(i);

                if (entry != null && entry instanceof NbkFlowEntry) {
                    bankEntry = (NbkFlowEntry) entry;

                    if (bankEntry.entry != null) {
                        task = syncRecords.get(bankEntry.entry.mId);

                        if (task != null) {
                            flowEntries.remove(i);

                            record = this.findRecord(2, Long.toString(bankEntry.entry.mId));

                            // A matched item with no cached record gets a new record that is not
                            // hidden. An existing record takes the item's name and timestamp and
                            // is flagged hidden.
                            if (record == null) {
                                record = new DBeanAccountWarnPrompt(2,
                                        Long.toString(bankEntry.entry.mId),
                                        bankEntry.getName(),
                                        false,
                                        bankEntry.timestamp);

                                modified.add(record);

                                synchronized (this.cachedRecords) {
                                    this.cachedRecords.add(record);
                                }
                            } else {
                                record.setWarnPrompt(entry.getName());
                                record.setCreateTime(bankEntry.timestamp);
                                record.setIsHide(true);

                                modified.add(record);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates one item per broker account, then reconciles each item with its cached record. With
     * no record, a new unhidden record is made and the item kept. If the timestamp differs, the
     * record is updated and unhidden and the item kept. If the timestamp is the same and the
     * record is hidden, the item is removed. Example: a hidden record at 5000 and an item at 5000
     * drops the item; an item at 6000 moves the record to 6000, unhides it and keeps the item.
     * Returns null when there are no accounts or modified is null.
     */
    private List<FlowEntry> buildBrokerItems(final LongSparseArray<BrokerAccount> accounts, final List<DBeanAccountWarnPrompt> modified) {
        if (accounts == null || accounts.size() <= 0 || modified == null) {
            return null;
        }

        final List<FlowEntry> entries = new ArrayList<FlowEntry>();

        // An exception from createBrokerItem ends creation but keeps the items made before it.
        try {
            BrokerFlowEntry entry;

            for (int i = 0; i < accounts.size(); ++i) {
                entry = createBrokerItem(accounts.valueAt(i));

                if (entry != null) {
                    entries.add(entry);
                }
            }
        } catch (Exception ex) {
        }

        DBeanAccountWarnPrompt record;
        BrokerFlowEntry brokerEntry;

        for (int i = entries.size() - 1; i >= 0; --i) {
            final FlowEntry entry = entries.get(i);

            if (entry != null && entry instanceof BrokerFlowEntry) {
                brokerEntry = (BrokerFlowEntry) entry;

                // Items with no account or an empty broker id get no record and stay in the list.
                final String brokerId = brokerEntry.account == null ? "" :
                        brokerEntry.account.brokerId;

                if (ValidationUtils.isEmpty(brokerId)) {
                    continue;
                }

                record = findRecord(1, brokerId);

                if (record == null) {
                    record = new DBeanAccountWarnPrompt(1,
                            brokerId,
                            brokerEntry.getName(),
                            false,
                            brokerEntry.timestamp);
                    // New records also go into the cache, so later lookups in this refresh find
                    // them.
                    modified.add(record);

                    synchronized (this.cachedRecords) {
                        this.cachedRecords.add(record);
                    }
                } else if (record.getCreateTime() != brokerEntry.timestamp) {
                    record.setWarnPrompt(brokerEntry.getName());
                    record.setCreateTime(brokerEntry.timestamp);
                    record.setIsHide(false);

                    modified.add(record);
                } else if (record.getIsHide()) {
                    entries.remove(i);
                }
            }
        }

        return entries;
    }

    /**
     * In token mode, only accounts whose login did not save a token produce an item, stamped now.
     * That time almost always differs from the stored one, so buildBrokerItems unhides the record
     * and shows the item again. Otherwise importedState 2 gives an item of kind 4, 0 or 1 give
     * none, and any other state gives one of kind 2. Both kinds use errMsg or a default text, with
     * importedTime read as seconds, so 1500 becomes 1500000 ms.
     */
    private BrokerFlowEntry createBrokerItem(final BrokerAccount account) {
        if (account == null || account.broker == null || account.loginInfo == null) {
            return null;
        }

        BrokerFlowEntry entry = null;

        if (this.brokerTokenMode) {
            if (!account.loginInfo.isSaveToken) {
                entry = new BrokerFlowEntry(4,
                        account.brokerId,
                        account.broker.brokerName,
                        AppGlobals.getAppContext().getString(R.string.stock_cookie_expire),
                        account,
                        System.currentTimeMillis());
            }
        } else {
            if (account.loginInfo.importedState == 2) {
                final String data = ValidationUtils.isEmpty(account.loginInfo.errMsg) ?
                        AppGlobals.getAppContext().getString(R.string.account_imported_failed) :
                        account.loginInfo.errMsg;

                entry = new BrokerFlowEntry(4,
                        account.brokerId,
                        account.broker.brokerName,
                        data,
                        account,
                        account.loginInfo.importedTime * 1000L
                );
            } else if (account.loginInfo.importedState == 0 ||
                    account.loginInfo.importedState == 1) {
                return null;
            } else {
                entry = new BrokerFlowEntry(2,
                        account.brokerId,
                        account.broker.brokerName,
                        ValidationUtils.isEmpty(account.loginInfo.errMsg) ?
                                AppGlobals.getAppContext().getString(R.string.last_imported_failed) :
                                account.loginInfo.errMsg,
                        account,
                        account.loginInfo.importedTime * 1000L);
            }
        }

        return entry;
    }

    /**
     * Does the same reconciliation as buildBrokerItems, with kind 2 and the entry id as text.
     * Entries whose id is zero or less stay in the list without a record.
     */
    private List<FlowEntry> buildBankItems(final LongSparseArray<NbkEntryItem> accounts, final List<DBeanAccountWarnPrompt> modified) {
        if (accounts == null || accounts.size() <= 0 || modified == null) {
            return null;
        }

        final List<FlowEntry> entries = new ArrayList<FlowEntry>();

        // A failure while creating items keeps the items made before it.
        try {
            for (int i = 0; i < accounts.size(); ++i) {
                NbkFlowEntry entry = createBankItem(accounts.valueAt(i));

                if (entry != null) {
                    entries.add(entry);
                }
            }
        } catch (Exception ingored) {
        }

        DBeanAccountWarnPrompt record;
        NbkFlowEntry bankEntry;

        for (int i = entries.size() - 1; i >= 0; --i) {
            final FlowEntry entry = entries.get(i);

            if (entry == null || !(entry instanceof NbkFlowEntry)) {
                continue;
            }

            bankEntry = (NbkFlowEntry) entry;

            long id = bankEntry.entry == null ? 0 : bankEntry.entry.mId;

            if (id <= 0) {
                continue;
            }

            record = this.findRecord(2, Long.toString(id));

            if (record == null) {
                record = new DBeanAccountWarnPrompt(2,
                        Long.toString(id),
                        bankEntry.getName(),
                        false,
                        bankEntry.timestamp);

                modified.add(record);

                synchronized (this.cachedRecords) {
                    this.cachedRecords.add(record);
                }
            } else if (record.getCreateTime() != bankEntry.timestamp) {
                record.setWarnPrompt(bankEntry.getName());
                record.setCreateTime(bankEntry.timestamp);
                record.setIsHide(false);

                modified.add(record);
            } else if (record.getIsHide()) {
                entries.remove(i);
            }
        }

        return entries;
    }

    /**
     * Picks at most one warning per entry, checked in order: an unavailable entry; in token mode,
     * a missing password, except for bank id 97; otherwise an old import, then importedStatus 0.
     * Returns null when none applies or when the entry or its bank is missing.
     */
    private NbkFlowEntry createBankItem(final NbkEntryItem bankItem) {
        if (bankItem == null || bankItem.entry == null ||
                bankItem.entry.nbkBank == null) {
            return null;
        }

        NbkFlowEntry entry = null;

        if (!NbkEntryValidator.isEntryAvailable(bankItem.entry)) {
            // The timestamp is now in token mode and the import time in milliseconds otherwise.
            entry = new NbkFlowEntry(4,
                    bankItem.entry.nbkBank.bankId,
                    bankItem.name,
                    AppGlobals.getAppContext().getString(R.string.group_config_error),
                    bankItem.entry,
                    this.bankTokenMode ? System.currentTimeMillis() : bankItem.entry.importedTime * 1000L);

            return entry;
        } else if (this.bankTokenMode) {
            if (bankItem.entry.nbkBank.bankId != 97L &&
                    !bankItem.entry.hasPwd) {
                entry = new NbkFlowEntry(1,
                        bankItem.entry.nbkBank.bankId,
                        bankItem.name,
                        AppGlobals.getAppContext().getString(R.string.bank_password_expire),
                        bankItem.entry,
                        System.currentTimeMillis());
            }
        } else {
            // The age check applies only to bank id 97 or to entries with a password; other
            // entries go straight to the status check.
            if (bankItem.entry.nbkBank.bankId == 97L ||
                    bankItem.entry.hasPwd) {
                final LocalDate now = new LocalDate(System.currentTimeMillis());
                final LocalDate nbkImported = new LocalDate(bankItem.entry.importedTime * 1000L);

                // Counts calendar days in the default time zone, so an import on day 1 checked on
                // day 8 gives 7 and yields the expired item even if fewer than 168 hours have
                // passed.
                if (Days.daysBetween(nbkImported, now).getDays() >= 7) {
                    entry = new NbkFlowEntry(1,
                            bankItem.entry.nbkBank.bankId,
                            bankItem.name,
                            AppGlobals.getAppContext().getString(R.string.cookie_expired),
                            bankItem.entry,
                            bankItem.entry.importedTime * 1000L);

                    return entry;
                }
            }

            // Reached when the age check did not fire; status 0 yields a kind 2 item with errMsg
            // or the manual-update text.
            if (bankItem.entry.importedStatus == 0) {
                final String data = ValidationUtils.isEmpty(bankItem.entry.errMsg) ?
                        AppGlobals.getAppContext().getString(R.string.manual_update)
                        : bankItem.entry.errMsg;

                entry = new NbkFlowEntry(2,
                        bankItem.entry.nbkBank.bankId,
                        bankItem.name,
                        data,
                        bankItem.entry,
                        bankItem.entry.importedTime * 1000L
                );
            }
        }

        return entry;
    }

}
