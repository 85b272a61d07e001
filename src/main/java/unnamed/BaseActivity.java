package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

/**
 * What a screen offers to its fragments, dialogs and presenter: the app's services, toasts and
 * a few title-bar hooks. Implemented by the activities (BeanFragmentActivity) and by
 * BaseActivityPresenter; the defaults cover what only one of the two provides.
 */
public interface BaseActivity {

	Context getContext();

	ApiService getApiService();

	DatabaseController getDatabaseController();

	UserProfileStore getUserProfileStore();

	EventBus getEventBus();

	JobQueue getJobQueue();

	AppModules getAppModules();

	void showMessage(String message);

	void showMessage(String message, boolean isLong);

	/** The application, which carries the global services and settings. */
	default AppContext getSettings() {
		return (AppContext) getContext().getApplicationContext();
	}

	default Activity getActivity() {
		return (Activity) getContext();
	}

	default EventBus getMessageBus() {
		return getSettings().getMessageBus();
	}

	/** Bus for sticky events; the library's default bus. */
	default EventBus getStickyEventBus() {
		return EventBus.getDefault();
	}

	default PreferencesWrapper getPreferences() {
		return getSettings().getPrefs();
	}

	default void setStatus(int uiStringId) {
		AppGlobals.setStatus(uiStringId);
	}

	default void showMessage(int messageId) {
		showMessage(getContext().getString(messageId));
	}

	default boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/** Runs the task now when on the main thread, otherwise posts it there. */
	default void runOnMainThread(Runnable task) {
		if (isMainThread()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}

	default boolean isActivityDestroyed() {
		Activity activity = getActivity();
		return activity.isFinishing() || activity.isDestroyed();
	}

	/** True when the screen needs a signed-in user; BaseActivityPresenter then asks for login. */
	default boolean isLoginRequired() {
		return requiresLogin();
	}

	// Title bar and layout hooks that screens override.

	/** The same question under the name some screens override (TaobaoLoginActivity, TestActivity). */
	default boolean requiresLogin() {
		return false;
	}

	default boolean shouldShowActionBar() {
		return true;
	}

	default boolean shouldShowTitleBar() {
		return shouldShowActionBar();
	}

	default boolean shouldShowTitle() {
		return true;
	}

	default boolean isBackEnabled() {
		return true;
	}

	default boolean shouldShowBack() {
		return isBackEnabled();
	}

	default boolean shouldShowBackButton() {
		return isBackEnabled();
	}

	default boolean isHomeEnabled() {
		return isBackEnabled();
	}

	default boolean isRootPage() {
		return false;
	}

	default boolean hasHeader() {
		return true;
	}

	default boolean isSwipeBackEnabled() {
		return !isRootPage();
	}

	default boolean usesPullToRefresh() {
		return false;
	}

	default boolean isPullEnabled() {
		return usesPullToRefresh();
	}

	/** Title-bar button press; true when handled. One handler under three names: a press comes in as
	 * onToolbarItemClick, which falls to onTitleButtonClick, then onTitleBarButtonClick. */
	default boolean onTitleBarButtonClick(int id) {
		return false;
	}

	default boolean onToolbarItemClick(int id) {
		return onTitleButtonClick(id);
	}

	default boolean onTitleButtonClick(int id) {
		return onTitleBarButtonClick(id);
	}
}
