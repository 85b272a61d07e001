/*
 * Hosts a stack of BaseFragment pages inside one window and holds back any requested page until
 * resource updates finish. openPage and showFragment store one pending request and call
 * flushPending, which acts only once the view is ready, the container is visible and
 * updateFinished is set. Becoming visible either flushes at once or runs checkUpdates, whose
 * listeners set updateFinished and flush again. Pages enter through addFragment, which records
 * them in fragmentStack and currentFragmentRef, and leave through popFragment or popToIndex, which
 * hand the removed page's result to the page below. Window-level requests are forwarded to the
 * enclosing FinancesWindowContainer.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 金融Fragment容器窗口<br/>
 * 负责创建和管理Frgment容器窗口
 */

public class FragmentContainerFragment extends LifecycleFragment implements FragmentContainerActuator {
	/**
	 * These views are looked up in onViewCreated and are null before then; the listener classes in
	 * this package read and change them directly.
	 */
	View loadingView;
	View progressCircleView;
	ProgressBar progressBar;
	TextView promptView;

	/** 当前fragment */
	WeakReference<BaseFragment> currentFragmentRef;
	/** 子页面列表栈 */
	private final List<BaseFragment> fragmentStack = new ArrayList<BaseFragment>();

	/** 动画：进入 */
	private int enterAnim;
	/** 动画：离开 */
	private int exitAnim;
	/** 动画：push -> in */
	private int popEnterAnim;
	/** 动画：push -> out */
	private int popExitAnim;

	/** 准备面页的地址 */
	private String pendingUrl;
	/** 准备打开的目标页面 */
	private FundRequestMapper pendingPage;
	/** 准备打开的Fragment */
	private BaseFragment pendingFragment;

	/**
	 * True only between onViewCreated and onContentDestroyed, so flushPending does not run without
	 * the views.
	 */
	private boolean ready = false;
	/**
	 * Set by the update and download listeners and by the dialog's later button; while false,
	 * flushPending keeps requests queued. onContentDestroyed also sets it, so that late download
	 * callbacks stop touching views.
	 */
	boolean updateFinished = false;
	/*操作模式: 直接切换页面？*/
	private boolean directSwitch = false;

	/** 更新监听器 */
	private ResourceUpdateListener updateListener = new ContainerUpdateListener(this);
	/**
	 * Kept as one shared object so the same instance can be added by checkUpdates or the dialog
	 * and removed in onBecomeHidden and onContentDestroyed.
	 */
	UnzipCallback downloadListener = new ContainerDownloadListener(this);

	/**
	 * The getters below fall back to these same resources whenever a stored id is zero or
	 * negative.
	 */
	public FragmentContainerFragment() {
		super();

		// 默认：pushpop
		enterAnim = R.anim.fin_sdk_push_left_in;
		exitAnim = R.anim.fin_sdk_push_left_out;
		// 反向Push动画
		popEnterAnim = R.anim.fin_sdk_push_right_in;
		popExitAnim = R.anim.fin_sdk_push_right_out;
	}

	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
		savedInstanceState) {
		return inflater.inflate(R.layout.fin_sdk_fragment_container, container, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Only debug builds check that a window container can be found; without one, the
		// window-level calls below do nothing.
		if (FinancesSdk.isDebug()) {
			// 必须有容器
			String message = "Container 依附的地方，必须实现 IFinancesWindowContainerActuator 接口！";
			IoUtils.checkState(getContainer() != null, message);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		loadingView = findView(R.id.rlLoad);

		progressCircleView = findView(R.id.rlProgressCircle);
		// Tapping the progress overlay only hides it; a held page still appears when its
		// transition completes.
		progressCircleView.setOnClickListener(new ProgressHideClickListener(this));
		ViewUtils.setGone(progressCircleView);

		progressBar = (ProgressBar) findView(R.id.progress);
		promptView = (TextView) findView(R.id.tvPrompt);
		promptView.setText("正在努力加载");

		// 首次显示
		ViewUtils.setVisible(loadingView);

		// Set after the views are looked up, because flushPending checks it before hiding
		// loadingView.
		ready = true;
	}

	@Override
	public void onContentDestroyed() {
		// 标记为未准备好
		ready = false;
		// Marking the update finished makes the download listener ignore callbacks that arrive
		// after the views are gone.
		updateFinished = true;

		// 取消监听
		ApiClient.getUpdateManager().getResourceUpdater().removeListener(updateListener);
		ApiClient.getUpdateManager().getUnzipper().removeListener(downloadListener);

		super.onContentDestroyed();
	}

	/**
	 * Each call overwrites all three slots, so only the latest request waits; flushPending checks
	 * them in the order fragment, page, URL.
	 */
	private void setPending(String url, FundRequestMapper page, BaseFragment fragment) {
		pendingUrl = url;
		pendingPage = page;
		pendingFragment = fragment;

		flushPending();
	}

	public void setDirectSwitch(boolean directSwitch) {
		this.directSwitch = directSwitch;
	}

	public void openPage(FundRequestMapper target) {
		setPending(null, target, null);
	}

	public void showFragment(BaseFragment fragment) {
		setPending(null, null, fragment);
	}

	public void setUpdateFinished(boolean updateFinished) {
		this.updateFinished = !updateFinished;
	}

	@Override
	protected void onBecomeVisible() {
		super.onBecomeVisible();
		// A finished update opens the queued request at once; otherwise checkUpdates attaches
		// listeners that flush once the update ends.
		if (updateFinished) {
			flushPending();
		} else {
			checkUpdates();
		}
		applyLoadingState(false);
	}

	@Override
	protected void onBecomeHidden() {
		super.onBecomeHidden();
		// Listeners are detached while hidden, so no progress is shown; onBecomeVisible attaches
		// them again through checkUpdates unless the update already ended.
		applyLoadingState(true);

		// 取消监听
		ApiClient.getUpdateManager().getResourceUpdater().removeListener(updateListener);
		ApiClient.getUpdateManager().getUnzipper().removeListener(downloadListener);
	}

	private void applyLoadingState(boolean hide) {
	}

	/**
	 * Opens at most one queued request per call and clears that slot before opening it. For a
	 * target page or URL, the currently shown FinancialWebFragment is reused rather than stacking
	 * another. allowDirect is false on every path here, so directSwitch does not send these pages
	 * to a new window.
	 */
	void flushPending() {
		if (!ready || !isVisibleToUser() || !updateFinished) {
			return;
		}

		ViewUtils.setGone(loadingView);
		if (pendingFragment != null) {
			BaseFragment fragment = pendingFragment;
			pendingFragment = null;

			addFragment(fragment, Activity.RESULT_CANCELED, null, false, false);
		} else if (pendingPage != null) {
			FundRequestMapper target = pendingPage;
			pendingPage = null;

			// This is the shown page, not the stack top, so a page still waiting for its held
			// transition is not the one reused.
			BaseFragment top = getCurrentFragment();
			if (top != null && top instanceof FinancialWebFragment) {
				// 当前是WebViewFragment，直接修改url
				FinancialWebFragment webFragment = (FinancialWebFragment) top;
				webFragment.loadFromTarget(target);

				if (!fragmentStack.contains(webFragment)) {
					addFragment(webFragment, Activity.RESULT_CANCELED, null, false, false);
				}
			} else {
				// 其它，缺省创建WebViewFragment
				FinancialWebFragment webFragment = new FinancialWebFragment();
				webFragment.loadFromTarget(target);

				addFragment(webFragment, Activity.RESULT_CANCELED, null, false, false);
			}
		} else if (ValidationUtils.isNotEmpty(pendingUrl)) {
			String url = pendingUrl;
			pendingUrl = null;

			BaseFragment top = getCurrentFragment();
			if (top != null && top instanceof FinancialWebFragment) {
				// 当前是WebViewFragment，直接修改url
				FinancialWebFragment webFragment = (FinancialWebFragment) top;
				webFragment.reloadUrl(url);

				if (!fragmentStack.contains(webFragment)) {
					addFragment(webFragment, Activity.RESULT_CANCELED, null, false, false);
				}
			} else {
				// 其它，缺省创建WebViewFragment
				FinancialWebFragment webFragment = new FinancialWebFragment();
				webFragment.reloadUrl(url);

				addFragment(webFragment, Activity.RESULT_CANCELED, null, false, false);
			}
		}
	}

	/**
	 * Joins a running resource update or unzip by attaching the matching listener, and starts a
	 * new update only when neither is running; the loading view stays up until a listener flushes.
	 */
	private void checkUpdates() {
		if (ApiClient.getUpdateManager().getResourceUpdater().isRunning()) {
			// 显示更新中界面
			ApiClient.getUpdateManager().getResourceUpdater().addListener(updateListener);

			promptView.setText("更新数据中");
			ViewUtils.setVisible(loadingView);
		} else if (ApiClient.getUpdateManager().getUnzipper().isRunning()) {
			ApiClient.getUpdateManager().getUnzipper().addListener(downloadListener);
		} else {
			ApiClient.getUpdateManager().getResourceUpdater().addListener(updateListener);

			// 显示更新中界面
			ViewUtils.setVisible(loadingView);
			// 启动资源更新器
			ApiClient.getUpdateManager().getResourceUpdater().start();
		}
	}

	/**
	 * Marked non-cancelable so the choice goes through one of the two buttons: later ends the
	 * update with current resources, now starts the download.
	 */
	void showForceUpdateDialog(final String url) {
		ConfirmDialog dlg = new ConfirmDialog(getActivity());
		dlg.setCancelable(false);
		dlg.setTitle(getString(R.string.fin_sdk_noticeUpdate));
		dlg.setContent(getString(R.string.fin_sdk_noticeWebUpdate));
		dlg.setCancelButton(getString(R.string.fin_sdk_downLoadLater), new ForceUpdateCancelListener(this,
			dlg));
		dlg.setOkButton(getString(R.string.fin_sdk_downLoadNow), new ForceUpdateConfirmListener(this, url,
			dlg));

		dlg.show();
	}

	@Override
	public void hideKeyboard() {
		RequestUtils.hideKeyboard(getActivity());
	}

	/**
	 * Closing the whole window is how the last page leaves, since a stack of one is never popped.
	 */
	public void finishWindow() {
		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.closeWindow(this);
		}
	}

	/**
	 * The result reaches the shown page only when its request code matches; otherwise it is
	 * dropped.
	 */
	public void dispatchResult(int requestCode, int resultCode, Bundle data) {
		// 返回给当前的fragment
		BaseFragment fragment = getCurrentFragment();
		if (fragment != null && fragment.getRequestCode() == requestCode) {
			fragment.onFragmentResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 获得所依附的窗口容器
	 */
	public FinancesWindowContainer getContainer() {
		// Same lookup order as BaseFragment.getContainer but for the window-level interface; a
		// target fragment of the wrong type is skipped, not searched upward.
		FinancesWindowContainer container;
		// 优先取 Target，再取 ParentFragment，最后取 Activity
		Fragment targetFragment = getTargetFragment();
		if (targetFragment != null && targetFragment instanceof FinancesWindowContainer) {
			container = (FinancesWindowContainer) targetFragment;
		} else {
			container = findContainer(getParentFragment());
			if (container == null) {
				FragmentActivity activity = getActivity();
				if (activity != null && activity instanceof FinancesWindowContainer) {
					container = (FinancesWindowContainer) activity;
				} else {
					container = null;
				}
			}
		}
		return container;
	}

	private FinancesWindowContainer findContainer(Fragment fragment) {
		if (fragment == null) {
			return null;
		} else if (fragment instanceof FinancesWindowContainer) {
			return (FinancesWindowContainer) fragment;
		} else {
			return findContainer(fragment.getParentFragment());
		}
	}

	@Override
	public void returnToRoot() {
		hideKeyboard();

		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.returnToRoot();
		}
	}

	@Override
	public void openInWindow(BaseFragment startFragment) {
		hideKeyboard();

		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.openInWindow(startFragment);
		}
	}

	@Override
	public void pushFragment(BaseFragment fragment) {
		// Passes false for the push flag, so the old page is hidden and the new one shown in one
		// transaction; allowDirect lets directSwitch reroute it to a new window instead.
		addFragment(fragment, Activity.RESULT_CANCELED, null, false, true);
	}

	@Override
	public void pushFragmentWithArgs(BaseFragment fragment, int requestCode, Bundle arguments) {
		addFragment(fragment, requestCode, arguments, false, true);
	}

	@Override
	public void presentFragment(BaseFragment fragment) {
		// Passes true for the push flag: the new page is added hidden with the progress overlay
		// showing, and appears only when it calls complete, which runs FragmentTransitionListener.
		addFragment(fragment, Activity.RESULT_CANCELED, null, true, true);
	}

	/**
	 * With allowDirect and directSwitch both set, the page opens in a new window and is not put on
	 * this stack. Otherwise it is appended to fragmentStack before the transaction commits, even
	 * when it is held hidden. This lets a failed transition remove it again through popFragment.
	 */
	private void addFragment(BaseFragment newFragment, int requestCode, Bundle args, boolean push, boolean
		allowDirect) {
		if (newFragment != null) {
			hideKeyboard();

			if (allowDirect && directSwitch) {
				// 直接切换页面
				newFragment.setRequest(requestCode, args);
				openInWindow(newFragment);
			} else {
				// 模拟切换效果
				if (getChildFragmentManager() != null) {
					BaseFragment oldFragment = getTopFragment();

					FragmentTransaction trans = getChildFragmentManager().beginTransaction();

					// 设置请求参数
					newFragment.setRequest(requestCode, args);
					fragmentStack.add(newFragment);

					// 设置切换动画
					if (oldFragment != null) {
						// Animations are set only when a page already exists, so the first page
						// appears without one.
						trans.setCustomAnimations(getEnterAnim(), getExitAnim());
					}

					if (push) {
						// 保持前一个fragment
						ViewUtils.setVisible(progressCircleView);
						newFragment.setCallback(new FragmentTransitionListener(this, newFragment,
							getEnterAnim(), oldFragment, getExitAnim()));

						trans.add(R.id.content, newFragment);

						// Added and hidden together; the page stays invisible until its complete
						// call makes the transition listener show it and hide the old page.
						trans.hide(newFragment);
					} else {
						// 隐藏前一个fragment
						if (oldFragment != null) {
							trans.hide(oldFragment);
						}
						trans.add(R.id.content, newFragment);
					}

					// commitAllowingStateLoss lets the change run even after the activity has
					// saved its state, at the risk that it is lost on restore.
					trans.commitAllowingStateLoss();

					// In the held case the current page stays the old one until the transition
					// listener updates it.
					if (!push) {
						currentFragmentRef = new WeakReference<BaseFragment>(newFragment);
					}
				}
			}

		}
	}

	/**
	 * With fewer than two pages the whole window closes instead. Otherwise the top page is
	 * removed, the one below is shown and becomes current, and it receives the removed page's
	 * request code, result code and data. For example, a page added with request 7 that called
	 * setResult(RESULT_OK, null) yields onFragmentResult(7, RESULT_OK, null) on the page below.
	 */
	public void popFragment() {
		hideKeyboard();

		if (fragmentStack.size() < 2) {
			finishWindow();
		} else if (getChildFragmentManager() != null) {
			FragmentTransaction trans = getChildFragmentManager().beginTransaction();

			BaseFragment oldFragment = fragmentStack.remove(fragmentStack.size() - 1);
			BaseFragment newFragment = fragmentStack.get(fragmentStack.size() - 1);

			// 设置切换动画
			trans.setCustomAnimations(getPopEnterAnim(), getPopExitAnim());

			trans.remove(oldFragment);
			trans.show(newFragment);

			trans.commitAllowingStateLoss();

			currentFragmentRef = new WeakReference<BaseFragment>(newFragment);
			newFragment.onFragmentResult(oldFragment.getRequestCode(), oldFragment.getResultCode(),
				oldFragment.getResultData());
		}
	}

	/**
	 * Keeps pages 0 to index, removes everything above and shows the page at index. An index at or
	 * past the stack size does nothing, a negative one is treated as 0, and a stack of one closes
	 * the window. Only the last removed page passes its result down: with A, B, C, D and index 1,
	 * D and then C are removed, and B gets C's result.
	 */
	@Override
	public void popToIndex(int index) {
		hideKeyboard();

		if (index < fragmentStack.size()) {
			if (fragmentStack.size() < 2) {
				finishWindow();
			} else if (getChildFragmentManager() != null) {
				if (index < 0) {
					index = 0;
				}
				FragmentTransaction trans = getChildFragmentManager().beginTransaction();

				// 设置切换动画
				trans.setCustomAnimations(getPopEnterAnim(), getPopExitAnim());

				BaseFragment oldFragment = null;
				while (index < fragmentStack.size() - 1) {
					oldFragment = fragmentStack.remove(fragmentStack.size() - 1);
					if (oldFragment != null) {
						trans.remove(oldFragment);
					}
				}
				BaseFragment newFragment = fragmentStack.get(index);
				trans.show(newFragment);

				trans.commitAllowingStateLoss();

				currentFragmentRef = new WeakReference<BaseFragment>(newFragment);
				if (oldFragment != null) {
					// 执行回调
					newFragment.onFragmentResult(oldFragment.getRequestCode(), oldFragment.getResultCode(),
						oldFragment.getResultData());
				}
			}
		}
	}

	/**
	 * Removes the given page and everything above it by popping to the index below it; the bottom
	 * page closes the window, and a page not in the stack (index -1) is ignored.
	 */
	@Override
	public void popToFragment(BaseFragment startFragment) {
		int index = fragmentStack.indexOf(startFragment);
		if (index == 0) {
			finishWindow();
		} else if (index > 0) {
			popToIndex(index - 1);
		}
	}

	@Override
	public BaseFragment getTopFragment() {
		return !fragmentStack.isEmpty() ? fragmentStack.get(fragmentStack.size() - 1) : null;
	}

	/**
	 * Held weakly, so this can return null once the page is collected; it may also differ from
	 * getTopFragment while a held page waits.
	 */
	public BaseFragment getCurrentFragment() {
		return currentFragmentRef == null ? null : currentFragmentRef.get();
	}

	@Override
	public void openWithOptions(BaseFragment startFragment, LoginCallback2 options) {
		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.openWithOptions(startFragment, options);
		}
	}

	@Override
	public void openWithTitle(BaseFragment startFragment, String title, LoginCallback2 options) {
		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.openWithTitle(startFragment, title, options);
		}
	}

	@Override
	public void onFragmentSwitched(BaseFragment fragment) {
		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.pushFragment(fragment);
		}
	}

	@Override
	public void onFragmentBackground(BaseFragment fragment) {
		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.presentFragment(fragment);
		}
	}

	@Override
	public void onFragmentReplaced(BaseFragment fragment) {
		FinancesWindowContainer container = getContainer();
		if (container != null) {
			container.popToFragment(fragment);
		}
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {

		// Back goes first to the shown page. If that page declines, a tracked, uncancelled back
		// event pops one page when at least two are stacked; otherwise false is returned so the
		// host handles it. No other key is handled here.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				BaseFragment fragment = getCurrentFragment();
				if (fragment != null && fragment.onKeyEvent(keyCode, event)) {
					return true;
				} else if (event.isTracking() && !event.isCanceled()) {
					// 后退事件由当前Fragment处理，否则，由窗口管理器处理
					if (fragmentStack.size() >= 2) {
						popFragment();
						return true;
					}
				}
		}
		return false;
	}

	/**
	 * Each of these getters falls back to the default push resource when the stored id is zero or
	 * negative.
	 */
	private int getEnterAnim() {
		return enterAnim <= 0 ? R.anim.fin_sdk_push_left_in : enterAnim;
	}

	private int getExitAnim() {
		return exitAnim <= 0 ? R.anim.fin_sdk_push_left_out : exitAnim;
	}

	private int getPopEnterAnim() {
		return popEnterAnim <= 0 ? R.anim.fin_sdk_push_right_in : popEnterAnim;
	}

	private int getPopExitAnim() {
		return popExitAnim <= 0 ? R.anim.fin_sdk_push_right_out : popExitAnim;
	}
}
