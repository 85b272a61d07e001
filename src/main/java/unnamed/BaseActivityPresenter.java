package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvotra.moneymgr.app.JalvotraApplication;
import com.jalvotra.moneymgr.app.act.BeanFragmentActivity;
import com.jalvotra.moneymgr.app.act.RegisterActivity_;
import com.jalvotra.moneymgr.app.act.TransparentActivity;
import com.jalvotra.moneymgr.app.receiver.LockScreenSysReceiver;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * This the view Presenter class for a Activity, used to control related tasks including
 * hiding keyboard, event handling, etc.
 * 
 */
public class BaseActivityPresenter implements BaseActivity {
	/**
	 * The list is created on the first added task; null means no task was ever queued.
	 */
	private List<Runnable> pendingTasks = null;
	private boolean resumed = false;
	/**
	 * True only between destroyAndUnregister and the next onCreate.
	 */
	private boolean paused = false;

	protected BeanFragmentActivity activity;
	View rootView;
	private LockScreenSysReceiver lockScreenReceiver;
	private GesturePasswordVerifyDialog dialog;

	public BaseActivityPresenter(BeanFragmentActivity activity) {
		this.activity = CollectionUtils.checkNotNull(activity);
		lockScreenReceiver = new LockScreenSysReceiver();
	}

	/**
	 * This registers on the message bus and for screen-off broadcasts. destroyAndUnregister undoes
	 * both, so the two calls must stay paired.
	 */
	public void onCreate(Bundle savedInstanceState) {
		paused = false;
		getApp().getMessageBus().register(this);
		activity.registerReceiver(lockScreenReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_OFF));
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void onPreload() {
	}

	/**
	 * Start new session: starts the Flurry session outside debug builds and posts
	 * a start ActivityRequest for this activity.
	 */
	public void startSession() {
		// Analytics is skipped in debug builds, but the start request is posted in every build.
		if (!AppGlobals.isDebug())
			FlurryAgent.onStartSession(getContext(), "YOUR_FLURRY_API_KEY");

		//Send start event.
		getApp().getMessageBus().post(new ActivityRequest(activity, 2));
	}

	/**
	 * Marks the presenter resumed and runs all pending tasks.
	 * 
	 */
	public void resumeAndRunTasks() {
		// The login check runs before resumed is set and before any pending task runs.
		if (getApp().isToastEnabled()) {
			promptLoginIfNeeded();
		}
		resumed = true;

		// All tasks queued before this call run in the order they were added. The list is emptied
		// first, so tasks added while they run wait for the next resume.
		if (pendingTasks != null) {
			List<Runnable> tasks = new ArrayList<Runnable>(pendingTasks);
			pendingTasks.clear();
			for (Runnable task : tasks) {
				task.run();
			}
		}
	}

	void promptLoginIfNeeded() {
		// Only activities that also implement BaseActivity and report that login is required are
		// checked.
		if (activity instanceof BaseActivity) {
			BaseActivity actual = (BaseActivity) activity;
			//If it is required to login, display the Sign In page also.
			if (actual.isLoginRequired()) {
				if (!AppGlobals.getUserManager().isLoggedIn()) {
					//Not signed in, open the register screen in login mode.
					Intent intent = DeviceInfo.createActivityIntent(getContext(),
							RegisterActivity_.class);
					intent.putExtra("goLoginAct", true);
					getContext().startActivity(intent);
				} else {
					// The value under key 11 decides: when it is empty, toasts are turned off and
					// no dialog appears.
					final String password = actual.getUserProfileStore().getString(
							11, null);
					if (ValidationUtils.isEmpty(password)) {
						getApp().setToastEnabled(false);
					}

					else {
						// One dialog is created and reused. It is shown only while the activity is
						// not finishing and the dialog is not already showing.
						if (!activity.isFinishing()) {
							if (dialog == null)
								dialog = new GesturePasswordVerifyDialog(actual);
							if (!dialog.isShowing()) {
								dialog.setResultListener(new LoginResultCallback(this));
								dialog.show();
								//Set the container visible.
								ViewUtils.setVisible(rootView);
							}
						}
					}
				}
			}
		}
	}

	public void pauseAndHideKeyboard() {
		// resumed is cleared first, so tasks added after this wait for the next resume.
		resumed = false;
		hideKeyboard();
	}

	/**
	 * End session: posts a stop ActivityRequest and ends the Flurry session outside debug builds.
	 * 
	 */
	public void endSession() {
		// The stop request is posted before the analytics session ends.
		getApp().getMessageBus().post(
				new ActivityRequest(activity, 5));
		if (!AppGlobals.isDebug())
			FlurryAgent.onEndSession(getContext());
	}

	/**
	 * Respond with unregister messaging agent.
	 * 
	 */
	public void destroyAndUnregister() {
		//Destroyed, cannot interact with user.
		paused = true;
		// This must follow a matching onCreate, because unregistering a receiver that was never
		// registered throws.
		activity.unregisterReceiver(lockScreenReceiver);
		getApp().getMessageBus().unregister(this);
	}

	/**
	 * Respond to ActivityReference message by ending activity if necessary.
	 * 
	 */
	public void onEventMainThread(ActivityReference reference) {
		// The activity finishes only when the reference reports it as stale.
		if (reference != null) {
			if (reference.isStale(activity))
				activity.finish();
		}
	}

	/**
	 * Respond to StringHolder message.
	 * 
	 */
	public void onEventMainThread(StringHolder holder) {
		// This opens TransparentActivity with the holder's value as its error message.
		Intent intent = DeviceInfo.createActivityIntent(activity,
				TransparentActivity.class);
		intent.putExtra(TransparentActivity.errorMsgKey, holder.value);
		activity.startActivity(intent);
	}

	/**
	 * Respond to FinishActivityEvent message.
	 * 
	 */
	public void onEventMainThread(FinishActivityEvent event) {
		if (event != null) {
			activity.finish();
		}
	}

	public AppContext getApp() {
		// The application object must be a JalvotraApplication, or this cast fails.
		return (JalvotraApplication) activity.getApplication();
	}

	@Override
	public Context getContext() {
		return activity;
	}

	@Override
	public ApiService getApiService() {
		return getApp().getStatsTracker();
	}

	@Override
	public DatabaseController getDatabaseController() {
		return getApp().getSessionManager();
	}

	@Override
	public UserProfileStore getUserProfileStore() {
		return getApp().getSyncManager();
	}

	@Override
	public EventBus getEventBus() {
		return getApp().getEventBus();
	}

	@Override
	public EventBus getMessageBus() {
		return getApp().getMessageBus();
	}

	@Override
	public PreferencesWrapper getPreferences() {
		return getApp().getPrefs();
	}

	@Override
	public void showMessage(int messageId) {
		getApp().showToastRes(messageId);
	}

	@Override
	public void showMessage(String message) {
		getApp().showToast(message);
	}

	@Override
	public void showMessage(String message, boolean flag) {
		getApp().showToastMessage(message, flag);
	}

	@Override
	public AppModules getAppModules() {
		return getApp().getPushManager();
	}

	@Override
	public JobQueue getJobQueue() {
		return getApp().getRequestQueue();
	}

	/**
	 * Return true when resumed and ready for user interaction.
	 */
	public boolean isResumed() {
		return resumed;
	}

	/**
	 * Return true once destroyed, when no user interaction is possible.
	 */
	public boolean isPaused() {
		return paused;
	}

	/**
	 * Add task that runs on the next resume. All pending tasks
	 * are run all at once, use with care.
	 */
	public void addPendingTask(Runnable task) {
		// Null tasks are ignored. Tasks are queued even while resumed and then wait for the next
		// resume.
		if (task != null) {
			if (pendingTasks == null)
				pendingTasks = new ArrayList<Runnable>();
			pendingTasks.add(task);
		}
	}

	@Override
	public boolean isLoginRequired() {
		// This is the presenter's default; promptLoginIfNeeded asks the activity, not this method.
		return false;
	}

	/**
	 * Hide keyboard when it is permitted.
	 * 
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View currFocusView = activity.getCurrentFocus();
		// The keyboard is hidden only when some view has focus and the input method is active.
		if (currFocusView != null && imm.isActive())
			imm.hideSoftInputFromWindow(currFocusView.getWindowToken(), 0);
	}
}
