/*
 * Keeps the account list in step with results posted on the app event bus. afterViews builds the
 * adapter, the two footers, the header and the refresh listener, and then sets viewCreated.
 * onViewCreated registers for events and onDestroyView unregisters. Each time the fragment becomes
 * visible it asks the network module for the bank list, the broker list and the asset statistics.
 * The onEventMainThread handlers store each result, give it to accountAdapter and push the shown
 * entries to the local data sync. Row taps serialize the chosen account with MessagePack and pass
 * the bytes to a detail activity under the "EKHeaderData" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.GiftActivity_;
import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity_;
import com.pulltorefresh.lib.MoneyLoadingLayout;
import com.pulltorefresh.lib.PullToRefreshBase;
import com.pulltorefresh.lib.PullToRefreshListView;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.results.AssetStatisticsResult;
import com.lanrovan.csw.protocols.results.NbkAccountListResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;
import com.lanrovan.money.account.vo.Account;
import com.lanrovan.money.stock.results.BrokerAccountListResult;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;

/**
 * Lists the user's bank, broker and Lanrovan accounts in a pull-to-refresh list. Every event handler
 * checks viewCreated, so events that arrive before the views exist or after they are destroyed are
 * dropped.
 */
@EFragment
public class AccountListFragment extends ListenerFragment implements AdapterView.OnItemClickListener, RefreshListener<ListView> {

    /**
     * Set in initListAdapters and reused by initHeader, so afterViews must call initListAdapters
     * before initHeader.
     */
    LayoutInflater inflater = null;

    /**
     * Wraps accountAdapter so the two summary views can sit below the account rows as footers.
     */
    private HeaderFooterAdapter<AccountListAdapter> headerListAdapter;

    @ViewById(R.id.pull_refresh_list) PullToRefreshListView pullToRefreshListView;
    /**
     * The ListView inside pullToRefreshListView; its adapter is headerListAdapter, not
     * accountAdapter directly.
     */
    private ListView listView;

    @ViewById(R.id.header) LinearLayout headerContainer;

    /**
     * Hidden as soon as a bank or broker list result arrives, even when that result is null.
     */
    @ViewById(R.id.summary) View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_account_list, container, false);
    }

    /**
     * Lives in headerContainer above the list; created hidden and hidden again on each
     * onBecomeVisible.
     */
    LoadingHolder assetSummaryView;

    /**
     * Registered with the currency sync only while the fragment is visible (onBecomeVisible to
     * onBecomeHidden).
     */
    private RecordsCallback entryChangeListener;

    /**
     * Last bank list result, null until the first NbkAccountListEntry; openLanrovanAccount and the
     * PatternMatcher handler read it.
     */
    NbkAccountListResult nbkAccountListResult;
    private BrokerAccountListResult brokerAccountListResult;
    private AssetStatisticsResult assetStatisticsResult;


    /**
     * True from the end of afterViews until onDestroyView.
     */
    private boolean viewCreated = false;

    /**
     * Only set from saved state; cleared by refreshIfPending once the refresh is sent.
     */
    private boolean pendingRefresh = false;
    private boolean pendingLanrovanOpen = false;

    /**
     * True between onBecomeVisible (with views built) and onBecomeHidden; handleImportRecords
     * ignores records while it is false.
     */
    private boolean resumed = false;

    Handler handler;


    /**
     * Package-visible so the row holders and click listeners can read it; null until afterViews
     * runs.
     */
    AccountListAdapter accountAdapter;


    @AfterViews
    void afterViews() {
        AppGlobals.getNetworkModule().getShareSync().remove2("2");
        handler = new Handler();
        initListAdapters();
        initRefreshListener();
        initHeader();

        // Built here but only added to the currency sync in onBecomeVisible.
        entryChangeListener = new RecordsCallback(this);

        // Set last, so no handler that checks it can run against half-built adapters or headers.
        viewCreated = true;
    }


    /**
     * Both of these are added as list footers, not headers; nbkAccountHeader is redrawn from bank
     * results and brokerAccountHeader has its time refreshed on each list result and on each
     * visibility.
     */
    private AccountSummaryView nbkAccountHeader;
    private LastLoginPanel brokerAccountHeader;

    private void initListAdapters() {
        inflater = getLayoutInflater(null);

        listView = pullToRefreshListView.getRefreshableView();


        accountAdapter = new AccountListAdapter(this);

        headerListAdapter = new HeaderFooterAdapter<AccountListAdapter>(listView, accountAdapter);
        listView.setAdapter(headerListAdapter);

        nbkAccountHeader = new AccountSummaryView(inflater, getActivity());
        headerListAdapter.appendFooter(nbkAccountHeader.getView());

        brokerAccountHeader = new LastLoginPanel(inflater, getActivity());
        headerListAdapter.appendFooter(brokerAccountHeader.getView());

        listView.setOnItemClickListener(this);
    }


    private void initHeader() {
        assetSummaryView = new LoadingHolder();

        headerContainer.addView(assetSummaryView.createView(inflater, getActivity()));

        assetSummaryView.hide();
    }


    private void initRefreshListener() {
        pullToRefreshListView.setOnRefreshListener(this);

        // Assumes the list's header loading layout is a MoneyLoadingLayout; the cast throws
        // otherwise.
        MoneyLoadingLayout layout = (MoneyLoadingLayout) pullToRefreshListView.getHeaderLoadingLayout();
        layout.setLastUpdateTimeExtractioner(new LastUpdateTimeExtractor(this));
    }


    /**
     * Put on each account row's section view; setting a listener makes that view clickable, so
     * taps on a section header are swallowed instead of reaching the row.
     */
    View.OnClickListener headerClickListener = new NoOpClickListener(this);
    /**
     * Shared by every transfer row; it finds the tapped entry through the view's tag.
     */
    View.OnClickListener actionClickListener = new ActionClickListener(this);

    /**
     * Does nothing once the fragment has no activity; the slide-in transition must follow
     * startActivity to apply to it.
     */
    private void launchActivity(Intent intent) {
        final Activity activity = getActivity();
        if (activity != null) {
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        }
    }

    /**
     * Chooses the target from the item's class: AddAccountItem opens the gift screen, BankCardItem
     * and BrokerAccountItem open their detail screens with the serialized account, and
     * AccountListItem goes through openLanrovanAccount.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        // Anything that is not a ListItem is ignored.
        if (obj == null || !(obj instanceof ListItem)) {
            return;
        }

        if (obj instanceof AddAccountItem) {
            Intent intent = DeviceInfo.createActivityIntent(getActivity(), GiftActivity_.class);
            launchActivity(intent);
        } else if (obj instanceof BankCardItem) {
            BankCardItem bankItem = (BankCardItem) obj;
            // Card types 1, 0 and 2 are tracked as event 73 with values 1, 2 and 3; other types
            // open without tracking.
            if (bankItem.getType() == 1) {
                ActionTracker.trackActionWithValue(73, 1L);
            } else if (bankItem.getType() == 0) {
                ActionTracker.trackActionWithValue(73, 2L);
            } else if (bankItem.getType() == 2) {
                ActionTracker.trackActionWithValue(73, 3L);
            }
            Intent intent = DeviceInfo.createActivityIntent(getActivity(), AccountDetailActivity_.class);

            final NbkAccount account = bankItem.getAccount();
            // A card with no account opens nothing; a serialization error shows a toast and a null
            // byte array opens nothing.
            if (account != null) {
                MessagePack messagePack = new MessagePack();
                try {
                    byte[] bytes = messagePack.write(account);
                    if (bytes != null) {
                        intent.putExtra("EKHeaderData", bytes);
                        launchActivity(intent);
                    }
                } catch (Throwable ex) {
                    AppGlobals.showToast("数据错误，无法查询该卡详情");
                }
            }

        } else if (obj instanceof AccountListItem) {
            openLanrovanAccount();
        } else if (obj instanceof BrokerAccountItem) {
            BrokerAccountItem accountItem = (BrokerAccountItem) obj;
            Intent intent = DeviceInfo.createActivityIntent(getActivity(), BrokerAccountDetailActivity_.class);

            final BrokerAccount brokerAccount = accountItem.getAccount();
            if (brokerAccount != null) {
                MessagePack messagePack = new MessagePack();
                try {
                    byte[] bytes = messagePack.write(brokerAccount);
                    if (bytes != null) {
                        // Tracked only after serialization succeeds, so failed taps are not
                        // counted.
                        ActionTracker.trackAction(110);
                        intent.putExtra("EKHeaderData", bytes);
                        launchActivity(intent);
                    }
                } catch (Throwable ex) {
                    AppGlobals.showToast("数据错误，无法查询该卡详情");
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Delivers events to the onEventMainThread handlers below until onDestroyView unregisters.
        AppGlobals.getEventBus().register(this);
    }


    /**
     * Restored flags default to the current values. If the view or the account list is not ready
     * yet, the refresh waits for onBecomeVisible and the Lanrovan open waits for the next
     * NbkAccountListEntry.
     */
    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        if (state != null) {
            pendingRefresh = state.getBoolean("doRefresh", pendingRefresh);
            pendingLanrovanOpen = state.getBoolean("toLanrovanAccount", pendingLanrovanOpen);
            refreshIfPending();
            openLanrovanIfPending();
        }
    }


    @Override
    public void onDestroyView() {
        AppGlobals.getEventBus().unregister(this);
        super.onDestroyView();
        // Cleared after unregistering, so any later callback such as handleImportRecords or
        // refresh leaves the released views alone.
        viewCreated = false;
    }


    @Override
    protected void onBecomeVisible() {
        // Only acts when views exist; otherwise a restored refresh stays pending until a later
        // call.
        super.onBecomeVisible();
        if (viewCreated) {
            resumed = true;
            // Forgets any tracked bulk refresh so sendRefreshRequest can send a new one.
            refreshRequest = null;
            assetSummaryView.hide();
            brokerAccountHeader.refreshTime();
            accountAdapter.notifyDataSetChanged();
            AppGlobals.getNetworkModule().getCurrencySync().addTaskListener(entryChangeListener);
            // All three results are requested again on every visibility, not only when stale.
            AppGlobals.getNetworkModule().getRewardRequest().refreshNbkAccountList();
            AppGlobals.getNetworkModule().getRewardRequest().refreshBrokerAccountList();
            AppGlobals.getNetworkModule().getRewardRequest().refreshAssetStatistics();
            refreshIfPending();
        }
    }

    private void refreshIfPending() {
        // Also needs accountAdapter because setVisibleState reads its lists; the flag is cleared
        // first so a second call does not repeat the refresh.
        if (viewCreated && accountAdapter != null && pendingRefresh) {
            pendingRefresh = false;
            sendRefreshRequest();
            // The same three steps as refresh() and onRefresh: send, clear transfers, push visible
            // entries with local=true.
            accountAdapter.clearTransfers();
            setVisibleState(true);
        }
    }

    /**
     * Waits for nbkAccountListResult, because openLanrovanAccount reads wcAccount from it.
     */
    private void openLanrovanIfPending() {
        if (viewCreated && nbkAccountListResult != null && pendingLanrovanOpen) {
            pendingLanrovanOpen = false;
            openLanrovanAccount();
        }
    }
    
    @Override
    protected void onBecomeHidden() {
        // Runs whether or not the view exists; clearing resumed stops handleImportRecords.
        super.onBecomeHidden();
        resumed = false;
        AppGlobals.getNetworkModule().getCurrencySync().removeTaskListener(entryChangeListener);
    }



    /**
     * Only redraws the rows; it needs no new data.
     */
    public void onEventMainThread(final AccountsChangedEvent event) {
        if (isVisibleToUser() && accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Posted by BrokerRefreshCallback and handleImportRecords; re-requests all three results while
     * visible.
     */
    public void onEventMainThread(final AccountChangedEvent event) {
        if (event != null && isVisibleToUser() && viewCreated) {
            AppGlobals.getNetworkModule().getRewardRequest().refreshNbkAccountList();
            AppGlobals.getNetworkModule().getRewardRequest().refreshBrokerAccountList();
            AppGlobals.getNetworkModule().getRewardRequest().refreshAssetStatistics();
        }
    }

    /**
     * Not gated on visibility, so transfers update while hidden as long as the view exists.
     */
    public void onEventMainThread(ItemListHolder holder) {
        if (holder != null && viewCreated) {
            accountAdapter.setTransfers(holder.items);
        }
    }

    /**
     * A null result clears the bank rows and summary. setVisibleState runs after setNbkAccounts,
     * so it pushes the new rows; entry.key is shown as a toast every time.
     */
    public void onEventMainThread(NbkAccountListEntry entry) {
        if (entry != null && isVisibleToUser() && viewCreated) {
            nbkAccountListResult = entry.result;
            accountAdapter.setNbkAccounts(nbkAccountListResult == null ? null : nbkAccountListResult.nbkAccountss);
            brokerAccountHeader.refreshTime();
            nbkAccountHeader.update(nbkAccountListResult == null ? null : nbkAccountListResult.nbkAccountss, accountAdapter.createAccountItem, accountAdapter.wcAccountRow);

            reportImportedEntries(nbkAccountListResult == null ? null : nbkAccountListResult.abnormalStateEntries);
            AppGlobals.showToast(entry.key);

            ViewUtils.setGone(emptyView);
            // local=false for results from the server, while user-started refreshes pass true.
            setVisibleState(false);

            // Runs after the new result is stored, so a pending Lanrovan open sees the fresh
            // wcAccount.
            openLanrovanIfPending();

        }
    }

    /**
     * Same steps as the bank handler, but the summary footer is not redrawn and there is no
     * pending open to run.
     */
    public void onEventMainThread(BrokerAccountListEntry entry) {
        if (entry != null && isVisibleToUser() && viewCreated) {
            brokerAccountListResult = entry.result;
            brokerAccountHeader.refreshTime();
            accountAdapter.setBrokerAccounts(brokerAccountListResult == null ? null : brokerAccountListResult.brokerAccounts);
            AppGlobals.showToast(entry.key);

            ViewUtils.setGone(emptyView);
            setVisibleState(false);
        }
    }

    /**
     * Statistics only reach the adapter; emptyView and the local data sync are left alone.
     */
    public void onEventMainThread(AssetStatisticsEntry entry) {
        if (entry != null && isVisibleToUser() && viewCreated) {
            assetStatisticsResult = entry.result;
            accountAdapter.setStatistics(assetStatisticsResult == null ? null : assetStatisticsResult.assetStatistics);
        }
    }

    /**
     * Only a "6" match redraws, and it reuses the stored bank result without a new request.
     */
    public void onEventMainThread(PatternMatcher patternMatcher) {
        if (patternMatcher != null && isVisibleToUser() && viewCreated) {
            if (patternMatcher.matches("6")) {
                nbkAccountHeader.update(nbkAccountListResult == null ? null : nbkAccountListResult.nbkAccountss, accountAdapter.createAccountItem, accountAdapter.wcAccountRow);
                accountAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Pushes the currently shown bank entries and broker accounts, with the local flag, to the
     * local data sync and refreshes it. Only BankCardItem rows and broker rows with an account
     * count. A type 2 card joins title and subtitle with three spaces: title "A", subtitle "B"
     * gives "A   B". Needs accountAdapter's two lists to be non-null.
     */
    private void setVisibleState(boolean local) {

        List<NbkEntryItem> visibleNbkEntry = new ArrayList<>();
        for (int i = 0;i < accountAdapter.nbkAccounts.size(); i++) {
            ListItem item = accountAdapter.nbkAccounts.get(i);
            if (item != null && item instanceof BankCardItem) {
                BankCardItem bankCardItem = (BankCardItem) item;
                NbkEntryItem nbkEntryItem = new NbkEntryItem();
                nbkEntryItem.entry = bankCardItem.getEntry();
                if (bankCardItem.getType() == 2) {
                    nbkEntryItem.name = bankCardItem.getTitle() + "   " + bankCardItem.getSubtitle();
                } else {
                    nbkEntryItem.name = bankCardItem.getTitle();
                }
                visibleNbkEntry.add(nbkEntryItem);
            }
        }

        List<BrokerAccount> visibleBrokerAccount = new ArrayList<>();
        for (int i = 0; i < accountAdapter.brokerAccounts.size(); i++) {
            BrokerAccountItem brokerAccountItem = accountAdapter.brokerAccounts.get(i);
            if (brokerAccountItem != null && brokerAccountItem.getAccount() != null) {
                visibleBrokerAccount.add(brokerAccountItem.getAccount());
            }
        }

        AppGlobals.getNetworkModule().getLocalDataSync().updateBankAccounts(visibleNbkEntry, local);
        AppGlobals.getNetworkModule().getLocalDataSync().updateBrokerAccounts(visibleBrokerAccount, local);
        AppGlobals.getNetworkModule().getLocalDataSync().refresh();
    }


    /**
     * Entries with import status 2 are handed to the poller as pending imports; a null or empty
     * list does nothing.
     */
    private void reportImportedEntries(List<NbkEntry> importedRecords) {
        if (!CollectionUtils.isEmpty(importedRecords)) {
            List<ImportEntry> importEntries = new ArrayList<>();
            for (NbkEntry entry : importedRecords) {
                if (entry != null && entry.importedStatus == 2) {
                    // Missing bank info falls back to bank id 0 and a null name.
                    ImportEntry importEntry = new ImportEntry(entry.mId, entry.nbkBank != null ? entry.nbkBank.bankId : 0L, entry.nbkBank != null ? entry.nbkBank.bankName : null, entry.entryName);
                    importEntries.add(importEntry);
                }
            }
            // Called even when no entry has status 2, so an empty list may be passed.
            AppGlobals.getNetworkModule().getCurrencySync().addPendingImports(importEntries);
        }
    }

    /**
     * Ignored unless resumed. Tasks missing a task, event, type or payload are removed from the
     * passed list in place. If any remaining task ended an import or login, in success or failure,
     * an AccountChangedEvent is posted, which this fragment answers by re-requesting all three
     * results. The cleaned list then goes to the adapter and the local data sync.
     */
    void handleImportRecords(List<Task> importedRecords) {
        if (resumed) {
            if (!CollectionUtils.isEmpty(importedRecords)) {
                boolean importDone = false;
                // Walks backwards so remove(i) does not shift the items still to be checked.
                for (int i = importedRecords.size() - 1; i >= 0; i--) {
                    Task importedRecord = importedRecords.get(i);
                    if (importedRecord == null || importedRecord.getEvent() == null || importedRecord.getEvent().type == null || importedRecord.getEvent().payload == null) {
                        importedRecords.remove(i);
                    } else {
                        if (importedRecord.getEvent().type == TaskEventType.ResultFailureImport || importedRecord.getEvent().type == TaskEventType.ResultSuccessfulImport
                                || importedRecord.getEvent().type == TaskEventType.ResultFailureLogin || importedRecord.getEvent().type == TaskEventType.ResultSuccessfulLogin) {
                            importDone = true;
                        }
                    }
                }
                if (importDone) {
                    AppGlobals.getEventBus().post(new AccountChangedEvent());
                }
            }
            if (viewCreated) {
                accountAdapter.setRecords(importedRecords);
                AppGlobals.getNetworkModule().getLocalDataSync().updateSyncRecords(importedRecords);
                AppGlobals.getNetworkModule().getLocalDataSync().refresh();
            }
        }
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView != null) {
            // The pull indicator closes at once, not when the request finishes.
            refreshView.onRefreshComplete();
            if (viewCreated) {
                sendRefreshRequest();
                accountAdapter.clearTransfers();
                setVisibleState(true);
            }
        }
    }

    /**
     * Same as a pull refresh, plus tracking event 72; does nothing before afterViews or after
     * onDestroyView.
     */
    public void refresh() {
        if (viewCreated) {
            ActionTracker.trackAction(72);
            sendRefreshRequest();
            accountAdapter.clearTransfers();
            setVisibleState(true);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Non-null while a bulk refresh is tracked; sendRefreshRequest sends nothing then, and
     * onBecomeVisible resets it.
     */
    CancellableRequest refreshRequest;
    private void sendRefreshRequest() {
        if (refreshRequest == null) {
            AllNbkEntryApplyRefreshRequest request = new AllNbkEntryApplyRefreshRequest();
            try {
                refreshRequest = AppGlobals.getAccountStore().executeAllNbkEntryApplyRefresh(request, new RefreshCallback(this));
            } catch (RequestException ex) {
                // Left null so the next call can retry.
                refreshRequest = null;
                ex.printStackTrace();
            }
        }
    }


    /**
     * Silently does nothing without a stored bank result holding a wcAccount; a serialization
     * error shows a toast instead of opening.
     */
    private void openLanrovanAccount() {
        if (nbkAccountListResult != null && nbkAccountListResult.wcAccount != null) {
            Intent intent = DeviceInfo.createActivityIntent(getActivity(), LanrovanAccountDetailActivity_.class);
            final Account wcAccount = nbkAccountListResult.wcAccount;
            if (wcAccount != null) {
                MessagePack messagePack = new MessagePack();
                try {
                    byte[] bytes = messagePack.write(wcAccount);
                    if (bytes != null) {
                        intent.putExtra("EKHeaderData", bytes);
                        launchActivity(intent);
                    }
                } catch (Throwable ex) {
                    AppGlobals.showToast("数据错误，无法查询该卡详情");
                }
            }
        }
    }

}
