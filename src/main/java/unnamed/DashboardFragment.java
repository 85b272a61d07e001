/*
 * Shows asset and debt totals with running, events, distribution and credit panels, and keeps them
 * current through the event bus. setupViews runs once DashboardFragmentWithViews has bound the
 * view fields: it builds the panels, paints placeholders and starts a version check.
 * onBecomeVisible registers for bus events and asks for fresh dashboard and credit data. The
 * onEventMainThread handlers redraw only while visible and viewsReady is set. Pull-to-refresh
 * sends a separate request whose outcome, through DashboardRefreshCallback, only fills the tip
 * bar. The last DashBoardResult is kept so the events panel can open the full money-event list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.CallPraiseActivity_;
import com.jalvotra.moneymgr.app.act.FoundActivity_;
import com.jalvotra.moneymgr.app.act.MoneyEventActivity_;
import com.jalvotra.moneymgr.app.act.SetActivity_;
import com.pulltorefresh.lib.MoneyLoadingLayout;
import com.pulltorefresh.lib.PullToRefreshBase;
import com.pulltorefresh.lib.PullToRefreshScrollView;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.request.CheckVersionRequest;
import com.lanrovan.csw.protocols.results.CheckVersionResult;
import com.lanrovan.csw.protocols.results.DashBoardResult;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.msgpack.MessagePack;

@EFragment
public class DashboardFragment extends BaseEventFragment implements OnRefreshListener<ScrollView> {

    /**
     * DashboardFragmentWithViews.onViewChanged assigns these view fields before setupViews runs,
     * and they are null until then.
     */
    @ViewById(R.id.dashboard_content_running)
    LinearLayout runningContainer;
    @ViewById(R.id.dashboard_events)
    LinearLayout eventsContainer;
    @ViewById(R.id.dashboard_textview_asset)
    TextView assetText;
    @ViewById(R.id.dashboard_content_distribution)
    LinearLayout distributionContainer;
    @ViewById(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView refreshLayout;
    @ViewById(R.id.dashboard_header_tips)
    LinearLayout tipContainer;
    @ViewById(R.id.dashboard_textview_debt)
    TextView debtText;
    @ViewById(R.id.dashboard_progress)
    View progressView;
    @ViewById(R.id.dashboard_content_ads)
    LinearLayout extraContainer;

    /**
     * DashboardRefreshCallback and RefreshRetryTask reach tipView and handler directly, so these
     * fields stay package-private.
     */
    LoadingHolder tipView;
    Handler handler;
    MoneyLoadingLayout loadingLayout;

    /**
     * setupViews creates these panels and showDashboard fills them, except adsView, which only
     * gets data from the UserCreditHolder event.
     */
    private ConsumptionPanel runningView;
    private MoneyEventsPanel eventsView;
    private AssetsPanel distributionView;
    private UserCreditPanel adsView;
    /**
     * The pending version check is kept so that checkVersion can cancel it before starting
     * another.
     */
    private CancellableRequest versionCheckRequest;
    /**
     * Holds the last result delivered by a DashBoardEntry event. openMoneyEvents reads its
     * moneyEvents, and onDestroyView clears it.
     */
    private DashBoardResult dashboardResult;

    /**
     * Gates the bus handlers. It is true from setupViews until onDestroyView, so events that
     * arrive without views are ignored.
     */
    private boolean viewsReady = false;

    /**
     * Non-null while a refresh request is in flight, and requestRefresh sends nothing while it is
     * set. DashboardRefreshCallback and onBecomeVisible clear it.
     */
    CancellableRequest refreshRequest;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_content, container, false);
    }

    @AfterViews
    void setupViews() {
        // Created on the main thread. DashboardRefreshCallback uses it to hide the tip 3 s after a result.
        handler = new Handler();

        // The title bar gets a settings icon on the left and an activity icon on the right, and
        // onOptionSelected handles both ids.
        final int titleRes = R.color.global2_0TitleBgRed;
        getContentHolder().setPanelBackground(titleRes);
        getContentHolder().setBackground(R.drawable.bg_title_bar);
        getContentHolder().setDividerVisible(true);
        getContentHolder().setLeftItemIcon(R.id.menu_item_dashboard_setting, 0, R.drawable.bg_bar_btn_settings);
        getContentHolder().setRightItemIcon(R.id.menu_item_dash_broad, 0, R.drawable.bg_bar_btn_activity);
        getContentHolder().setTitle(R.string.menu_create_entry, R.color.globalTxtWhite);
        getContentHolder().setDividerVisible(false);
        getContentHolder().setPanelVisible(true);

        // The fragment itself is the refresh listener. The header's last-update label gets its
        // time from profile key 48 through DashboardLastUpdateTimeExtractor.
        refreshLayout.setOnRefreshListener(this);
        loadingLayout = (MoneyLoadingLayout) refreshLayout.getHeaderLoadingLayout();
        loadingLayout.setLastUpdateTimeExtractioner(new DashboardLastUpdateTimeExtractor(this));

        // Each panel inflates its own root, which is then added to the matching container from the
        // layout.
        runningView = new ConsumptionPanel();
        View runningRoot = runningView.createView(getLayoutInflater(null), getActivity());
        runningContainer.addView(runningRoot);

        eventsView = new MoneyEventsPanel();
        View eventsRoot = eventsView.createView(getLayoutInflater(null), getActivity());
        eventsContainer.addView(eventsRoot);

        // The tip bar starts hidden. Only DashboardRefreshCallback sets its message, after a
        // pull-to-refresh.
        tipView = new LoadingHolder();
        View tipRoot = tipView.createView(getLayoutInflater(null), getActivity());
        tipContainer.addView(tipRoot);
        tipView.hide();


        distributionView = new AssetsPanel();
        View distributionRoot = distributionView.createView(getLayoutInflater(null), getActivity());
        distributionContainer.addView(distributionRoot);

        adsView = new UserCreditPanel();
		View extraRoot = adsView.createView(getLayoutInflater(null), getActivity());
		extraContainer.addView(extraRoot);


        // The progress view stays visible until a DashBoardEntry event hides it.
        ViewUtils.setVisible(progressView);


        // viewsReady is set first so the handlers can accept data. showDashboard(null) then paints
        // ---- placeholders and empty panels until a real result arrives.
        viewsReady = true;
        showDashboard((DashBoardResult) null);
        checkVersion();
    }

    /**
     * Renders a result into every panel except the credit panel. A null result, or a result
     * without property, shows ---- for asset and debt. A null result also binds null to the other
     * panels and 0 to the distribution date.
     */
    private void showDashboard(DashBoardResult result) {
        DashBoardResult rst = result;
        if (rst != null) {
            if (rst.property != null) {
                assetText.setText(BankDisplayUtils.formatMoneyWithUnit(rst.property.asset));
                debtText.setText(BankDisplayUtils.formatMoneyWithUnit(rst.property.debt));
            } else {
                assetText.setText("----");
                debtText.setText("----");
            }
            runningView.bind(rst.moneyRunning, rst.consumption, rst.consumptionAnalysis);
            eventsView.bindEvents(rst.moneyEvents);

            // try to get ymd
            int ymd = null != rst.ymd ? rst.ymd.intValue() : 0;
            distributionView.update(ymd, rst.assetsDistribution);
            // Stored under the same key that DashboardLastUpdateTimeExtractor reads for the
            // pull-to-refresh header.
            if (null != rst.lastLogonTime) {
                AppGlobals.getUserProfileStore().put(48, rst.lastLogonTime.longValue());
            }
        } else {
            assetText.setText("----");
            debtText.setText("----");
            runningView.bind(null, null, null);
            eventsView.bindEvents(null);
            distributionView.update(0, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // The flag is cleared first so that late bus events do nothing. Dropping dashboardResult
        // stops openMoneyEvents from using data from the old view.
        viewsReady = false;
        dashboardResult = null;
        super.onDestroyView();
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // Registering here and unregistering in onBecomeHidden keeps the onEventMainThread
        // handlers active only while the fragment is visible.
        getEventBus().register(this);
        openPraise();
        showNotice();
        // tipView is null if the views were never set up. Otherwise a tip left from an earlier
        // refresh is hidden.
        if (tipView != null) {
            tipView.hide();
        }
        // Dropping the in-flight marker lets the next pull send a new request even if an earlier
        // one never answered. That earlier callback still clears the field when it arrives.
        refreshRequest = null;
        getAppModules().getRewardRequest().refreshDashBoard();
        getAppModules().getRewardRequest().refreshUserCredit();
    }

    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();
        getEventBus().unregister(this);
    }

    /**
     * Opens the praise screen when PraiseHelper says so. It uses the fade transition that every
     * launch in this fragment uses.
     */
    private void openPraise() {
        if (PraiseHelper.shouldShowPraise()) {
            Activity activity = getActivity();
            if (activity != null) {
                startActivity(DeviceInfo.createActivityIntent(getActivity(), CallPraiseActivity_.class));
                activity.overridePendingTransition(R.anim.activity_open_fade_in, R.anim.activity_open_fade_out);
            }
        }
    }

    /**
     * Shows the notice text stored under profile key 49 once. It needs flag 47 set and non-empty
     * text, and it clears flag 47 after showing so later visits skip it. Without an attached
     * activity nothing is shown and the flag stays set.
     */
    private void showNotice() {
        String content = AppGlobals.getUserProfileStore().get(49, null);
        final boolean shouldShow = AppGlobals.getUserProfileStore().get(47, false);
        if (shouldShow && ValidationUtils.isNotEmpty(content)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ShareInfoDialog dialog = new ShareInfoDialog(activity, content);
                dialog.show();
                AppGlobals.getUserProfileStore().put(47, false);
            }
        }
    }

    /**
     * VersionCheckCallback calls this. A null result or a detached fragment shows nothing. The
     * dialog gets an UpgradeDownloadAction, which starts the download service with this result's
     * url and version.
     */
    void showUpgrade(CheckVersionResult result) {
        if (result != null) {
            final Activity activity = getActivity();
            if (activity != null) {
                VersionUpdateDialog dialog = new VersionUpdateDialog(getActivity(), result, new UpgradeDownloadAction(this, result, activity));
                dialog.show();
            }
        }
    }

    /**
     * Stores the result for openMoneyEvents, redraws, hides the progress view and shows a toast
     * with entry.key. Events that arrive while hidden or before setup are dropped.
     */
    public void onEventMainThread(DashBoardEntry entry) {
        if (null != entry  && isVisibleToUser() && viewsReady) {
            dashboardResult = entry.result;
            showDashboard(dashboardResult);
            ViewUtils.setGone(progressView);
            showToast(entry.key);
        }
    }

    /**
     * An account change only asks the reward request module to refresh the dashboard. It does not
     * redraw anything itself.
     */
    public void onEventMainThread(AccountChangedEvent accountChangedEvent) {
        if (null != accountChangedEvent && isVisibleToUser() && viewsReady) {
            getAppModules().getRewardRequest().refreshDashBoard();
        }
    }

    public void onEventMainThread(ParamHolder params) {
        if (params != null && isVisibleToUser() && viewsReady) {
            getAppModules().getRewardRequest().refreshDashBoard();
        }
    }

    /**
     * Binds credit data to the bottom panel. This handler checks isVisible(), while the other
     * handlers check isVisibleToUser().
     */
    public void onEventMainThread(UserCreditHolder credit) {
        if (credit != null && isVisible() && viewsReady) {
            adsView.bindCredit(credit.result);
        }
    }

    /**
     * The asset header and the distribution panel both post a tabAccounts bundle with
     * ekFromShowTab set to 1, and only the distribution click is tracked. That is the key
     * FlowFilterFragment.restoreState2 reads, where 1 selects the flow tab. The accounts button
     * posts the bundle with no extras. Nothing is posted while detached.
     */
    @Click({R.id.dashboard_header_asset_detail, R.id.dashboard_content_distribution, R.id.dashboard_btn_accounts})
    void onTabClick(View view) {
        if (getActivity() != null) {
            int id = view.getId();
            if (R.id.dashboard_header_asset_detail == id) {
                NamedBundle bundle = new NamedBundle("tabAccounts");
                Bundle extras = new Bundle();
                extras.putInt("ekFromShowTab", 1);
                bundle.setExtras(extras);
                getEventBus().post(bundle);
            } else if (R.id.dashboard_content_distribution == id) {
                ActionTracker.trackAction(87);
                NamedBundle bundle = new NamedBundle("tabAccounts");
                Bundle extras = new Bundle();
                extras.putInt("ekFromShowTab", 1);
                bundle.setExtras(extras);
                getEventBus().post(bundle);
            }  else if (R.id.dashboard_btn_accounts == id) {
                getEventBus().post(new NamedBundle("tabAccounts"));
            }
        }
    }

    /**
     * Opens the activity-intro page on the app's website through DeepLinkHandler. Nothing starts
     * unless the handler accepts the URI and returns an intent, which is then told to hide its
     * action bar.
     */
    @Click(R.id.ads_layout)
    void openIntro() {
        final Activity activity = getActivity();
        if (null != activity) {
            DeepLinkHandler handler = new DeepLinkHandler(activity, AppGlobals.getWebSite() + "/cswshare/activityIntro");
            if (handler.handleUri() && handler.getIntent() != null) {
                Intent intent = handler.getIntent();
                intent.putExtra("hasActionBar", false);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_open_fade_in, R.anim.activity_open_fade_out);
            }
        }
    }

    /**
     * Opens the full money-event list and passes the cached events as MessagePack bytes under
     * moneyEvent. It needs a DashBoardEntry to have arrived since the view was created. The action
     * is tracked before the write, so a failed write is still counted; it then shows an error
     * toast and launches nothing.
     */
    @Click(R.id.dashboard_events)
    void openMoneyEvents() {
        final Activity activity = getActivity();
        if (activity != null && dashboardResult != null && dashboardResult.moneyEvents != null) {
            MessagePack messagePack = new MessagePack();
            try {
                ActionTracker.trackAction(88);
                byte[] events = messagePack.write(dashboardResult.moneyEvents);
                Intent intent = DeviceInfo.createActivityIntent(getActivity(), MoneyEventActivity_.class);
                intent.putExtra("moneyEvent", events);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_open_fade_in, R.anim.activity_open_fade_out);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("\u6570\u636e\u9519\u8bef\uff0c\u65e0\u6cd5\u67e5\u8be2\u8d44\u91d1\u65e5\u5386");
            }
        }
    }

    /**
     * The settings and activity icons launch their screens and report the id as handled even when
     * detached. Any other id goes to the base class.
     */
    @Override
    public boolean onOptionSelected(int id) {
        if (id == R.id.menu_item_dashboard_setting) {
            Activity activity = getActivity();
            if (activity != null) {
                startActivity(DeviceInfo.createActivityIntent(getActivity(), SetActivity_.class));
                activity.overridePendingTransition(R.anim.activity_open_fade_in, R.anim.activity_open_fade_out);
            }
        } else if (id == R.id.menu_item_dash_broad) {
            final Activity activity = getActivity();
            if (activity != null) {
                ActionTracker.trackAction(92);
                startActivity(DeviceInfo.createActivityIntent(getActivity(), FoundActivity_.class));
                activity.overridePendingTransition(R.anim.activity_open_fade_in, R.anim.activity_open_fade_out);
            }
        } else {
            return super.onOptionSelected(id);
        }
        return true;
    }

    /**
     * The pull animation ends at once instead of waiting for the request. DashboardRefreshCallback
     * later shows the outcome in the tip bar.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            requestRefresh();
        }
    }

    /**
     * The dashboard loads nothing more at the bottom, so this callback does nothing.
     */
    @Override
    public void onLoadMore(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * At most one refresh request is in flight, and repeated pulls are ignored until the callback
     * or onBecomeVisible clears refreshRequest. If RequestNullException is thrown, the field stays
     * null and the next pull tries again.
     */
    private void requestRefresh() {
        if (refreshRequest == null) {
            AllNbkEntryApplyRefreshRequest request = new AllNbkEntryApplyRefreshRequest();
            try {
                refreshRequest = getApiService().executeAllNbkEntryApplyRefresh(request, new DashboardRefreshCallback(this));
            } catch (RequestNullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any pending check is cancelled before a new one replaces it in versionCheckRequest.
     */
    private void checkVersion() {
        if (versionCheckRequest != null) {
            versionCheckRequest.cancel(true);
        }
        CheckVersionRequest request = new CheckVersionRequest();
        try {
            versionCheckRequest = getApiService().executeCheckVersion(request, new VersionCheckCallback(this));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }
}
