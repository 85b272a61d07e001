/*
 * Shows the signed-in user's accounts in a pull-to-refresh list: a task section, one
 * asset-statistics row, and then account cards grouped by type. Data reaches the inner adapter
 * from event-bus handlers and from Rx subscriptions on the task source. Each update changes one
 * part of the adapter's state and then rebuilds its single flat item list. refreshData asks the
 * data center to reload. A pull-down waits one second, then sends one server refresh request
 * guarded by refreshCall, shows the outcome in the header and ends the refresh two seconds later.
 * Views, bus registration and subscriptions are set up in onViewCreated and released in
 * onDestroyView.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.AccountDetailActivity;
import com.jalvotra.moneymgr.app.act.BeanFragmentActivity;
import com.jalvotra.moneymgr.app.act.FlowsActivity;
import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.jalvotra.moneymgr.vo.AccountCardUIData;
import com.jalvotra.moneymgr.vo.AccountGJJUIData;
import com.jalvotra.moneymgr.vo.AccountUIData;
import com.jalvotra.moneymgr.vo.AccountLanrovanUIData;
import com.jalvotra.moneymgr.vo.DescribeInfo;
import com.jalvotra.moneymgr.vo.FlowAccountData;
import com.pulltorefresh.lib.CoinAccountLayout;
import com.pulltorefresh.lib.PullToRefreshBase;
import com.pulltorefresh.lib.PullToRefreshListView;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;
import com.lanrovan.csw.protocols.results.NetBankAccountListResult;
import com.lanrovan.csw.protocols.vo.AssetStatistics;
import com.lanrovan.csw.protocols.vo.NetBankAccount;
import com.lanrovan.money.account.vo.GjjAccount;
import com.lanrovan.sdk.binding.ui.SecurityStatementActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.FragmentCallbacks;
import unnamed.ScrollRunnables;
import unnamed.RefreshRunnables;
import unnamed.GjjMapper;
import unnamed.GjjFilter;
import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.Analytics;
import unnamed.AccountChangedEvent;
import unnamed.FlowCountEvent;
import unnamed.AssetStatisticsEntry;
import unnamed.RefreshEvent;
import unnamed.RefreshHandle;
import unnamed.BaseResultCallback;
import unnamed.HeaderAdapterWrapper;
import unnamed.AccountHeaderHolder;
import unnamed.AssetHeaderHolder;
import unnamed.IntentFactory;
import unnamed.GjjLauncher;
import unnamed.IntentExtras;
import unnamed.MoneyFormatter;
import unnamed.CollectionUtils;
import unnamed.ViewVisibility;
import unnamed.api;
import unnamed.AccountsLoadedEvent;
import unnamed.AppDataProvider;
import com.lanrovan.sdk.binding.manager.TaskHolder;
import unnamed.AssetDataSource;
import unnamed.TaskItemView;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class TabAccountsFragment extends BaseActionBarFragment
		implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * These fields are bound by ButterKnife.inject in onViewCreated and set back to null by
	 * ButterKnife.reset in onDestroyView.
	 */
	@InjectView(R.id.prlvAccounts)
	PullToRefreshListView mLvPullToRefresh;

	@InjectView(R.id.loadingTip)
	View mLoadingTip;

	@InjectView(R.id.not_logged_ll)
	RelativeLayout not_logged_ll;

	/**
	 * Header loading layout of the pull-to-refresh view. AccountRefreshCallback passes the refresh
	 * outcome to it.
	 */
	private CoinAccountLayout headerLayout;

	private ListView listView;
	private AccountListAdapter adapter;

	/**
	 * Assigned in setupListAdapter and used by the adapter and holders to inflate rows. It is null
	 * until the view has been created.
	 */
	private LayoutInflater inflater = null;

	/**
	 * updateLoginState only ever sets this to true, and only onDestroyView clears it. Most event
	 * handlers ignore events while it is false.
	 */
	private boolean loggedIn = false;
	/**
	 * Set from arguments in restoreArguments and cleared once its action runs. If the fragment is
	 * not ready, the request stays pending until a later call finds the conditions met.
	 */
	private boolean refreshPending = false;
	private boolean lanrovanPending = false;

	/**
	 * This field initialiser runs at construction, before any view exists.
	 */
	private AssetDataSource taskSource = AppDataProvider.getInstance().getTaskSource();
	/**
	 * Holds the Rx subscriptions made in onViewCreated so that onDestroyView can end them
	 * together.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	/**
	 * Latest account list from AccountsLoadedEvent. The Lanrovan row, openLanrovanDetail and
	 * openLanrovanIfPending all read it.
	 */
	private NetBankAccountListResult netBankResult;

	/**
	 * Created in onViewCreated. It delays the pull-down request and the clearing of the refresh
	 * header.
	 */
	private Handler handler;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fra_my_account, parent, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before updateLoginState, which sets the visibility of not_logged_ll.
		ButterKnife.inject(this, view);

		// Registering here enables the onEventMainThread handlers below.
		AppGlobals.getEventBus().register(this);

		updateLoginState();
		handler = new Handler();

		setupActionBar();
		// The adapter must exist before the task subscription below, because the method reference
		// adapter::setTaskHolders is bound to this instance when it is created.
		setupListAdapter();
		setupPullToRefresh();

		// observeOn moves task-holder lists to the main thread, so the adapter's lists are only
		// changed there.
		subscriptions.add(taskSource.observeTaskHolders().observeOn(AndroidSchedulers.mainThread())
				.subscribe(adapter::setTaskHolders));

		// Task-source change notifications are observed on the main thread and passed to a
		// callback built from this fragment.
		subscriptions.add(taskSource.observeChanges().observeOn(AndroidSchedulers.mainThread())
				.subscribe(FragmentCallbacks.create(this)));
	}

	/**
	 * Ignores the change set and reloads everything through refreshData.
	 */
	public static void refreshOnSetChange(TabAccountsFragment source, Set changes) {
		source.refreshData();
	}

	@Override
	public void onDestroyView() {
		AppGlobals.getEventBus().unregister(this);

		// Resetting this makes a recreated view check the login state again.
		loggedIn = false;

		// clear() unsubscribes every held subscription but leaves the CompositeSubscription
		// usable, so the next onViewCreated can add to it.
		subscriptions.clear();
		super.onDestroyView();
		ButterKnife.reset(this);
		// Removes any pending clearRefreshRunnable so it does not touch views that reset has just
		// set to null.
		if (handler != null) {
			handler.removeCallbacks(clearRefreshRunnable);
		}
	}

	/**
	 * Shows or hides the not-logged-in panel from the live login state. It sets loggedIn to true
	 * but never back to false.
	 */
	private void updateLoginState() {
		BeanFragmentActivity activity = (BeanFragmentActivity) getActivity();
		if (AppServices.getLoginManager().isLoggedIn()) {
			// Clears the red-notify count under key "2" whenever the tab sees a logged-in user.
			AppServices.getDataCenter().getRedNotifyManager().clearNotify("2");
			not_logged_ll.setVisibility(View.GONE);
			loggedIn = true;
		} else {
			not_logged_ll.setVisibility(View.VISIBLE);
		}
	}

	private void setupActionBar() {
		getActionBar().setBackgroundColorRes(R.color.global2_0TitleBgRed);
		getActionBar().setIndicatorRes(R.drawable.action_bar_txt_white_indicator);
		getActionBar().setHomeIconRes(0);
		// Going by onMenuItemSelected, the left item R.id.refreshMenu opens the flows list and the
		// right item R.id.flow opens the security statement.
		getActionBar().addLeftMenu(R.id.refreshMenu, R.string.navigation_tab_flows, false);
		getActionBar().addRightMenu(R.id.flow, R.string.security_hint, false);
		getActionBar().setTitle(R.string.tab_go_accounts, R.color.globalTxtWhite);
		getActionBar().setHomeVisible(false);
		getActionBar().setMenusVisible(true);
		// The translucent status bar is only requested on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getActionBar().setStatusBarTranslucent(true);
	}

	private void setupListAdapter() {
		inflater = LayoutInflater.from(getContext());
		// The adapter is set on the inner ListView, not on the pull-to-refresh container.
		listView = mLvPullToRefresh.getRefreshableView();
		adapter = new AccountListAdapter();
		// The wrapper adds header views ahead of the adapter's rows. That is why onItemClick
		// resolves items through parent.getItemAtPosition rather than through adapter indices.
		HeaderAdapterWrapper<AccountListAdapter> adapterWrapper = new HeaderAdapterWrapper<>(listView, adapter);
		listView.setAdapter(adapterWrapper);

		AccountHeaderHolder accountHeader = new AccountHeaderHolder(inflater, getActivity());
		adapterWrapper.addHeaderView(accountHeader.getView());

		listView.setOnItemClickListener(this);
	}

	private void setupPullToRefresh() {
		mLvPullToRefresh.setOnRefreshListener(this);
		headerLayout = (CoinAccountLayout) mLvPullToRefresh.getHeaderLoadingLayout();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views, task holders and the asset row all fail the AccountUIData check and are
		// ignored.
		Object obj = parent.getItemAtPosition(position);
		if (obj == null || !(obj instanceof AccountUIData))
			return;
		// Card types 1, 0 and 2 are reported to analytics event 2152 as 1, 2 and 3. Any other type
		// sends nothing but still opens the detail screen.
		if (obj instanceof AccountCardUIData) {
			AccountCardUIData accountCardUIData = (AccountCardUIData) obj;
			if (accountCardUIData.getType() == 1) {//储蓄卡
				Analytics.track(2152, 1L);
			} else if (accountCardUIData.getType() == 0) {//信用卡
				Analytics.track(2152, 2L);
			} else if (accountCardUIData.getType() == 2) {//虚拟
				Analytics.track(2152, 3L);
			}
			Intent intent = IntentFactory.create(getActivity(), AccountDetailActivity.class);
			IntentExtras.putExtra(intent, accountCardUIData.getAccount(), "EKHeaderData");
			launchIfAttached(intent);
		} else if (obj instanceof AccountLanrovanUIData) {
			// This does nothing unless netBankResult holds a wcAccount.
			openLanrovanDetail();
		} else if (obj instanceof AccountGJJUIData) {
			GjjLauncher.launch(getContext());
		}
	}

	@Override
	public boolean onMenuItemSelected(int itemId) {
		switch (itemId) {
			case R.id.flow:
				startActivity(new Intent(getContext(), SecurityStatementActivity.class));
				return true;
			case R.id.refreshMenu:
				openFlows();
				return true;
		}
		return super.onMenuItemSelected(itemId);
	}

	private void openFlows() {
		Analytics.track(2129);
		Intent intent = IntentFactory.create(getActivity(), FlowsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ekFromShowTab", 1);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void launchIfAttached(Intent intent) {
		Activity activity = getActivity();
		if (activity != null) {
			startActivity(intent);
		}
	}

	@Override
	public void restoreArguments(Bundle args) {
		super.restoreArguments(args);
		if (args != null) {
			refreshPending = args.getBoolean("doRefresh", refreshPending);
			lanrovanPending = args.getBoolean("toLanrovanAccount", lanrovanPending);

			fetchIfPending();
			openLanrovanIfPending();
		}
	}

	@Override
	protected void refreshData() {
		super.refreshData();

		if (!loggedIn) {
			updateLoginState();
		}
		if (!loggedIn) {
			return;
		}
		BeanFragmentActivity activity = (BeanFragmentActivity) getActivity();

		// loggedIn can stay true after a logout, so the live login check is needed as well.
		if (!AppServices.getLoginManager().isLoggedIn()) {
			return;
		}

		// Clearing refreshCall lets the next requestAccountRefresh send a new request even if an
		// earlier one has not answered yet.
		refreshCall = null;

		FlowAccountData data = new FlowAccountData();
		// The left-menu badge shows when the notify count under key "7" is above zero.
		// FlowAccountData only carries that count here.
		data.mNewCount = AppServices.getDataCenter().getRedNotifyManager().getCount("7");
		setFlowIndicator(data.mNewCount > 0);

		// These calls return nothing to this method. The adapter is filled only by the
		// onEventMainThread handlers.
		AppServices.getDataCenter().getAccountManager().refreshAccountList();
		AppServices.getDataCenter().getAccountManager().refreshAssetStatistics();
		AppServices.getDataCenter().getEntryManager().update(null);

		fetchIfPending();
		// Posting to the list's handler runs the runnable on the main queue after the current
		// work, for example after a pending layout.
		listView.getHandler().post(ScrollRunnables.create(this));
	}

	public static void scrollListToTop(TabAccountsFragment source) {
		// Selects the first row after the header views, which brings the account rows to the top.
		source.listView.setSelectionAfterHeaderView();
	}

	private void fetchIfPending() {
		// A non-null adapter means onViewCreated has run. The flag is cleared before sending, so
		// the request goes out only once.
		if (loggedIn && adapter != null && refreshPending) {
			refreshPending = false;
			requestAccountRefresh();
		}
	}

	private void openLanrovanIfPending() {
		// netBankResult is only set by AccountsLoadedEvent, so an argument asking to open the
		// Lanrovan detail waits for the first account load.
		if (loggedIn && netBankResult != null && lanrovanPending) {
			lanrovanPending = false;
			openLanrovanDetail();
		}
	}

	/**
	 * notifyDataSetChanged rebinds the rows without rebuilding the items, so bind reads per-row
	 * values again, such as the notify count under key "6".
	 */
	public void onEventMainThread(AccountChangedEvent event) {
		if (isViewReady()) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}


	/**
	 * Unlike refreshData, this skips the live login check, the entry update and the flow badge.
	 */
	public void onEventMainThread(RefreshEvent event) {
		if (event != null && isViewReady() && loggedIn) {
			AppServices.getDataCenter().getAccountManager().refreshAccountList();
			AppServices.getDataCenter().getAccountManager().refreshAssetStatistics();
		}
	}

	public void onEventMainThread(AccountsLoadedEvent event) {
		if (event != null && isViewReady() && loggedIn) {
			// The result must be stored before setAccountData, because buildNetBankItems builds
			// the Lanrovan row from this field rather than from its argument.
			netBankResult = event.result;
			adapter.setAccountData(netBankResult);
			AppServices.cacheResult(event.rawResult);
			// The loading tip stays visible until the first account list arrives.
			ViewVisibility.hide(mLoadingTip);
			openLanrovanIfPending();
		}
	}

	public void onEventMainThread(AssetStatisticsEntry event) {
		if (event != null && isViewReady() && loggedIn) {
			// A null result clears the statistics. rebuildItems then substitutes an empty
			// AssetStatistics, so the asset row is always present.
			adapter.setAssetStatistics(event.result == null ? null : event.result.assetStatistics);
		}
	}

	public void onEventMainThread(FlowCountEvent event) {
		// Only counts of type "7" update the badge.
		if (event != null && isViewReady() && loggedIn && event.isType("7")) {
			FlowAccountData data = new FlowAccountData();
			data.mNewCount = event.count;
			setFlowIndicator(data.mNewCount > 0);
		}
	}

	private void setFlowIndicator(boolean show) {
		getActionBar().setLeftMenuBadgeVisible(show);
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Posts a runnable built for this fragment with a one-second delay, rather than sending
		// the request right away.
		if (refreshView != null) {
			Runnable r = RefreshRunnables.create(this);
			handler.postDelayed(r, 1000);
		}
	}

	/**
	 * When logged in, this sends the account refresh request. The pull-to-refresh only completes
	 * later, in clearRefreshRunnable.
	 */
	public static void onRefreshComplete(TabAccountsFragment source) {
		Log.e("CoinAccountLayout", "onPullDownRefreshComplete ");
		if (source.loggedIn) {
			source.requestAccountRefresh();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	/**
	 * Non-null while a refresh request is outstanding, and requestAccountRefresh only sends when
	 * it is null. The callback, refreshData and clearRefreshRunnable each clear it.
	 */
	private RefreshHandle refreshCall;

	private void requestAccountRefresh() {
		if (refreshCall == null) {
			AllNbkEntryApplyRefreshRequest refreshRequest = new AllNbkEntryApplyRefreshRequest();
			refreshCall = RefreshHandle.send(refreshRequest, new AccountRefreshCallback());
		}
	}

	/**
	 * Ends the pull-to-refresh. It is posted two seconds after the outcome has been handed to the
	 * header.
	 */
	private Runnable clearRefreshRunnable = new Runnable() {

		@Override
		public void run() {
			// Skipped once the fragment is detached.
			if (!isDetached()) {
				refreshCall = null;

				mLvPullToRefresh.onRefreshComplete();
			}
		}
	};

	class AccountRefreshCallback extends BaseResultCallback<AllNbkEntryApplyRefreshResult> {

		private AccountRefreshCallback() {
		}

		@Override
		public void onResult(boolean cancelled, boolean success, AllNbkEntryApplyRefreshResult response, String errorMessage) {
			// Cleared first, even when the call was cancelled or the view is gone, so later
			// refreshes are not blocked.
			refreshCall = null;

			if (!cancelled && isViewReady()) {
				// The header gets the status's responseInfo on success and the error message
				// otherwise. Either way the refresh is ended two seconds later.
				if (success && response != null && response.status != null) {
					headerLayout.a(response.status.responseInfo);
				} else {
					headerLayout.a(errorMessage);
				}
				handler.postDelayed(clearRefreshRunnable, 2000L);
			}
		}

		@Override
		public Class<AllNbkEntryApplyRefreshResult> getResultClass() {
			// Tells the base callback which class the response is typed as.
			return AllNbkEntryApplyRefreshResult.class;
		}
	}

	private void openLanrovanDetail() {
		if (netBankResult != null && netBankResult.wcAccount != null) {
			Intent intent = IntentFactory.create(getActivity(), LanrovanAccountDetailActivity.class);
			IntentExtras.putExtra(intent, netBankResult.wcAccount, "EKHeaderData");
			launchIfAttached(intent);
		}
	}

	/**
	 * Keeps tasks, asset statistics, account cards and GJJ rows in separate fields and merges them
	 * into one items list. Each setter replaces its own part and rebuilds the list. The per-type
	 * counts it keeps are shown in the group labels of AccountCardHolder.
	 */
	public class AccountListAdapter extends BaseAdapter {
		/**
		 * getItemViewType only returns 0 to 2, which stays below the value of getViewTypeCount as
		 * BaseAdapter requires.
		 */
		final int viewTypeAccount = 0;
		final int viewTypeTask = 1;
		final int viewTypeAsset = 2;
		final int viewTypeExtra = 3;

		/**
		 * A copy of the latest holders from the task source, so a later change to the caller's
		 * list does not alter the rows.
		 */
		private final List<TaskHolder> taskHolders = new ArrayList<>();

		private final List<Object> items = new ArrayList<>();

		//item
		private final List<AccountUIData> accountItems = new ArrayList<>();
		private AccountLanrovanUIData lanrovanItem;
		private List<AccountGJJUIData> gjjItems = new ArrayList<>();
		private AssetStatistics assetStatistics;//头部

		//统计数目
		private int creditCount = 0;
		/**
		 * The credit, deposit and virtual counts come from netbank account types, and the Lanrovan
		 * row adds one to virtualCount. otherCount is the number of GJJ rows.
		 */
		private int depositCount = 0;
		private int virtualCount = 0;
		private int otherCount = 0;

		private AccountListAdapter() {
		}

		public void setTaskHolders(List<TaskHolder> holders) {
			taskHolders.clear();
			taskHolders.addAll(holders);
			rebuildItems();
		}

		/**
		 * Rebuilds both the card and GJJ parts from one result, then merges once.
		 */
		void setAccountData(NetBankAccountListResult result) {
			buildNetBankItems(result);
			buildGjjItems(result);
			rebuildItems();
		}

		private void buildGjjItems(NetBankAccountListResult result) {
			gjjItems.clear();
			otherCount = 0;
			List<GjjAccount> gjjList = result.gjjAccountList;
			if (!CollectionUtils.isEmpty(gjjList)) {
				// toBlocking().single() waits for the one list that toList emits, so the chain
				// runs synchronously and gjjItems is filled before sorting.
				gjjItems.addAll(Observable.just(gjjList)
						.flatMap(GjjMapper.create())
						.map(GjjFilter.create())
						.toList()
						.toBlocking()
						.single());
				Collections.sort(gjjItems);
				// Counts the rows left after mapping, not the raw GJJ accounts.
				otherCount = gjjItems.size();
			}
		}

		private void buildNetBankItems(NetBankAccountListResult result) {
			accountItems.clear();
			creditCount = 0;
			depositCount = 0;
			virtualCount = 0;

			List<NetBankAccount> list = result.netbankAccounts;
			if (!CollectionUtils.isEmpty(list)) {
				// Example: account types 0, 1, 1, 2 give one credit, two deposit and one virtual.
				// A type is counted even when newItem returns null and no row is added.
				for (NetBankAccount account : list) {
					AccountUIData item = AccountCardUIData.newItem(account);
					if (item != null) {
						accountItems.add(item);
					}
					if (account.accountType == 2) {
						virtualCount++;
					} else if (account.accountType == 1) {
						depositCount++;
					} else if (account.accountType == 0) {
						creditCount++;
					}
				}
			}

			// Reads the outer netBankResult, not the result parameter, so the caller must store
			// the result first.
			if (netBankResult != null && netBankResult.wcAccount != null) {
				lanrovanItem = new AccountLanrovanUIData(netBankResult.wcAccount);
			} else {
				lanrovanItem = null;
			}
			if (lanrovanItem != null) {
				accountItems.add(lanrovanItem);
				virtualCount++;
			}
			// bindTypeLabel compares each row with its neighbours, so one label per group depends
			// on rows of the same type being next to each other after this sort.
			Collections.sort(accountItems);
		}

		private void setAssetStatistics(AssetStatistics data) {
			assetStatistics = data;
			rebuildItems();
		}

		private void rebuildItems() {
			// Order of the items: tasks, then the asset row, then account cards, then GJJ rows.
			items.clear();
			items.addAll(taskHolders);
			if (assetStatistics == null) {
				assetStatistics = new AssetStatistics();
			}
			items.add(assetStatistics);
			items.addAll(accountItems);
			items.addAll(gjjItems);

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// bind asks for position - 1 and position + 1, which can fall outside the list.
			// CollectionUtils.get is used for those look-ups.
			return CollectionUtils.get(items, position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			Object item = getItem(position);
			if (item instanceof TaskHolder) {
				return viewTypeTask;
			} else if (item instanceof AssetStatistics) {
				return viewTypeAsset;
			} else if (item instanceof AccountUIData) {
				return viewTypeAccount;
			}
			// Any item that is not a task, asset or account item throws here.
			throw new IllegalStateException();
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Object item = getItem(position);
			int viewType = getItemViewType(position);
			// A recycled view is reused only if its tag holds the matching holder; otherwise a new
			// row is built. Task rows cast convertView directly, so the root of as_task_item_full
			// must be a TaskItemView.
			Object tag = convertView == null ? null : convertView.getTag();

			if (viewType == viewTypeTask) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.as_task_item_full, parent, false);
				}
				TaskItemView taskItemView = (TaskItemView) convertView;
				taskItemView.setTaskHolder((TaskHolder) item);
			} else if (viewType == viewTypeAsset) {
				AssetHeaderHolder holder = null;
				if (tag != null && tag instanceof AssetHeaderHolder) {
					holder = (AssetHeaderHolder) tag;
				} else {
					holder = new AssetHeaderHolder();
					convertView = holder.createView(inflater, parent);//资产列表头布局
					convertView.setTag(holder);
				}
				holder.bind(item == null ? null : (AssetStatistics) item);
			} else {
				AccountCardHolder holder = null;
				if (tag != null && tag instanceof AccountCardHolder) {
					holder = (AccountCardHolder) tag;
				} else {
					holder = new AccountCardHolder();
					convertView = holder.createView(inflater, getActivity(), parent);
					convertView.setTag(holder);
				}
				holder.bind(item == null ? null : (AccountUIData) item, position
						, creditCount, depositCount, virtualCount, otherCount);
			}
			return convertView;
		}
	}

	/**
	 * card holder
	 */

	class AccountCardHolder {
		private View itemView;

		private LinearLayout labelLayout;
		private TextView typeText;
		private ImageView iconView;
		private TextView nameText;
		private TextView balanceText;
		private TextView infoText;
		private TextView updateStateText;
		private View divider;
		private Context ctx;

		private AccountCardHolder() {
		}

		/**
		 * Must run before bind. It keeps the context for string lookups and image loading.
		 */
		public View createView(LayoutInflater inflater, Context context, ViewGroup parent) {
			itemView = inflater.inflate(R.layout.lay_list_item_acccountinfo, parent, false);
			ctx = context;
			labelLayout = (LinearLayout) itemView.findViewById(R.id.llLableLayout);
			typeText = (TextView) itemView.findViewById(R.id.tvAccountType);
			iconView = (ImageView) itemView.findViewById(R.id.ivAccountIcon);
			nameText = (TextView) itemView.findViewById(R.id.tvAccountName);
			balanceText = (TextView) itemView.findViewById(R.id.tvAccountBlance);
			updateStateText = (TextView) itemView.findViewById(R.id.tvUpdateState);
			infoText = (TextView) itemView.findViewById(R.id.tvAccountInfo);
			divider = (View) itemView.findViewById(R.id.vAccountInfoDivider);
			return itemView;
		}

		public void bind(AccountUIData item, int position, int creditCardCount, int depositCount, int webBankCount, int otherCount) {

			//set account info
			api.a(ctx).a(item.getIcon()).a().a(iconView);
			// The sign of the balance picks the colour, and only the absolute value is formatted.
			// For example, -1234 gets the negative colour and the text for 1234.
			long balance = item.getMoney();
			balanceText.setTextColor(MoneyFormatter.getMoneyColor((double) balance));
			String money = MoneyFormatter.format(Math.abs(balance));
			balanceText.setText(money);

			// Recycled views may carry a listener from an earlier row, so it is removed here.
			updateStateText.setOnClickListener(null);

			nameText.setText(item.getAccountName());
			infoText.setText(item.getAccountInfo());

			// Only Lanrovan rows get the trailing icon, and only when the count under key "6" is
			// above zero. Every other case clears it, because the view may have shown the icon
			// before.
			if (item instanceof AccountCardUIData) {
				nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else if (item instanceof AccountLanrovanUIData) {
				if (AppServices.getDataCenter().getRedNotifyManager().getCount("6") > 0) {
					nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_un_withdrawed, 0);
				} else {
					nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			} else {
				nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			bindDescribe(item);

			//set header data
			Object lastObject = adapter == null ? null : adapter.getItem(position - 1);
			Object nextObject = adapter == null ? null : adapter.getItem(position + 1);
			AccountUIData lastItem = lastObject instanceof AccountUIData ? (AccountUIData) lastObject : null;
			AccountUIData nextItem = nextObject instanceof AccountUIData ? (AccountUIData) nextObject : null;
			bindTypeLabel(lastItem, nextItem, item, creditCardCount, depositCount, webBankCount, otherCount);
		}

		/**
		 * 绑定说明
		 */
		private void bindDescribe(AccountUIData item) {
			DescribeInfo describeInfo = item.getDescribe();
			// The text is set to empty when there is no describe info, so a recycled row does not
			// keep an earlier row's text.
			if (describeInfo != null) {
				updateStateText.setText(describeInfo.info);
			} else {
				updateStateText.setText("");
			}
		}


		private void bindTypeLabel(AccountUIData lastItem, AccountUIData nextItem, AccountUIData item,
				int creditCardCount, int depositCount, int webBankCount, int otherCount) {
			// Example with types 0, 0, 1. The first row shows the credit label and a divider. The
			// second hides its label and its divider, because the next type differs. The third
			// shows the deposit label and no divider.
			if (lastItem != null && lastItem.getType() == item.getType()) {
				ViewVisibility.hide(labelLayout);
			} else {
				switch (item.getType()) {
					case 0://信用卡
						typeText.setText(ctx.getString(R.string.accouns_txt_type_credit_count, creditCardCount));
						break;
					case 1://储蓄卡
						typeText.setText(ctx.getString(R.string.accouns_txt_type_deposit_count, depositCount));
						break;
					case 2://虚拟
						typeText.setText(ctx.getString(R.string.accouns_txt_type_virtual_count, webBankCount));
						break;
					case 4://其他
						typeText.setText(ctx.getString(R.string.accouns_txt_type_other_count, otherCount));
						break;
					default:
						break;
				}
				ViewVisibility.show(labelLayout);
			}
			// The divider shows only when the next row is in the same group.
			if (nextItem != null && nextItem.getType() == item.getType()) {
				ViewVisibility.show(divider);
			} else {
				ViewVisibility.hide(divider);
			}
		}
	}
}
