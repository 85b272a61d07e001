/*
 * Shows one bank account: header views above an expandable list of per-month items, with each
 * month's transactions attached. The account comes as msgpack bytes in the intent, or is fetched
 * by id when only an id is given. Its accountType picks a typed adapter and header result: 0
 * credit, 1 debt, 2 virtual. The cached header is loaded in the background and shown first, and
 * its lastUpdateTime is then sent with a server request for a fresh header. Static accessors let
 * the helper callback classes built with this activity reach its private state. Pulling down
 * starts a login for the account's first entry instead of reloading the list.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvotra.moneymgr.R;
import com.pulltorefresh.lib.MoneyLoadingLayout;
import com.pulltorefresh.lib.PullToRefreshBase;
import com.pulltorefresh.lib.PullToRefreshExListView;
import com.lanrovan.csw.protocols.request.CreditCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.DebtCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.GetSingleAccountRequest;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.VirtualCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.results.CreditCardFlowHeaderResult;
import com.lanrovan.csw.protocols.results.DebtCardFlowHeaderResult;
import com.lanrovan.csw.protocols.results.VirtualCardFlowHeaderResult;
import com.lanrovan.csw.protocols.vo.NbkAccount;
import com.lanrovan.csw.protocols.vo.NbkEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.unpacker.Unpacker;

import unnamed.LongSparseArray;
import unnamed.AppGlobals;
import unnamed.LoginIntentFactory;
import unnamed.ActionTracker;
import unnamed.AccountFlowController;
import unnamed.ParamHolder;
import unnamed.FilterChangedEvent;
import unnamed.AccountChangedEvent;
import unnamed.CancellableRequest;
import unnamed.RequestException;
import unnamed.GroupedItemAdapter;
import unnamed.AccountDetailView;
import unnamed.ImportStatusView;
import unnamed.EmptyStatePanel;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.AmountConverter;
import unnamed.CollectionUtils;
import unnamed.ViewUtils;
import unnamed.TaskFuture;
import unnamed.BankCardItem;
import unnamed.CreditCardMonthItem;
import unnamed.DebtCardMonthItem;
import unnamed.VirtualCardMonthItem;
import unnamed.TransactionRecord;
import unnamed.NbkEntryValidator;
import unnamed.Task;
import unnamed.OnRefreshListener;
import unnamed.VerificationDialog;
import unnamed.ChildClickListener;
import unnamed.AccountImportedTimeProvider;
import unnamed.HeaderResultRunnable;
import unnamed.CreditFlowCallback;
import unnamed.DebtFlowCallback;
import unnamed.VirtualFlowCallback;
import unnamed.SummaryCallback;
import unnamed.AccountEntryTaskListener;
import unnamed.AccountRequestCallback;

@EActivity(R.layout.act_account_detail)
public class AccountDetailActivity extends BaseFragmentActivity implements
        OnRefreshListener<ExpandableListView> {

    /**
     * Pull-to-refresh wrapper; its refreshable view is the ExpandableListView that holds the
     * header views and the adapter.
     */
    @ViewById(R.id.a_nbk_account_detail_list_view)
    PullToRefreshExListView listView;

    @ViewById(R.id.a_nbk_account_detail_loading)
    View loadingView;

    private AccountFlowController dataService;
    private LayoutInflater inflater;

    private NbkAccount account;

    private ImportStatusView summaryHeader;
    private EmptyStatePanel statusHeader;
    private AccountDetailView accountHeader;
    private BankCardItem accountSummary;

    private GroupedItemAdapter adapter;
    private GroupedItemAdapter<DebtCardMonthItem> debtAdapter;
    private GroupedItemAdapter<VirtualCardMonthItem> virtualAdapter;
    private GroupedItemAdapter<CreditCardMonthItem> creditAdapter;

    /**
     * Month-keyed transaction lists; applyDetailProvider keeps the last one so it can be applied
     * again after each header result replaces the items.
     */
    private LongSparseArray<List<TransactionRecord>> detailProvider;
    /**
     * Handles of the in-flight account and flow-header requests, kept so a new request can cancel
     * an unfinished one, and onDestroy can cancel both.
     */
    private CancellableRequest accountRequest;
    private CancellableRequest flowRequest;

    private VerificationDialog notifier;
    private AccountEntryTaskListener loginCallback;
    private DebtCardFlowHeaderResult debtHeader;
    private VirtualCardFlowHeaderResult virtualHeader;
    private CreditCardFlowHeaderResult creditHeader;

    /**
     * Pending summary job, cancelled before refreshSummary submits another.
     */
    private TaskFuture summaryRequest;
    /**
     * Set when a ParamHolder event arrives while the helper is not ready; onResume then requests a
     * header refresh, and each fetch method clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Set through getDataChangedFlag; onDestroy posts AccountChangedEvent only when it is true.
     */
    private AtomicBoolean dataChanged = new AtomicBoolean(false);

    ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);

    /**
     * The static methods below give the helper callbacks constructed with this activity access to
     * its private fields and methods.
     */
    public static GroupedItemAdapter getAdapter(AccountDetailActivity activity) {
        return activity.adapter;
    }

    public static NbkAccount setAccount(AccountDetailActivity activity, NbkAccount account) {
        activity.account = account;
        return account;
    }

    public static void updateDetailProvider(AccountDetailActivity activity, LongSparseArray provider) {
        activity.applyDetailProvider(provider);
    }

    public static void showErrorAndFinish(AccountDetailActivity activity, String message) {
        activity.finishWithMessage(message);
    }

    public static void deliverHeaderResult(AccountDetailActivity activity, boolean fromCache, Object headerData, Class headerType) {
        activity.handleHeaderResult(fromCache, headerData, headerType);
    }

    public static BankCardItem getAccountSummary(AccountDetailActivity activity) {
        return activity.accountSummary;
    }

    public static EmptyStatePanel getStatusHeader(AccountDetailActivity activity) {
        return activity.statusHeader;
    }

    public static NbkAccount getAccount(AccountDetailActivity activity) {
        return activity.account;
    }

    public static void showAccount(AccountDetailActivity activity) {
        activity.populateAccountViews();
    }

    public static AtomicBoolean getDataChangedFlag(AccountDetailActivity activity) {
        return activity.dataChanged;
    }

    public static VerificationDialog getNotifier(AccountDetailActivity activity) {
        return activity.notifier;
    }

    public static ImportStatusView getSummaryHeader(AccountDetailActivity activity) {
        return activity.summaryHeader;
    }

    @Override
    public boolean usesPullToRefresh() {
        return true;
    }

    /**
     * setupListView must run before loadAccountFromIntent, because it creates the header views and
     * loginCallback that populateAccountViews uses.
     */
    @AfterViews
    void initViews() {
        setupTitleBar();
        setupListView();
        loadAccountFromIntent();

        getEventBus().register(this);

        if (getIntent() != null) {
            final boolean sourceNotification = getIntent().getBooleanExtra("surceNotefication", false);
            if (sourceNotification) {
                // Counted only when the intent's boolean extra is true; a missing extra defaults
                // to false.
                ActionTracker.trackAction(99);
            }
        }
    }

    @Override
    protected void onResume() {
        // The login listener is attached only while the activity is resumed; a refresh deferred by
        // a ParamHolder event runs here.
        getAppModules().getCurrencySync().addFilterListener(loginCallback);
        if (pendingRefresh) requestHeaderRefresh();
        super.onResume();
    }

    @Override
    protected void onPause() {
        getAppModules().getCurrencySync().removeFilterListener(loginCallback);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Other screens get AccountChangedEvent only when something set dataChanged; after that,
        // unfinished account and flow requests are cancelled.
        if (dataChanged.get()) {
            getEventBus().post(new AccountChangedEvent());
        }
        getEventBus().unregister(this);
        if (flowRequest != null && !flowRequest.isFinished()) flowRequest.cancel(true);
        if (accountRequest != null && !accountRequest.isFinished()) accountRequest.cancel(true);
        super.onDestroy();
    }

    private void setupTitleBar() {
        getTitleBar().setTitle(R.string.account_detail_title, 0);
        getTitleBar().setLeftItem(R.id.menu_id_settings, R.string.title_back, true);
        getTitleBar().setRightItemIcon(R.id.menu_id_view_account, 0, R.drawable.ic_title_view_account);
    }

    /**
     * The right "view account" item shows only for type 0; a null account or any other type hides
     * it.
     */
    private void updateTitleBar() {
        if (account == null) {
            getTitleBar().setRightVisible(false);
        } else {
            switch (account.accountType) {
                case 0:
                    getTitleBar().setRightVisible(true);
                    break;
                case 1:
                case 2:
                default:
                    getTitleBar().setRightVisible(false);
            }
        }
    }

    /**
     * Ignored until an adapter exists. Resets the flow sync task, applies the update to the
     * adapter, and then requests fresh headers at once, or defers them to onResume when the helper
     * is not ready.
     */
    public void onEventMainThread(ParamHolder event) {
        if (event == null) return;
        if (event.getValue() == null) return;
        if (adapter == null) return;
        getAppModules().getFlowSyncTask().reset();
        adapter.applyUpdate(event.getValue());
        if (isHelperReady()) {
            requestHeaderRefresh();
        } else {
            pendingRefresh = true;
        }
    }

    public void onEventMainThread(FilterChangedEvent event) {
        if (event == null) return;
        refreshSummary();
    }

    /**
     * The headers are added in the order summary, account, status, which is their order above the
     * groups, and before populateAccountViews calls setAdapter.
     */
    private void setupListView() {
        loginCallback = new AccountEntryTaskListener(this);
        notifier = new VerificationDialog(this);
        dataService = getAppModules().getFlowSyncTask();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        summaryHeader = new ImportStatusView(inflater);
        statusHeader = new EmptyStatePanel(inflater);
        accountHeader = new AccountDetailView(this, inflater);
        ExpandableListView lv = (ExpandableListView) listView.getRefreshableView();
        lv.addHeaderView(summaryHeader.getView());
        lv.addHeaderView(accountHeader.getView());
        lv.addHeaderView(statusHeader.getView());
        lv.setOnChildClickListener(childClickListener);
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        listView.setOnRefreshListener(this);
        ((MoneyLoadingLayout) listView.getHeaderLoadingLayout()).setLastUpdateTimeExtractioner(new AccountImportedTimeProvider(this));
    }

    /**
     * Three outcomes: serialized account bytes give an immediate display; otherwise an id other
     * than the -1 default starts a fetch behind the loading view; otherwise the screen closes with
     * an error. A decoding failure is only logged, then falls through to the id check.
     */
    private void loadAccountFromIntent() {
        account = null;
        byte[] accountData = getIntent().getByteArrayExtra("EKHeaderData");
        long accountId = getIntent().getLongExtra("EKHeaderID", -1);
        if (accountData != null && accountData.length >= 0) {
            ByteArrayInputStream bis = new ByteArrayInputStream(accountData);
            Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(bis);
            try {
                account = unpacker.read(NbkAccount.class);
            } catch (Throwable e) {
                Logger.error("AccountDetailActivity", "can't restore header data!", e);
            } finally {
                CollectionUtils.closeQuietly(bis);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        if (account != null) {
            populateAccountViews();
        } else if (accountId != -1) {
            statusHeader.hidePlaceholder();
            ViewUtils.setVisible(loadingView);
            fetchAccount(accountId);
        } else {
            finishWithMessage(getString(R.string.common_request_failed));
        }
    }

    /**
     * Cancels an unfinished earlier account request, so at most one is in flight. If the request
     * cannot be sent and nothing is shown yet, the screen closes with an error.
     */
    private void fetchAccount(long accountId) {
        if (accountRequest != null && !accountRequest.isFinished()) {
            accountRequest.cancel(true);
        }
        final GetSingleAccountRequest req = new GetSingleAccountRequest();
        req.accountId = accountId;
        try {
            accountRequest = getApiService().executeGetSingleAccount(req, new AccountRequestCallback(this, null));
        } catch (RequestException e) {
            e.printStackTrace();
            statusHeader.hidePlaceholder();
            if (account == null) {
                ViewUtils.setGone(loadingView);
                finishWithMessage(getString(R.string.common_request_failed));
            }
        }
    }

    /**
     * Leaves through onBackPressed so the slide-out animation plays, then shows the message.
     */
    private void finishWithMessage(String msg) {
        onBackPressed();
        showMessage(msg, false);
    }

    /**
     * Called for the first display and again when a fetched account arrives, so it rebuilds the
     * adapter each time. Types 1, 2 and 0 get debt, virtual and credit adapters, and each starts a
     * cached-header load; any other type leaves adapter unchanged. Non-null entry ids go to
     * loginCallback, which gets null when there are none.
     */
    private void populateAccountViews() {
        updateTitleBar();
        accountSummary = BankCardItem.of(account);
        accountHeader.bindAccount(accountSummary, false);
        statusHeader.showPlaceholder();
        ViewUtils.setGone(loadingView);
        getAppModules().getFlowSyncTask().reset();
        if (account.accountType == 1) {
            debtAdapter = new GroupedItemAdapter<>(this, listView, DebtCardMonthItem.class, false);
            adapter = debtAdapter;
            loadHeaderInBackground(DebtCardFlowHeaderResult.class);
        } else if (account.accountType == 2) {
            virtualAdapter = new GroupedItemAdapter<>(this, listView, VirtualCardMonthItem.class, false);
            adapter = virtualAdapter;
            loadHeaderInBackground(VirtualCardFlowHeaderResult.class);
        } else if (account.accountType == 0) {
            creditAdapter = new GroupedItemAdapter<>(this, listView, CreditCardMonthItem.class, false);
            adapter = creditAdapter;
            loadHeaderInBackground(CreditCardFlowHeaderResult.class);
        }
        ((ExpandableListView) listView.getRefreshableView()).setAdapter(adapter);
        List<Long> entryIds = null;
        if (!CollectionUtils.isEmpty(account.entrys)) {
            for (NbkEntry entry : account.entrys) {
                if (entry != null) {
                    if (entryIds == null) entryIds = new ArrayList<Long>();
                    entryIds.add(entry.mId);
                }
            }
        }
        loginCallback.setEntryIds(entryIds);

        refreshSummary();
    }

    /**
     * Reads the cached header for this account off the UI thread, then hands it on with fromCache
     * = true.
     */
    @Background
    void loadHeaderInBackground(Class headerType) {
        final Object header = dataService.loadFromCache(headerType, account.mId);
        dispatchHeader(true, header, headerType);
    }

    @Background
    public void saveAccountInBackground(NbkAccount account, Object headerData) {
        dataService.saveToCache(headerData, account.mId);
    }

    /**
     * Results are dropped while the helper is busy. When the helper is ready they are applied at
     * once; otherwise they go through runOnMainThread.
     */
    @UiThread
    void dispatchHeader(final boolean fromCache, final Object headerData, final Class headerType) {
        if (isHelperBusy()) return;
        if (isHelperReady()) {
            handleHeaderResult(fromCache, headerData, headerType);
        } else {
            runOnMainThread(new HeaderResultRunnable(this, fromCache, headerData, headerType));
        }
    }

    /**
     * Picks the typed handler by header class, then applies the stored detail lists again, since
     * the handler has just replaced the adapter's items.
     */
    private void handleHeaderResult(boolean fromCache, Object headerData, Class headerType) {
        if (DebtCardFlowHeaderResult.class.equals(headerType)) {
            applyDebtHeader(fromCache, (DebtCardFlowHeaderResult) headerData);
        } else if (VirtualCardFlowHeaderResult.class.equals(headerType)) {
            applyVirtualHeader(fromCache, (VirtualCardFlowHeaderResult) headerData);
        } else if (CreditCardFlowHeaderResult.class.equals(headerType)) {
            applyCreditHeader(fromCache, (CreditCardFlowHeaderResult) headerData);
        }
        applyDetailProvider(detailProvider);
    }

    private void requestHeaderRefresh() {
        if (account == null) return;
        if (account.accountType == 1) {
            fetchDebtFlow();
        } else if (account.accountType == 2) {
            fetchVirtualFlow();
        } else if (account.accountType == 0) {
            fetchCreditFlow();
        }
    }

    /**
     * The AssertionError enforces that the adapter in use matches this header type. A cached
     * result is shown first and then triggers a network fetch; a result with fromCache false
     * fetches nothing more, so the two do not loop. The placeholder is hidden only when there are
     * items.
     */
    private void applyDebtHeader(boolean fromCache, DebtCardFlowHeaderResult result) {
        if (adapter != debtAdapter) throw new AssertionError("not this type");
        debtHeader = result;
        final List<DebtCardMonthItem> list = DebtCardMonthItem.fromResult(debtHeader);
        if (!CollectionUtils.isEmpty(list)) {
            statusHeader.hidePlaceholder();
        }
        debtAdapter.setItems(list);
        if (fromCache) {
            fetchDebtFlow();
        }
    }

    /**
     * Returns quietly unless the debt adapter is current. It cancels an unfinished flow request
     * and sends the cached header's lastUpdateTime, or 0 when there is no header yet.
     * pendingRefresh is cleared even when sending fails.
     */
    private void fetchDebtFlow() {
        if (adapter != debtAdapter) return;
        if (flowRequest != null && !flowRequest.isFinished()) flowRequest.cancel(true);
        DebtCardFlowHeaderRequest req = new DebtCardFlowHeaderRequest();
        req.lastUpdateTime = debtHeader != null ? AmountConverter.toLong(debtHeader.lastUpdateTime) : 0;
        req.accountId = account.mId;
        try {
            flowRequest = getApiService().executeDebtCardFlowHeader(req, new DebtFlowCallback(this, account));
        } catch (RequestException e) {
            e.printStackTrace();
            statusHeader.hidePlaceholder();
        }
        pendingRefresh = false;
    }

    /**
     * Same flow as applyDebtHeader, for type 2 virtual-card headers.
     */
    private void applyVirtualHeader(boolean fromCache, VirtualCardFlowHeaderResult result) {
        if (adapter != virtualAdapter) throw new AssertionError("not this type");
        virtualHeader = result;
        final List<VirtualCardMonthItem> list = VirtualCardMonthItem.fromResult(virtualHeader);
        if (!CollectionUtils.isEmpty(list)) {
            statusHeader.hidePlaceholder();
        }
        virtualAdapter.setItems(list);
        if (fromCache) {
            fetchVirtualFlow();
        }
    }

    /**
     * Same as fetchDebtFlow, for the virtual-card adapter and request.
     */
    private void fetchVirtualFlow() {
        if (adapter != virtualAdapter) return;
        if (flowRequest != null && !flowRequest.isFinished()) flowRequest.cancel(true);
        VirtualCardFlowHeaderRequest req = new VirtualCardFlowHeaderRequest();
        req.lastUpdateTime = virtualHeader != null ? AmountConverter.toLong(virtualHeader.lastUpdateTime) : 0;
        req.accountId = account.mId;
        try {
            flowRequest = getApiService().executeVirtualCardFlowHeader(req, new VirtualFlowCallback(this, account));
        } catch (RequestException e) {
            e.printStackTrace();
            statusHeader.hidePlaceholder();
        }
        pendingRefresh = false;
    }

    /**
     * Same flow as applyDebtHeader, for type 0 credit-card headers.
     */
    private void applyCreditHeader(boolean fromCache, CreditCardFlowHeaderResult result) {
        if (adapter != creditAdapter) throw new AssertionError("not this type");
        creditHeader = result;
        final List<CreditCardMonthItem> list = CreditCardMonthItem.fromResult(creditHeader);
        if (!CollectionUtils.isEmpty(list)) {
            statusHeader.hidePlaceholder();
        }
        creditAdapter.setItems(list);
        if (fromCache) {
            fetchCreditFlow();
        }
    }

    /**
     * Same as fetchDebtFlow, for the credit-card adapter and request.
     */
    private void fetchCreditFlow() {
        if (adapter != creditAdapter) return;
        if (flowRequest != null && !flowRequest.isFinished()) flowRequest.cancel(true);
        CreditCardFlowHeaderRequest req = new CreditCardFlowHeaderRequest();
        req.lastUpdateTime = creditHeader != null ? AmountConverter.toLong(creditHeader.lastUpdateTime) : 0;
        req.accountId = account.mId;
        try {
            flowRequest = getApiService().executeCreditCardFlowHeader(req, new CreditFlowCallback(this, account));
        } catch (RequestException e) {
            e.printStackTrace();
            statusHeader.hidePlaceholder();
        }
        pendingRefresh = false;
    }

    /**
     * Cancels any previous summary job and submits one callback as both job and listener, with
     * isCredit true only for type 0.
     */
    private void refreshSummary() {
        if (account == null) return;
        boolean isCredit = account.accountType == 0;
        if (summaryRequest != null) summaryRequest.cancel();
        SummaryCallback callback = new SummaryCallback(
                this, account.mId, isCredit);
        summaryRequest = getJobQueue().submit(callback, callback);
    }

    /**
     * Stores the provider before checking the adapter, so a later header result can still attach
     * it. Credit items are keyed by billId; virtual and debt items by year * 100 + month, so month
     * 7 of year Y looks up Y * 100 + 7. A null provider sets every record list to null.
     */
    private void applyDetailProvider(LongSparseArray<List<TransactionRecord>> detailProvider) {
        if (isHelperBusy()) return;
        this.detailProvider = detailProvider;
        if (adapter == null) return;
        if (adapter == creditAdapter) {
            final List<CreditCardMonthItem> items = creditAdapter.getItems();
            if (items != null) {
                for (CreditCardMonthItem item : items) {
                    if (item == null || item.billId == null) return;
                    item.records = this.detailProvider == null ? null :
                            this.detailProvider.get(item.billId);
                }
            }
        } else if (adapter == virtualAdapter) {
            final List<VirtualCardMonthItem> items = virtualAdapter.getItems();
            if (items != null) {
                for (VirtualCardMonthItem item : items) {
                    if (item == null) return;
                    int key = item.year * 100 + item.month;
                    item.records = this.detailProvider == null ? null :
                            this.detailProvider.get(key);
                }
            }
        } else if (adapter == debtAdapter) {
            final List<DebtCardMonthItem> items = debtAdapter.getItems();
            if (items != null) {
                for (DebtCardMonthItem item : items) {
                    if (item == null) return;
                    int key = item.year * 100 + item.month;
                    item.records = this.detailProvider == null ? null :
                            this.detailProvider.get(key);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * "View account" serializes the account with msgpack and opens the edit screen for result
     * 1001; it returns false when no account is loaded, and a serialization failure is only
     * logged.
     */
    @Override
    public boolean onOptionSelected(int itemId) {
        if (R.id.menu_id_settings == itemId) {
            onBackPressed();
        } else if (R.id.menu_id_view_account == itemId) {
            if (account == null) return false;

            try {
                ActionTracker.trackAction(117);
                byte[] accountData = MessagePackFactory.getInstance().write(account);
                Intent intent = DeviceInfo.createActivityIntent(getContext(),
                        AccountEditActivity_.class);
                intent.putExtra("accountByte", accountData);
                startActivityForResult(intent, 1001);
                overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else {
            return super.onOptionSelected(itemId);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.ban,
                R.anim.slide_out_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; after a successful edit the account is fetched again so the
        // screen shows the saved values.
        if (requestCode == 1001 && resultCode == -1) {
            if (account != null) {
                fetchAccount(account.mId);
            }
        }
    }

    /**
     * Pull-down ends the spinner at once and starts openEntry, instead of reloading the list.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        listView.onRefreshComplete();
        openEntry();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

    }

    /**
     * Acts only on the account's first entry, and does nothing while a task for loginCallback is
     * already running. An available entry with a saved password, whose bank is absent or not id
     * 97, logs in in the background through the currency sync. Any other available entry opens the
     * entry login screen, and an unavailable one opens the bank login screen. A null intent shows
     * an error message instead.
     */
    private void openEntry() {
        if (loginCallback == null) return;
        if (getAppModules().getCurrencySync().hasActiveTaskFor(loginCallback)) return;
        if (account == null) return;
        NbkEntry one = CollectionUtils.getAt(account.entrys, 0);
        if (one == null) return;

        if (NbkEntryValidator.isEntryAvailable(one)) {
            if (one.hasPwd &&
                    (one.nbkBank == null || one.nbkBank.bankId != 97)) {
                NbkLoginByEntryRequest req = new NbkLoginByEntryRequest();
                req.entryId = one.mId;
                req.isSavePwd = one.hasPwd;
                req.identification = AppGlobals.createIdentificationInfo();
                Task task = new Task();
                task.setAccountId(one.mId);
                task.setMessage(one.entryName);
                if (one.nbkBank != null) {
                    task.setFileInfo(one.nbkBank.bankId, one.nbkBank.bankName);
                }
                // The task's uuid goes to loginCallback before startLoginByEntry is called with
                // that same listener.
                loginCallback.setTaskUuid(task.getUuid());
                getAppModules().getCurrencySync().startLoginByEntry(task, loginCallback, req);
            } else {
                Intent intent = LoginIntentFactory.nbkEntryLoginIntent(this, one);
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
                } else {
                    showMessage("数据错误，无法跳转到网银登录界面!");
                }
            }
        } else {
            Intent intent = LoginIntentFactory.nbkBankLoginIntent(this, one.nbkBank);
            if (intent != null) {
                setStatus(R.string.nbk_login_opening);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
            } else {
                showMessage("数据错误，无法跳转到网银登录界面!");
            }
        }
    }
}
