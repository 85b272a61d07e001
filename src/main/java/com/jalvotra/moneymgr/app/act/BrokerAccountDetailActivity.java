/*
 * Screen showing one broker account's positions in a pull-to-refresh list, with a status panel and
 * an account view as list headers. After views are bound, setup builds the list, and
 * loadHeaderData restores the account from the intent's MessagePack bytes. It then reads the
 * per-account cache file in the background and hands the result to deliverResult on the UI thread.
 * showResult replaces the list and, when reset is set, fetchAccount requests fresher data through
 * BrokerAccountUpdateCallback. Pulling down calls refreshAccount, which either opens a broker
 * login screen or sends a refresh request guarded by the refreshing flag. The static access*
 * methods expose private state and steps to those callback and task classes.
 */
package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalvotra.moneymgr.R;
import com.pulltorefresh.lib.MoneyLoadingLayout;
import com.pulltorefresh.lib.PullToRefreshBase;
import com.pulltorefresh.lib.PullToRefreshListView;
import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.money.position.vo.NfnPosition;
import com.lanrovan.money.position.vo.StockPosition;
import com.lanrovan.money.stock.request.BrokerAccountRequest;
import com.lanrovan.money.stock.request.RefreshBrokerAccountRequest;
import com.lanrovan.money.stock.results.BrokerAccountResult;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.AccountDetailView;
import unnamed.ActionTracker;
import unnamed.AppGlobals;
import unnamed.BrokerAccountItem;
import unnamed.BrokerAccountRefreshCallback;
import unnamed.BrokerAccountUpdateCallback;
import unnamed.BrokerAccountUpdateRunnable;
import unnamed.BrokerRefreshTask;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.DeviceInfo;
import unnamed.HeaderFooterAdapter;
import unnamed.ImportedTimeProvider;
import unnamed.LoginIntentFactory;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.PositionAdapter;
import unnamed.PositionComparator;
import unnamed.ProgressPanel;
import unnamed.PullRefreshListener;
import unnamed.RequestException;
import unnamed.StatusPanel;
import unnamed.ViewUtils;

@EActivity(R.layout.act_broker_account)
public class BrokerAccountDetailActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener, PullRefreshListener<ListView> {

    /**
     * Log tag for cache and intent decoding errors.
     */
    private static final String SOURCE = "BrokerAccountDetailActivity";
    /**
     * Delay in milliseconds before the BrokerRefreshTask posted by startTimeout runs; 2000 gives
     * two seconds.
     */
    private static final int REFRESH_TIMER_MILLES = 2000;

    @ViewById(R.id.pullListView)
    PullToRefreshListView listView;
    @ViewById(R.id.layout_empty_view)
    View emptyView;

    private BrokerAccount brokerAccount;
    /**
     * -1 means no account id. fetchAccount only sends a request when this is above zero.
     */
    private long headerId = -1L;
    /**
     * Status panel added as the first list header. refreshAccount switches it to its loading
     * state.
     */
    private StatusPanel headerFactory;
    /**
     * Account view added as the second header. It is rebound to each new BrokerAccount.
     */
    private AccountDetailView footerFactory;
    /**
     * Wraps dataList so the two headers and the optional total footer scroll with the positions.
     */
    private HeaderFooterAdapter<PositionAdapter> mAdapter;
    private PositionAdapter dataList;
    /**
     * Latest result shown. Its update time and version are sent with the next
     * BrokerAccountRequest.
     */
    private BrokerAccountResult lastResult;
    /**
     * Refresh request in flight. It is cancelled in onDestroy.
     */
    private CancellableRequest refreshTask;
    /**
     * Account request in flight. fetchAccount cancels it before sending a new one, and onDestroy
     * cancels it too.
     */
    private CancellableRequest accountTask;
    private ProgressPanel totalFormatter;
    private Handler handler;
    /**
     * Set when a refresh request starts, and cleared here only if sending it fails. While it is
     * set, refreshAccount ignores further pulls. Other classes reach it through accessRefreshing.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Each startTimeout call replaces this with a new random UUID and passes that UUID to its
     * BrokerRefreshTask. accessRequestToken exposes the current value.
     */
    private UUID requestToken = null;

    // Static accessors for the callback and task classes
    public static BrokerAccount accessBrokerAccount(BrokerAccountDetailActivity activity) {
        return activity.brokerAccount;
    }

    public static void accessShowErrorAndExit(BrokerAccountDetailActivity activity, String message) {
        activity.showErrorAndExit(message);
    }

    public static void accessFetchAccount(BrokerAccountDetailActivity activity, boolean silent) {
        activity.fetchAccount(silent);
    }

    public static void accessShowResult(BrokerAccountDetailActivity activity, boolean reset, BrokerAccountResult result) {
        activity.showResult(reset, result);
    }

    public static UUID accessRequestToken(BrokerAccountDetailActivity activity) {
        return activity.requestToken;
    }

    public static StatusPanel accessHeaderFactory(BrokerAccountDetailActivity activity) {
        return activity.headerFactory;
    }

    public static AtomicBoolean accessRefreshing(BrokerAccountDetailActivity activity) {
        return activity.refreshing;
    }

    public static void accessStartTimeout(BrokerAccountDetailActivity activity) {
        activity.startTimeout();
    }

    public static BrokerAccountResult accessLastResult(BrokerAccountDetailActivity activity) {
        return activity.lastResult;
    }

    @Override
    public boolean isPullEnabled() {
        // Pull-down refresh is always on for this list.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the slide pair once finishing has begun.
        overridePendingTransition(R.anim.slide_left_out, R.anim.slide_left_in);
    }

    @Override
    public boolean onOptionSelected(final int id) {
        boolean result = false;
        // Only the left toolbar item is handled here, as back. Every other id goes to the base's
        // onToolbarItemClick.
        if (id == R.id.toolbar_left) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionSelected(id);
        }
        return result;
    }

    @AfterViews
    void setup() {
        // The order is required: the list and adapter must exist before loadHeaderData binds the
        // account and appends the footer.
        setupActionBar();
        setupList();
        loadHeaderData();
    }

    private void setupActionBar() {
        getTitleBar().setTitle(R.string.title_broker_account_detail, Gravity.NO_GRAVITY);
        getTitleBar().setLeftItem(R.id.toolbar_left, R.string.btn_back, true);
        getTitleBar().setRightVisible(false);
    }

    private void setupList() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        footerFactory = new AccountDetailView(this, inflater);
        headerFactory = new StatusPanel(inflater);
        totalFormatter = new ProgressPanel(inflater);
        // Starts with no items. showResult fills it.
        dataList = new PositionAdapter(getContext(),null);
        final ListView actualListView = listView.getRefreshableView();
        mAdapter = new HeaderFooterAdapter<PositionAdapter>(actualListView, dataList);
        // The status panel is added first and the account view second, so they appear in that
        // order above the positions.
        mAdapter.appendHeader(headerFactory.getRootView());
        mAdapter.appendHeader(footerFactory.getView());
        actualListView.setAdapter(mAdapter);
        actualListView.setOnItemClickListener(this);
        setupRefresh();
    }

    private void setupRefresh() {
        refreshing.set(false);
        listView.setOnRefreshListener(this);
        ((MoneyLoadingLayout)listView.getHeaderLoadingLayout()).setLastUpdateTimeExtractioner(new ImportedTimeProvider(this));
    }

    private void loadHeaderData() {
        // Cleared first, so an absent or undecodable extra leaves no account from before.
        brokerAccount = null;
        headerId = -1L;
        Intent intent = getIntent();
        if (intent != null) {
            // EKHeaderID serves as the account id when EKHeaderData is absent or fails to decode.
            headerId = intent.getLongExtra("EKHeaderID", -1L);
            byte[] headerData = getIntent().getByteArrayExtra("EKHeaderData");
            if (headerData != null && headerData.length >= 0) {
                ByteArrayInputStream bis = new ByteArrayInputStream(headerData);
                Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(bis);
                try {
                    // Any decode failure is logged and leaves brokerAccount null, which sends
                    // control to the id-only or error branch below.
                    brokerAccount = unpacker.read(BrokerAccount.class);
                } catch (Throwable th) {
                    Logger.error(SOURCE, "can't restore header data!", th);
                } finally {
                    CollectionUtils.closeQuietly(bis);
                    CollectionUtils.closeQuietly(unpacker);
                }
            }
        }

        // There are three outcomes. A decoded account is shown at once, with the total footer and
        // the empty view hidden. Having only an id shows the empty view. Having neither closes the
        // screen with an error; for example, no extras gives headerId -1 and a null account.
        if (brokerAccount != null) {
            // The decoded account's id takes precedence over the EKHeaderID extra.
            headerId = brokerAccount.accountId;
            footerFactory.bindStockAccount(BrokerAccountItem.of(brokerAccount));
            mAdapter.appendFooter(totalFormatter.getView());
            ViewUtils.setGone(emptyView);
            loadCachedResult();
        } else if (headerId != -1) {
            ViewUtils.setVisible(emptyView);
            loadCachedResult();
        } else {
            showErrorAndExit(getString(R.string.tip_broker_read_account_data_error));
        }
    }

    @Background
    void loadCachedResult() {
        // The cache is keyed by headerId. A missing or unreadable file yields a null result, which
        // still reaches deliverResult with reset true, so a fetch still follows.
        byte[] cacheData = CacheFileUtils.readFile(getCacheFile(headerId));
        BrokerAccountResult result = null;
        if (cacheData != null && cacheData.length >= 0) {
            ByteArrayInputStream bis = new ByteArrayInputStream(cacheData);
            Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(bis);
            try {
                result = unpacker.read(BrokerAccountResult.class);
            } catch (Throwable th) {
                Logger.error(SOURCE, "can't restore data!", th);
            } finally {
                CollectionUtils.closeQuietly(bis);
                CollectionUtils.closeQuietly(unpacker);
            }
        }
        deliverResult(true, result);
    }


    @UiThread
    void deliverResult(boolean reset, BrokerAccountResult result) {
        // The result is applied now if the presenter reports resumed and queued on it otherwise.
        // While the presenter reports paused, the result is dropped, and so is the fetch that
        // reset would have triggered.
        if (!isHelperBusy()) {
            if (isHelperReady()) {
                showResult(reset, result);
            } else {
                runOnHelper(new BrokerAccountUpdateRunnable(this, reset, result));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both outstanding requests are cancelled before the presenter is torn down in
        // super.onDestroy.
        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        if (accountTask != null) {
            accountTask.cancel(true);
        }
        super.onDestroy();
    }

    private void showResult(boolean reset, final BrokerAccountResult result) {
        // A null result keeps the current list, but reset still triggers a fetch below.
        if (result != null) {
            lastResult = result;
            // The result's account replaces the one read from the intent, so later refreshes and
            // cache writes use it.
            brokerAccount = result.brokerAccount;
            final List<IPosition> items = new ArrayList<IPosition>();
            // Stock positions and currents are merged into one list, skipping null entries and
            // entries without a basis, then sorted by PositionComparator.
            if (result.positions != null) {
                for (StockPosition position : result.positions) {
                    if (position != null && position.basis != null) {
                        items.add(position);
                    }
                }
            }
            if (result.currents != null) {
                for (PositionCurrent position : result.currents) {
                    if (position != null && position.basis != null) {
                        items.add(position);
                    }
                }
            }
            Collections.sort(items, new PositionComparator(this, null));
            dataList.setItems(items);
            footerFactory.bindStockAccount(BrokerAccountItem.of(brokerAccount));
            // The total footer added in loadHeaderData is taken off once a result is shown.
            mAdapter.removeFooterSilently(totalFormatter.getView());
            dataList.notifyDataSetChanged();
        }

        if (reset) {
            fetchAccount(false);
        }
    }

    private void fetchAccount(final boolean silent) {
        // Ids of zero or less send nothing, so the id-only path with -1 never sends a request.
        if (headerId > 0) {
            if (accountTask != null) {
                accountTask.cancel(true);
            }
            BrokerAccountRequest request = new BrokerAccountRequest();
            request.accountId = headerId;
            // Without an earlier result, the request carries no update time or version.
            if (lastResult != null) {
                request.lastUpdateTime = lastResult.lastUptTime;
                request.version = lastResult.version;
            }
            try {
                accountTask = getApiService().executeBrokerAccount(request, new BrokerAccountUpdateCallback(BrokerAccountDetailActivity.this, silent, null));
            } catch (RequestException e) {
                e.printStackTrace();
                // When the request cannot be sent, the empty view is hidden and no retry follows.
                ViewUtils.setGone(emptyView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        Object current = parent.getItemAtPosition(position);
        // Only IPosition items open a detail screen. Anything else, including null, is ignored.
        if (current != null && current instanceof IPosition) {
            openPositionDetail((IPosition) current);
        }
    }

    private void openPositionDetail(IPosition line) {
        // A row is skipped when it has no basis, when it is a fund or Nfn position whose funding
        // state is onPassage, or when its basis type is 1.
        if (line.getBasis() != null && !isFundingInProgress(line) && line.getBasis().type != 1) {
            Intent intent = null;
            // The concrete type picks the detail activity. An unknown type returns without opening
            // anything.
            if (line instanceof PositionDeposit) {
                intent = DeviceInfo.createActivityIntent(this, DepositPositionActivity_.class);
            } else if (line instanceof PositionFinalcial) {
                intent = DeviceInfo.createActivityIntent(this, FinancialPositionActivity_.class);
            } else if (line instanceof NfnPosition) {
                intent = DeviceInfo.createActivityIntent(this, NfnPositionActivity_.class);
            } else if (line instanceof PositionFund) {
                intent = DeviceInfo.createActivityIntent(this, FundPositionActivity_.class);
            } else if (line instanceof StockPosition) {
                ActionTracker.trackAction(111);
                intent = DeviceInfo.createActivityIntent(this, StockPositionActivity_.class);
            } else {
                return; //do nothing
            }
            // The position goes to the detail screen as MessagePack bytes under KEDetailData. A
            // serialization error shows a toast instead.
            final MessagePack messagePack = new MessagePack();
            try {
                byte[] raw = messagePack.write(line);
                if (raw != null) {
                    intent.putExtra("KEDetailData", raw);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            } catch (Throwable th) {
                AppGlobals.showToast("数据错误，无法查询该卡详情");
            }
        }
    }

    /**
     * Only fund and Nfn positions carry a fundingState. Every other type counts as not in
     * progress.
     */
    private boolean isFundingInProgress(IPosition basis) {
        boolean result = false;
        if (basis != null) {
            if (basis instanceof PositionFund) {
                result = TextUtils.equals("onPassage", ((PositionFund) basis).fundingState);
            } else if (basis instanceof NfnPosition) {
                result = TextUtils.equals("onPassage", ((NfnPosition) basis).fundingState);
            }
        }
        return result;
    }

    @Background
    public void saveCache(BrokerAccountResult result) {
        // A null result writes nothing. Otherwise the MessagePack bytes are written to the file
        // for the current account's id, and any error is logged, not thrown.
        if (result != null) {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final Packer packer = MessagePackFactory.getInstance().createPacker(bos);
            try {
                packer.write(result);
                CacheFileUtils.writeFile(bos.toByteArray(), getCacheFile(brokerAccount.accountId));
            } catch (Throwable th) {
                Logger.error(SOURCE, "can't save data!", th);
            } finally {
                CollectionUtils.closeQuietly(bos);
                CollectionUtils.closeQuietly(packer);
            }
        }
    }


    private File getCacheFile(long id) {
        // One file per account id inside the cachebrokerpositiondir cache directory; for example,
        // id 42 maps to a file named 42.
        return new File(CacheFileUtils.getDirectory("cachebrokerpositiondir"), Long.toString(id));
    }


    private void showErrorAndExit(String message) {
        // The screen is closed through onBackPressed, with its slide animation, before the message
        // is shown.
        onBackPressed();
        showMessage(message, false);
    }

    private void refreshAccount() {
        // Does nothing when there is no account or while a refresh is already running.
        if (brokerAccount == null || refreshing.get()) {
            return;
        }
        // When importedState equals 2 or no token is saved, the user is sent to the broker login
        // screen instead of a refresh being started.
        if (brokerAccount.loginInfo != null && (brokerAccount.loginInfo.importedState == 2 || !brokerAccount.loginInfo.isSaveToken)) {
            Intent intent = LoginIntentFactory.brokerLoginIntentWithInfo(this, brokerAccount.broker, brokerAccount.loginInfo);
            if (intent != null) {
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else {
                showMessage("数据错误，无法跳转到券商登录界面!");
            }
        } else {
            // Set before the call so a pull made during it is ignored. It is cleared again if the
            // request cannot be sent.
            refreshing.set(true);
            RefreshBrokerAccountRequest request = new RefreshBrokerAccountRequest();
            request.accountId = brokerAccount.accountId;
            try {
                refreshTask = getApiService().executeRefreshBrokerAccount(request, new BrokerAccountRefreshCallback(BrokerAccountDetailActivity.this, null));
                if (headerFactory != null) {
                    headerFactory.showLoading();
                }
            } catch (RequestException e) {
                refreshing.set(false);
                showMessage("刷新失败，请稍后重试!");
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull indicator closes at once. The status panel header shows progress instead.
        listView.onRefreshComplete();
        refreshAccount();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    private void startTimeout() {
        // Each call makes a new token, so only the task from the latest call carries the current
        // one. The handler is created lazily on the calling thread's looper.
        requestToken = UUID.randomUUID();
        if (null == handler) {
            handler = new Handler();
        }
        handler.postDelayed(new BrokerRefreshTask(this, requestToken), REFRESH_TIMER_MILLES);
    }
}
