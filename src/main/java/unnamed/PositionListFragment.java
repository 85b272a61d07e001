/*
 * Shows the user's positions as a pull-to-refresh list, with an asset summary header above the
 * rows and recommendation cards appended as footers. While the fragment is visible it listens on
 * the event bus. A position-list entry is flattened into one list, sorted by basis type and bound,
 * and the recommendation cards are rebuilt from a per-type pool of reusable views. Cached fund
 * records fill detail cards, and account changes trigger a refetch. Pulling down or calling
 * refresh asks for a new position list and starts a recommendation refresh unless one is pending.
 * Tapping a row logs its type and opens either a fund web page or a detail activity that carries
 * the position packed with MessagePack.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvotra.moneymgr.app.act.JalvotraFundShowActivity_;
import com.jalvotra.moneymgr.app.act.DepositPositionActivity_;
import com.jalvotra.moneymgr.app.act.FinancialPositionActivity_;
import com.jalvotra.moneymgr.app.act.FundPositionActivity_;
import com.jalvotra.moneymgr.app.act.NfnPositionActivity_;
import com.jalvotra.moneymgr.app.act.StockPositionActivity_;
import com.pulltorefresh.lib.MoneyLoadingLayout;
import com.pulltorefresh.lib.PullToRefreshBase;
import com.pulltorefresh.lib.PullToRefreshListView;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.results.PositionListResult;
import com.lanrovan.csw.protocols.vo.IPosition;
import com.lanrovan.csw.protocols.vo.PositionCurrent;
import com.lanrovan.csw.protocols.vo.PositionDeposit;
import com.lanrovan.csw.protocols.vo.PositionFinalcial;
import com.lanrovan.csw.protocols.vo.PositionFund;
import com.lanrovan.csw.protocols.vo.dashboard.PositionAnalysis;
import com.lanrovan.money.position.vo.NfnPosition;
import com.lanrovan.money.position.vo.PositionRecommendation;
import com.lanrovan.money.position.vo.StockPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;

@EFragment
public class PositionListFragment extends ListenerFragment implements AdapterView.OnItemClickListener, PullRefreshListener<ListView> {
    /**
     * These three views are set from the layout before init runs, and every setup step
     * dereferences them.
     */
    @ViewById(R.id.refresh_list) PullToRefreshListView refreshList;
    @ViewById(R.id.kw_fail_txt) View emptyView;
    @ViewById(R.id.kwhead) LinearLayout container;
    /**
     * Loading message strip placed in the kwhead container; the refresh callback writes into it
     * and a delayed ResetRunnable hides it again.
     */
    LoadingHolder header;
    /**
     * Non-null while a recommendation refresh is outstanding, and requestRecommendations returns
     * early until then. The callback, ResetRunnable and onBecomeVisible each set it back to null.
     */
    CancellableRequest pendingRequest;

    /**
     * Created in init; the refresh callback posts the delayed header reset on it.
     */
    Handler handler;
    private LayoutInflater inflater;
    /**
     * Holds the sorted position rows; adapter wraps it to add the summary header and the
     * recommendation footers.
     */
    private PositionAdapter dataAdapter;
    private AssetsDistributionView summaryHeader;
    private ListView listView;
    private HeaderFooterAdapter<PositionAdapter> adapter;
    /**
     * Cards currently shown as footers, keyed by the recommendation they display; recycleViews
     * empties it into recycledViews before each rebuild.
     */
    private HashMap<PositionRecommendation, PositionRecommendationView> viewsByRecommendation;
    /**
     * Detached cards grouped by view type, which obtainView takes before building new ones.
     */
    private SparseArray<List<PositionRecommendationView>> recycledViews;

    // Recommendation card kinds, used as keys of the recycled view pool
    private final int viewTypeBankLink = 1;
    private final int viewTypeCard = 2;
    private final int viewTypeFund = 3;
    private final int viewTypeHotline = 4;

    private View footer;
    /**
     * True from setupList until onDestroyView; the event handlers, refresh and onRefresh do
     * nothing while it is false, so they never touch views that are not set.
     */
    private boolean ready = false;

    public PositionListFragment() {
        this.inflater = null;
        // The card map and pool are created here rather than in init, so they exist before any
        // view and outlive view recreation; onDestroyView only clears them.
        this.viewsByRecommendation = new HashMap<PositionRecommendation, PositionRecommendationView>();
        this.recycledViews = new SparseArray<List<PositionRecommendationView>>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.currentposition_main, container, false);
    }

    /**
     * The handler must exist before any refresh callback posts to it. setupList must run before
     * setupHeader, because the header is built with the inflater set there. The empty view stays
     * visible until the first result is bound.
     */
    @AfterViews void init() {
        handler = new Handler();
        setupList();
        setupListeners();
        setupHeader();
        ViewUtils.setVisible(emptyView);
    }

    private void setupList() {
        inflater = getLayoutInflater(null);
        listView = refreshList.getRefreshableView();
        // Starts with no items; bindResult supplies them later.
        dataAdapter = new PositionAdapter(getActivityContext().getContext(), null);
        adapter = new HeaderFooterAdapter<PositionAdapter>(listView, dataAdapter);
        summaryHeader = new AssetsDistributionView(inflater);
        // The summary is the only header, and onItemClick tells it apart by comparing view
        // identity.
        adapter.appendHeader(summaryHeader.getView());
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        viewsByRecommendation.clear();
        ready = true;
    }

    private void setupHeader() {
        header = new LoadingHolder();
        // The header view goes into the kwhead container and stays hidden until a refresh reply
        // arrives.
        container.addView(header.createView(inflater, getActivity()));
        header.hide();
    }
    private void setupListeners() {
        refreshList.setOnRefreshListener(this);
        MoneyLoadingLayout moneyLoadingLayout = (MoneyLoadingLayout)refreshList.getHeaderLoadingLayout();
        // The pull header reads its last-update time through LastUpdateTimeSource.
        moneyLoadingLayout.setLastUpdateTimeExtractioner(new LastUpdateTimeSource(this));
    }

    /**
     * Rebuilds the recommendation footers. It collects the server's recommendations and adds a
     * hotline card when the analysed total is above 10,000,000. Then it returns every shown card
     * to the pool, takes or builds a card for each recommendation, binds it and appends the views
     * in list order, with one adapter refresh at the end.
     */
    private void updateRecommendations(PositionListResult result) {
        List<PositionRecommendation> recommendations = new ArrayList<PositionRecommendation>();
        boolean lastDetailFound = false;

        long totalAmount = this.sumAnalysisMoney(result);

        if (result != null && result.recommends != null) {
            recommendations.addAll(result.recommends);
        }

        // Large holdings also get the expert hotline card
        if (totalAmount > 10000000L) {
            // For example, a total of 12,000,000 adds this card, but exactly 10,000,000 does not.
            // Only actionName is set, which is all getViewType reads to choose the hotline type.
            PositionRecommendation pr = new PositionRecommendation();
            pr.actionName = "理财专家热线";
            recommendations.add(pr);
        }
        // The old footers are removed and pooled before any card is obtained, so obtainView can
        // reuse them and an empty list leaves no cards shown.
        recycleViews();
        if (CollectionUtils.isEmpty(recommendations)) {
            if (this.adapter != null) {
                // Still refreshes, so the footers just removed disappear.
                this.adapter.notifyDataChanged();
            }
            return;
        }

        for (PositionRecommendation recommend : recommendations) {
            if (recommend == null) {
                continue;
            }
            // Takes a pooled card of this recommendation's type when one exists, otherwise builds
            // a new one.
            PositionRecommendationView view = this.obtainView(this.getViewType(recommend));
            if (view != null) {
                this.viewsByRecommendation.put(recommend, view);
                view.bind(recommend);
                if (view instanceof RecommendationDetailCard) {
                    RecommendationDetailCard dcard = (RecommendationDetailCard) view;
                    // Detail cards also need fund data. With no riskLevel they bind null.
                    // Otherwise the cached record for that riskLevel is used, and on a cache miss
                    // the card is bound with the flag set to true, to be filled later by the
                    // CacheRecord event handler.
                    if (ValidationUtils.isEmpty(recommend.riskLevel)) {
                        dcard.bindFund(null, false);
                    } else {
                        CacheRecord rc = AppGlobals.getNetworkModule().getRewardRequest().getCacheItem(recommend.riskLevel);
                        if (rc != null) {
                            dcard.bindFund(rc.payload, false);
                        } else {
                            dcard.bindFund(null, true);
                        }
                    }
                }
            }
        }

        // The second pass keeps the server order for the footers. Only the first detail or simple
        // card gets hideDetail; later ones, and bank-link and hotline cards, are left as they are.
        for (PositionRecommendation each : recommendations) {
            if (each == null) {
                continue;
            }
            // Null when obtainView built no card for this recommendation.
            PositionRecommendationView card = this.viewsByRecommendation.get(each);
            if (card != null) {
                if (card instanceof RecommendationDetailCard) {
                    RecommendationDetailCard dcard = (RecommendationDetailCard) card;
                    if (!lastDetailFound) {
                        dcard.hideDetail();
                        lastDetailFound = true;
                    }
                } else if (card instanceof RecommendationSimpleCard) {
                    RecommendationSimpleCard simplecard = (RecommendationSimpleCard)card;
                    if (!lastDetailFound) {
                        simplecard.hideDetail();
                        lastDetailFound = true;
                    }
                }
                if (this.adapter != null) {
                    // Silent appends avoid one redraw per card; the single notifyDataChanged below
                    // redraws once.
                    this.adapter.appendFooterSilently(card.getView());
                }
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataChanged();
        }
    }

    /**
     * Adds up money over every analysis entry and returns 0 when the result or either analysis
     * list is null. For example, entries of 6,000,000 and 5,000,000 give 11,000,000, which passes
     * the hotline threshold.
     */
    private long sumAnalysisMoney(PositionListResult result) {
        long totalAmount = 0;
        if (result != null && result.analysises != null && result.analysises.analysises != null) {
            for (PositionAnalysis pa : result.analysises.analysises) {
                totalAmount += pa.money;
            }
        }
        return totalAmount;
    }

    /**
     * Turns a recommendation into a pool key by its actionName. One name maps to the bank-link
     * type, the hotline name to the hotline type and five category names to the fund type. Any
     * other name gives the simple card type, and null gives 0, which obtainView cannot build.
     */
    private int getViewType(PositionRecommendation each) {
        int k;
        if (each == null) {
            k = 0;
        } else if (ValidationUtils.equals(each.actionName, "绑定网银")) {
            k = this.viewTypeBankLink;
        } else if (ValidationUtils.equals(each.actionName, "理财专家热线"))
            k = this.viewTypeHotline;
        else if (ValidationUtils.equals(each.actionName, "货币基金") ||
                ValidationUtils.equals(each.actionName, "银行理财") ||
                ValidationUtils.equals(each.actionName, "网络理财") ||
                ValidationUtils.equals(each.actionName, "债券基金") ||
                ValidationUtils.equals(each.actionName, "股票基金")) {
            k = this.viewTypeFund;
        } else {
            k = this.viewTypeCard;
        }
        return k;
    }

    /**
     * Detaches every shown card from the adapter's footers and files it in the pool under its
     * type, adding a view only once. It then empties the shown map.
     */
    private void recycleViews() {
        if (this.viewsByRecommendation.size() <= 0) {
            return;
        }
        for (PositionRecommendation recommend : this.viewsByRecommendation.keySet()) {
            if (recommend == null) {
                continue;
            }
            // The type is recomputed from the recommendation, so it matches the type the card was
            // obtained with as long as actionName is unchanged.
            int viewType = this.getViewType(recommend);
            List<PositionRecommendationView> list = recycledViews.get(viewType);
            if (list == null) {
                list = new ArrayList<PositionRecommendationView>();
                recycledViews.put(viewType, list);
            }
            PositionRecommendationView view = this.viewsByRecommendation.get(recommend);
            if (view != null) {
                if (this.adapter != null) {
                    this.adapter.removeFooter(view.getView());
                }
                if (!list.contains(view)) {
                    list.add(view);
                }
            }
        }
        this.viewsByRecommendation.clear();
        if ((this.adapter != null) && (this.footer != null)) {
            this.adapter.removeFooterSilently(this.footer);
        }
    }

    /**
     * Reuses the first pooled card of the type, otherwise builds a new one; a type other than the
     * four declared ones gives null.
     */
    private PositionRecommendationView obtainView(int viewType) {
        PositionRecommendationView view = null;
        List<PositionRecommendationView> list = this.recycledViews.get(viewType);
        if ((list != null) && (list.size() > 0)) {
            view = list.remove(0);
        }
        if (view == null) {
            if (viewType == this.viewTypeBankLink) {
                view = new PositionRecommendationCard(this.inflater, getActivity());
            } else if (viewType == this.viewTypeCard) {
                view = new RecommendationSimpleCard(this.inflater, getActivity());
            } else if (viewType == this.viewTypeFund) {
                // The fund type is the only one built as RecommendationDetailCard, the class
                // updateRecommendations and the CacheRecord handler feed with fund data.
                view = new RecommendationDetailCard(this.inflater, getActivity());
            } else if (viewType == this.viewTypeHotline) {
                view = new ServiceHotlineCard(this.inflater, getActivity());
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both the pooled and the shown cards belong to the old view hierarchy, so both are
        // dropped. ready goes false, so events arriving before the next init are ignored.
        this.footer = null;
        this.recycledViews.clear();
        this.viewsByRecommendation.clear();
        ready = false;
        super.onDestroyView();
    }

    @Override
    protected void onBecomeVisible() {
        // Each time the fragment becomes visible, it resets the request slot and the header,
        // subscribes to events and asks for a fresh position list.
        super.onBecomeVisible();
        pendingRequest = null;
        if (header != null) {
            header.hide();
        }
        // Registered before the refresh call, so the fragment is already subscribed when the
        // request is made.
        AppGlobals.getEventBus().register(this);
        AppGlobals.getNetworkModule().getRewardRequest().refreshPositionList();
    }
    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();
        // While hidden the fragment is off the bus; the handlers also check visibility themselves.
        AppGlobals.getEventBus().unregister(this);
    }

    /**
     * Binds a new position list on the main thread, rebuilds the recommendation cards, hides the
     * empty view and shows entry.key as a toast. It is ignored while the fragment is hidden or
     * before init.
     */
    public void onEventMainThread(PositionListEntry entry) {
        if (entry != null && this.isVisibleToUser() && ready) {
            this.bindResult(entry.result);
            this.updateRecommendations(entry.result);
            ViewUtils.setGone(this.emptyView);
            AppGlobals.showToast(entry.key);
        }
    }

    /**
     * When a fund record arrives, each shown detail card whose recommendation's riskLevel equals
     * the record key is bound with the record's payload. This completes cards that were bound with
     * the flag true on a cache miss.
     */
    public void onEventMainThread(CacheRecord record) {
        if (record != null && this.isVisibleToUser() && ready) {
            for (PositionRecommendation rc : this.viewsByRecommendation.keySet()) {
                if (rc != null && ValidationUtils.equals(rc.riskLevel, record.key)) {
                    PositionRecommendationView view = this.viewsByRecommendation.get(rc);
                    if (view != null) {
                        if (view instanceof RecommendationDetailCard) {
                            ((RecommendationDetailCard)view).bindFund(record.payload, false);
                        }
                    }
                }
            }
        }
    }

    public void onEventMainThread(AccountChangedEvent event) {
        if (event != null && this.isVisibleToUser() && ready) {
            // An account change reloads only the position list; recommendations are not
            // re-requested here.
            AppGlobals.getNetworkModule().getRewardRequest().refreshPositionList();
        }
    }

    /**
     * Flattens the six position lists into one, dropping null entries and those with a null basis,
     * so the comparator and onItemClick can call getBasis on every row. A null result clears both
     * the summary and the rows.
     */
    private void bindResult(PositionListResult result) {
        if (result != null) {
            List<IPosition> positions = new ArrayList<IPosition>();

            if (result.currents != null) {
                for (PositionCurrent e : result.currents) {
                    if (e != null && e.basis != null) {
                        positions.add(e);
                    }
                }
            }
            if (result.deposits != null) {
                for (PositionDeposit e : result.deposits) {
                    if (e != null && e.basis != null) {
                        positions.add(e);
                    }
                }
            }
            if (result.finalcials != null) {
                for (PositionFinalcial e : result.finalcials) {
                    if (e != null && e.basis != null) {
                        positions.add(e);
                    }
                }
            }
            if (result.funds != null) {
                for (PositionFund e : result.funds) {
                    if (e != null && e.basis != null) {
                        positions.add(e);
                    }
                }
            }
            if (result.nfnPositions != null) {
                for (NfnPosition e : result.nfnPositions) {
                    if (e != null && e.basis != null) {
                        positions.add(e);
                    }
                }
            }
            if (result.stockPositions != null) {
                for (StockPosition e : result.stockPositions) {
                    if (e != null && e.basis != null) {
                        positions.add(e);
                    }
                }
            }
            // Sorts by ShareTypeMapper's value for the basis type, higher values first; for
            // example a mapped 3 sorts before a mapped 1. Collections.sort is stable, so equal
            // types keep the order the lists were added in.
            Collections.sort(positions, new BasisTypeComparator(this));
            this.summaryHeader.bind(result.analysises);
            this.dataAdapter.setItems(positions);
        } else {
            this.summaryHeader.bind(null);
            this.dataAdapter.setItems(null);
        }
        // Hidden for a null result too.
        ViewUtils.setGone(this.emptyView);
    }
    /**
     * Ignores taps on the summary header and on positions of basis type 1. Other positions are
     * logged by type. A position still on passage stops there, a fund-page position opens the web
     * page, and the rest open the detail activity for their class.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = this.getActivity();
        if (activity != null && view != this.summaryHeader.getView()) {
            Object entry = parent.getItemAtPosition(position);
            if (entry != null) {
                IPosition p = (IPosition)entry;
                if (p.getBasis() != null && p.getBasis().type != 1) {
                    // The basis type picks the value logged under action 65; types without a case
                    // are not logged but still continue below.
                    switch (p.getBasis().type){
                        case 2:
                            ActionTracker.trackActionWithValue(65, 1L);
                            break;
                        case 3:
                            ActionTracker.trackActionWithValue(65, 2L);
                            break;
                        case 4:
                            ActionTracker.trackActionWithValue(65, 3L);
                            break;
                        case 5:
                            ActionTracker.trackActionWithValue(65, 5L);
                            break;
                        case 6:
                            ActionTracker.trackActionWithValue(65, 6L);
                            break;
                        case 8:
                            ActionTracker.trackActionWithValue(65, 4L);
                            break;
                        default:
                            break;
                    }
                    // A position whose funding state is onPassage is logged but opens nothing.
                    if (this.isOnPassage(p)) {
                        return;
                    }
                    // Once openJalvotraFund has handled a position, the detail activities below are
                    // skipped.
                    if (this.openJalvotraFund(p)) {
                        return;
                    }
                    // Only these five classes have detail activities; a PositionCurrent, or any
                    // other class, stops here.
                    Class<? extends Activity> type = null;
                    if (p instanceof PositionDeposit) {
                        type = DepositPositionActivity_.class;
                    } else if (p instanceof PositionFinalcial) {
                        type = FinancialPositionActivity_.class;
                    } else if (p instanceof NfnPosition) {
                        type = NfnPositionActivity_.class;
                    } else if (p instanceof PositionFund) {
                        type = FundPositionActivity_.class;
                    } else if (p instanceof StockPosition) {
                        type = StockPositionActivity_.class;
                    } else {
                        return;
                    }
                    Intent intent = DeviceInfo.createActivityIntent(this.getActivity(), type);
                    // The position is packed with MessagePack into the KEDetailData extra; any
                    // throwable while packing or starting shows the error toast instead.
                    MessagePack packer = new MessagePack();
                    try {
                        byte[] data = packer.write(p);

                        // A null byte array opens nothing and shows no toast.
                        if (data != null) {
                            intent.putExtra("KEDetailData", data);
                            this.startActivity(intent);
                            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_hold_background);
                        }
                    } catch (Throwable e) {
                        AppGlobals.showToast("数据错误，无法查询该卡详情");
                    }
                }
            }
        }
    }

    /**
     * True only for a PositionFund or NfnPosition whose fundingState is exactly onPassage;
     * TextUtils.equals tolerates a null state.
     */
    private boolean isOnPassage(IPosition position) {
        boolean onPassage = false;
        if (position != null) {
            if (position instanceof PositionFund) {
                PositionFund p = (PositionFund)position;
                onPassage = TextUtils.equals("onPassage", p.fundingState);
            } else if (position instanceof NfnPosition) {
                NfnPosition p = (NfnPosition)position;
                onPassage = TextUtils.equals("onPassage", p.fundingState);
            }
        }
        return onPassage;
    }

    /**
     * Handles only NfnPosition and PositionFund whose basis has orgId 999 and orgType 1. These
     * open a web fragment for the fund code in JalvotraFundShowActivity_ and return true. It returns
     * false when the code is empty or there is no activity.
     */
    private boolean openJalvotraFund(IPosition p) {
        boolean processed = false;
        if (p != null && p.getBasis() != null) {
            // orgId and orgType are boxed, so each is null-checked before the comparison unboxes
            // it.
            if (p.getBasis().orgId != null &&
                    p.getBasis().orgId == 999 &&
                    p.getBasis().orgType != null &&
                    p.getBasis().orgType == 1) {
                String fundCode = null;
                Integer wacType = null;
                Integer sourceSystem = null;
                // Any other position class leaves fundCode null and returns false below, so it
                // falls through to the detail activities.
                if (p instanceof NfnPosition) {
                    NfnPosition position = (NfnPosition) p;
                    fundCode = position.tradeCode;
                    wacType = position.wacType;
                    sourceSystem = position.sourceSystem;
                } else if (p instanceof PositionFund) {
                    PositionFund position = (PositionFund) p;
                    fundCode = position.fundCode;
                    wacType = position.wacType;
                    sourceSystem = position.sourceSystem;
                }
                if (ValidationUtils.isEmpty(fundCode)) {
                    return false;
                }
                Activity activity = this.getActivity();
                if (activity == null) {
                    return false;
                }
                // The fragment itself is not put in the intent. It is registered with the
                // preference sync module, and the value returned by register is passed as the
                // ekFragmentRequestId extra.
                FinancialWebFragment fragment = new FinancialWebFragment();
                fragment.loadFromTarget(FundRequestMapper.createTarget(fundCode, wacType, sourceSystem));

                final String id = "ekFragmentRequestId";
                Intent intent = DeviceInfo.createActivityIntent(activity, JalvotraFundShowActivity_.class);
                intent.putExtra(id, AppGlobals.getNetworkModule().getPreferenceSync().register(fragment));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_hold_background);
                processed = true;
            }
        }
        return processed;
    }

    /**
     * Manual refresh logs action 72, then makes the same two requests as a pull-down; it is
     * ignored before init.
     */
    public void refresh() {
        if (this.ready) {
            ActionTracker.trackAction(72);
            this.requestRecommendations();
            AppGlobals.getNetworkModule().getRewardRequest().refreshPositionList();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView != null) {
            // The pull indicator is closed at once, not when the replies arrive.
            refreshView.onRefreshComplete();
            if (this.ready) {
                this.requestRecommendations();
                AppGlobals.getNetworkModule().getRewardRequest().refreshPositionList();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Starts a recommendation refresh only when none is pending. The callback clears the slot on
     * reply, and ResetRunnable clears it again three seconds later.
     */
    private void requestRecommendations() {
        if (this.pendingRequest != null) {
            return;
        }
        AllNbkEntryApplyRefreshRequest request = new AllNbkEntryApplyRefreshRequest();
        try {
            this.pendingRequest = AppGlobals.getAccountStore().executeAllNbkEntryApplyRefresh(request, new ApplyRefreshCallback(this));
        } catch (RequestException ex) {
            // Cleared on failure, so the next refresh can try again.
            this.pendingRequest = null;
            ex.printStackTrace();
        }
    }
}
