package com.lanrovan.sdk.assets.app.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lanrovan.csw.protocols.vo.NetBankAccount;
import com.lanrovan.csw.protocols.vo.NetBankEntry;
import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.component.HomeCoinHeader;
import com.lanrovan.sdk.assets.app.view.component.ListViewAnimateDecorator;
import com.lanrovan.sdk.assets.app.view.component.MoneyHomeListView;
import com.lanrovan.sdk.assets.app.view.component.PtrClassicFrameLayoutExt;
import com.lanrovan.sdk.assets.app.view.component.helper.SwiperViewHelper;
import com.lanrovan.sdk.assets.app.view.fragment.base.BaseMvpFragment;
import com.lanrovan.sdk.assets.app.vo.AssetSection;
import com.jalvotra.moneymgr.vo.SevenDayNotUploadAccount;
import com.lanrovan.sdk.assets.data.entity.MyAsset;
import com.lanrovan.sdk.assets.data.entity.MyAssetSummary;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.AppInfo;
import unnamed.AssetActionHandler;
import unnamed.AssetDataSource;
import unnamed.AssetsAdapter;
import unnamed.AssetsManager;
import unnamed.AssetsPresenter;
import unnamed.AssetsView;
import unnamed.AppDataProvider;
import com.lanrovan.sdk.assets.app.task.AccountRefreshTask;
import unnamed.BankListDefaults;
import unnamed.BannerAction;
import unnamed.BannerApi;
import unnamed.BannerEvent;
import unnamed.BannerModel;
import unnamed.BasePresenter;
import unnamed.CacheUtils;
import unnamed.DateTimeHelper;
import unnamed.DecoratorUpdateEvent;
import unnamed.DensityUtils;
import unnamed.ErrorAction;
import unnamed.ErrorReporter;
import unnamed.EventBusHelper;
import unnamed.NetBankAccountsEvent;
import unnamed.ResultAction;
import unnamed.RxUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Asset list home screen. It handles pull-to-refresh, the banner and pretty-word header, and the
 * stale net-bank account list, and it reports pinned sections to the action bar listener.
 */
public class MainAssetsFragment extends BaseMvpFragment implements AssetsView, SwiperViewHelper.OnAssetActionListener {
    private PtrClassicFrameLayoutExt refreshLayout;
    private MoneyHomeListView listView;
    Handler handler;

    private SparseIntArray itemHeights = new SparseIntArray();

    private BankListDefaults contextHelper;
    private AssetActionHandler assetActionHandler;
    private AssetDataSource dataSource = AppDataProvider.getInstance().getDataSource();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private ListViewAnimateDecorator listDecorator;
    private AssetsAdapter assetsDataAdapter;
    private HomeCoinHeader coinHeader;
    private UpdateActionBarListener updateActionBarListener;
    private Subscription loadSubscription;
    /**
     * Any local "refreshData" broadcast reloads assets. The receiver is registered only between
     * onResume and onPause.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadAssets();
        }
    };
    private IntentFilter refreshFilter = new IntentFilter("refreshData");
    /**
     * Each runnable removes its own pending posts first, so a duplicate queued copy does not run a
     * second time.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            loadAssets();
        }
    };
    private Runnable refreshCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            refreshLayout.refreshComplete();
        }
    };

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return createAssetsPresenter();
    }

    public void setUpdateActionBarListener(UpdateActionBarListener updateActionBarListsner) {


        this.updateActionBarListener = updateActionBarListsner;
    }

    @Override

    public void showBanner(BannerModel bannerModel) {

        listDecorator.setBannerModel(bannerModel);

    }

    @Override
    public void onLoadError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public void showLoadingState() {
        showLoading(2);
    }

    @Override
    public void hideLoadingState() {
        dismissLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no container, no view is created, so onViewCreated and its list setup do not run
        // either.
        if (null == container) {
            return null;
        }
        View rootView = inflater.inflate(R.layout.as_main_fra_my_assets, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        listView = (MoneyHomeListView) view.findViewById(R.id.rvMyAssetsItem);
        refreshLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.prlPullRefresh);
        contextHelper = new BankListDefaults(getActivity());
    }

    @Override
    public void onDestroyView() {
        // This unregisters the event bus registrations made in onViewCreated (the list's adapter
        // registers itself in setDecorator; with no view there is no adapter).
        AssetsManager.getInstance().getEventBus().unregister(this);
        if (null != assetsDataAdapter) {
            AssetsManager.getInstance().getEventBus().unregister(assetsDataAdapter);
        }
        super.onDestroyView();
    }

    @NonNull
    public AssetsPresenter createAssetsPresenter() {
        // The summary service is passed for both of the last two parameters.
        return new AssetsPresenter(getContext(),
            AssetsManager.getInstance().getAccountService(),
            AssetsManager.getInstance().getSummaryService(),
            AssetsManager.getInstance().getSummaryService());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AssetsManager.getInstance().getEventBus().register(this);
        setupListView();
    }

    private void setupListView() {
        // The refresh layout is set up before the handler exists. This is fine because
        // RefreshHandler only uses the handler once a pull starts.
        setupRefreshLayout();

        // The handler is created once and kept when the view is recreated, so runnables posted
        // earlier are still removable.
        if (handler == null) {
            handler = new Handler();
        }

        assetsDataAdapter = new AssetsAdapter(getActivity());
        listDecorator = new ListViewAnimateDecorator(assetsDataAdapter);
        assetsDataAdapter.setDecorator(listDecorator);
        listDecorator.setItemClickListener(this);
        listView.setAdapter(listDecorator);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleView = listView.getChildAt(0);
                if (null != firstVisibleView) {

                    // An item's height is cached the first time it is the top row. Items never
                    // seen at the top count as 0, because SparseIntArray defaults to 0. With
                    // heights 200 and 150 for items 0 and 1, and item 2 at top -30, distance is
                    // 380.
                    if (itemHeights.get(firstVisibleItem) <= 0) {
                        itemHeights.put(firstVisibleItem, firstVisibleView.getHeight());
                    }

                    int distance = Math.max(0, -firstVisibleView.getTop());

                    for (int i = 0; i < firstVisibleItem; i++) {

                        distance += itemHeights.get(i);

                    }

                    if (distance > 0) {
                        isListShowing();
                    }
                }
            }
        });
        listView.setOnSectionListsner(new MoneyHomeListView.SectionListener() {
            @Override
            public void onSectionScroll(int position, boolean scroll, boolean mChangeHideStatueImmediately) {
                // Only AssetSection rows are pinned to the list and reported as the selected
                // section. Other rows are ignored.
                if (listDecorator.getItem(position) instanceof AssetSection) {

                    listDecorator.attachView(position, listView);
                    if (updateActionBarListener != null)
                        updateActionBarListener.onSectionSelected((AssetSection) listDecorator.getItem(position), scroll, mChangeHideStatueImmediately);
                }

            }

            @Override
            public void onSectionCleared(boolean scroll, boolean mChangeHideStatueImmediately) {
                if (updateActionBarListener != null)
                    updateActionBarListener.onSectionSelected(null, scroll, mChangeHideStatueImmediately);

            }

            @Override
            public void onMarketValueCleared(boolean scroll, boolean mChangeHideStatueImmediately) {
                listDecorator.setListView(listView);
                if (updateActionBarListener != null)
                    updateActionBarListener.onSectionSelected(null, scroll, mChangeHideStatueImmediately);

            }

            @Override
            public void onSectionSelected(int color) {
                if (updateActionBarListener != null)
                    updateActionBarListener.onColorChanged(color);
            }

            @Override
            public void onMarketValueSelected(int dinstance) {
                if (updateActionBarListener != null)
                    updateActionBarListener.onDistanceChanged(dinstance);
            }
        });

        assetActionHandler = new AssetActionHandler(getActivity(), contextHelper);
        assetActionHandler.setBannerAction(BannerAction.create(this));
        assetActionHandler.setErrorAction(ErrorAction.create(this));
    }

    final void refreshAll() {
        requestRefreshSignal();
    }

    private void requestRefreshSignal() {
        AssetsManager.getInstance().getRefreshNotifier().notifyRefreshRequested();
    }

    private void setupRefreshLayout() {
        // Refresh triggers on release. While loading, the header stays open 55 dp, and it closes
        // over 1500 ms. -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setOffsetToKeepHeaderWhileLoading(DensityUtils.dip2px(getActivity(), 55));
        coinHeader = new HomeCoinHeader(getActivity());
        coinHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(coinHeader);
        // The coin header is both the header view and a UI handler, so it follows the pull state.
        refreshLayout.addPtrUIHandler(coinHeader);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        listView.resumeAd();
        loadAssets();

        // This subscription is held in the composite, which onInvisibleToUser clears.
        subscriptions.add(dataSource.loadAccounts().observeOn(
            AndroidSchedulers.mainThread()).subscribe(ResultAction.create(this)));
    }

    public static void reloadOnEvent(MainAssetsFragment fragment, Set it) {

        fragment.loadAssets();

    }

    /**
     * When logged out, pull-to-refresh is disabled and the list decorator is detached instead of
     * loading.
     */
    private void loadAssets() {
        if (AssetsManager.getInstance().getSession().isLoggedIn()) {
            refreshLayout.setEnableRefresh(true);
            // Loading is marked before the banner request and the refresh signal go out.
            AssetsManager.getInstance().getRefreshNotifier().markLoading();
            HashMap<String, String> bannerRequest = buildBannerRequest();
            ((AssetsPresenter) getPresenter()).loadBanner(bannerRequest);
            refreshAll();
        } else {
            refreshLayout.setEnableRefresh(false);
            listDecorator.detach();
        }
    }

    @NonNull
    private HashMap<String, String> buildBannerRequest() {
        HashMap<String, String> bannerRequest = new HashMap<>();
        bannerRequest.put("appVersion", AppInfo.getInstance().getVersionName());
        bannerRequest.put("type", "13");
        bannerRequest.put("platform", String.valueOf(AppInfo.getInstance().getPlatform()));
        bannerRequest.put("lastModTime", "0");
        return bannerRequest;
    }

    public void onEventMainThread(BannerEvent event) {
        if (null != event && isShowing() && event.enabled && null != event.bannerModel) {
            showBanner(event.bannerModel);
        }
    }

    public void onEventMainThread(DecoratorUpdateEvent event) {
        if (null != event && isShowing() && null != listDecorator) {
            listDecorator.setPrettyWord(event.prettyWord);
        }
    }

    public void onEventMainThread(NetBankAccountsEvent event) {
        // Events are ignored while the fragment is not showing.
        if (isShowing() && null != event && null != event.response.netbankAccounts) {

            List<NetBankAccount> nbkAccounts = event.response.netbankAccounts;

            List<NetBankAccount> errorNbkAccounts = filterErrorAccounts(nbkAccounts);

            // The cache is rewritten with only the currently stale accounts, so accounts that
            // recovered drop out. Cached entries for accounts still stale are reused by id, so
            // their stored fields survive.
            List<SevenDayNotUploadAccount> sevenDayNotUploadAccounts = CacheUtils.readList(SevenDayNotUploadAccount.class, "cache_file_no_27");
            HashMap<Long, SevenDayNotUploadAccount> sevenDayNotUploadAccountHashMap = buildSevenDayMap(sevenDayNotUploadAccounts);
            List<SevenDayNotUploadAccount> sevenDayNotUploadAccountsResult = mergeSevenDayAccounts(errorNbkAccounts, sevenDayNotUploadAccountHashMap);

            CacheUtils.writeList(sevenDayNotUploadAccountsResult, "cache_file_no_27");

            listDecorator.setErrorAccounts(sevenDayNotUploadAccountsResult);
        }

    }

    @NonNull
    private List<SevenDayNotUploadAccount> mergeSevenDayAccounts(List<NetBankAccount> errorNbkAccounts, HashMap<Long, SevenDayNotUploadAccount> sevenDayNotUploadAccountHashMap) {
        List<SevenDayNotUploadAccount> sevenDayNotUploadAccountsResult = new ArrayList<>();
        for (NetBankAccount nbkAccount : errorNbkAccounts) {
            if (!sevenDayNotUploadAccountHashMap.containsKey(nbkAccount.mId)) {
                SevenDayNotUploadAccount sevenDayNotUploadAccount = new SevenDayNotUploadAccount();
                sevenDayNotUploadAccount.id = nbkAccount.mId;
                sevenDayNotUploadAccountsResult.add(sevenDayNotUploadAccount);
            } else {
                SevenDayNotUploadAccount sevenDayNotUploadAccount = sevenDayNotUploadAccountHashMap.get(nbkAccount.mId);
                sevenDayNotUploadAccountsResult.add(sevenDayNotUploadAccount);
            }
        }
        return sevenDayNotUploadAccountsResult;
    }

    private HashMap<Long, SevenDayNotUploadAccount> buildSevenDayMap(List<SevenDayNotUploadAccount> sevenDayNotUploadAccounts) {
        HashMap<Long, SevenDayNotUploadAccount> sevenDayNotUploadAccountHashMap = new HashMap<>();
        if (sevenDayNotUploadAccounts != null) {
            for (SevenDayNotUploadAccount sevenDayNotUploadAccount : sevenDayNotUploadAccounts) {
                // A later cached entry with the same id replaces an earlier one.
                sevenDayNotUploadAccountHashMap.put(sevenDayNotUploadAccount.id, sevenDayNotUploadAccount);
            }
        }

        return sevenDayNotUploadAccountHashMap;
    }

    /**
     * An account is added once if any of its entries was imported more than 7 days ago.
     * importedTime is in seconds, hence the * 1000L. Scanning an account stops at its first
     * null entry or first entry without a netBank.
     */
    private List<NetBankAccount> filterErrorAccounts(List<NetBankAccount> nbkAccounts) {
        ArrayList<NetBankAccount> errorNbkAccount = new ArrayList<>();
        for (NetBankAccount nbkAccount : nbkAccounts) {
            for (NetBankEntry bnkEntry : nbkAccount.entrys) {
                if (null != bnkEntry && bnkEntry.netBank != null) {
                    if (DateTimeHelper.daysBetween(bnkEntry.importedTime * 1000L, System.currentTimeMillis()) > 7) {
                        errorNbkAccount.add(nbkAccount);
                        break;
                    }
                } else {
                    break;
                }

            }
        }

        return errorNbkAccount;
    }

    @Override
    public void onInvisibleToUser() {
        super.onInvisibleToUser();
        listView.pauseAd();
        // Hiding the fragment cancels the header-text load, drops pending reloads and clears the
        // account subscriptions.
        RxUtils.unsubscribe(loadSubscription);
        loadSubscription = null;
        if (null != handler) {
            handler.removeCallbacks(reloadRunnable);
        }
        subscriptions.clear();
    }

    private void updateSummary(MyAssetSummary result) {
        if (null != listDecorator) {
            listDecorator.setSummary(result);
        }
    }

    /**
     * At most one header-text load runs at a time; a non-null loadSubscription means one is
     * pending. On success the tip shows and the refresh completes after 3000 ms. On error it
     * completes immediately.
     */
    public void fetchHeaderText() {
        if (loadSubscription == null) {
            loadSubscription = bindUntilDetach(
                BannerApi.getInstance()).subscribe(
                new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        showHeaderText((String) o);
                    }

                    @Override
                    public void onCompleted() {
                        loadSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadSubscription = null;
                        handler.post(refreshCompleteRunnable);
                    }

                    public void showHeaderText(String s) {
                        loadSubscription = null;

                        if (coinHeader != null) {
                            coinHeader.showTip(s);
                        }

                        handler.postDelayed(refreshCompleteRunnable, 3000L);
                    }
                }
            );

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.register(this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, refreshFilter);

        isListShowing();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.unregister(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    private boolean isListShowing() {
        return listDecorator != null && listDecorator.hasContent();
    }

    @Override
    public boolean onBackPressed() {
        return isListShowing();
    }

    @Override
    public void onAssetAction(MyAsset iPosition, View v) {
        int id = v.getId();
        if (id == R.id.tvRefresh) {
            refreshAccount(iPosition);
            isListShowing();
        } else if (id == R.id.tvRedeem) {
            assetActionHandler.redeem(iPosition);
        } else if (id == R.id.tvDel) {

            // Assets that are not manual and not type 7 are deleted as net-bank accounts. All
            // others go through manual deletion.
            if (!iPosition.manual && iPosition.assetsType != 7) {
                assetActionHandler.deleteNetBank(iPosition);
            } else {
                assetActionHandler.deleteManual(iPosition);
            }

        } else if (id == R.id.tvEdit) {

            // Only asset types 81, 801 and 802 respond to the edit action.
            if (iPosition.assetsType == 81 || iPosition.assetsType == 802 || iPosition.assetsType == 801) {
                assetActionHandler.edit(iPosition);
            }
        }
    }

    private void refreshAccount(MyAsset iPosition) {
        // A null asset is ignored.
        if (null != iPosition) {
            AccountRefreshTask accountRefreshAction = new AccountRefreshTask(getContext(), iPosition.accountId);

            accountRefreshAction.prepare().execute();
        }
    }

    public static void reloadFromFragment(MainAssetsFragment fragment) {

        fragment.loadAssets();

    }

    public static boolean isListShowingFrom(MainAssetsFragment fragment) {

        return fragment.isListShowing();

    }

    /**
     * Receives the pinned section (null when cleared), its color and the scroll distance for the
     * host's action bar.
     */
    public interface UpdateActionBarListener {
        void onSectionSelected(AssetSection iAssetSection, boolean scroll, boolean mChangeHideStatueImmediately);

        void onColorChanged(int color);

        void onDistanceChanged(int dinstance);
    }
}
