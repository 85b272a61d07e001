/*
 * Entry screen that first checks the launching intent for a push URL. When a deep link from that
 * URL produces an intent, that screen starts and this one finishes at once. Otherwise a LaunchTask
 * runs and the stored flag 55 is cleared. navigateNext, reached from outside through the static
 * helper, picks the next screen from preferences and login state. A pending task is cancelled on
 * destroy.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.jalvotra.moneymgr.R;

import unnamed.ActionTracker;
import unnamed.AppGlobals;
import unnamed.DeepLinkHandler;
import unnamed.DeviceInfo;
import unnamed.LaunchTask;

public class LaunchActivity extends BeanFragmentActivity {

	private AsyncTask<Void, Void, Void> launchTask;

	/**
	 * Gives code that holds only the activity access to the private navigateNext.
	 */
	public static void navigateNext(LaunchActivity activity) {
		activity.navigateNext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		if (handleIntent()) {
			finish();
		} else {
			launchTask = new LaunchTask(this, null).execute();
			//清空免密授权信息
			AppGlobals.getComponent().getSyncManager().putBoolean(55, false);
		}
	}

	private void cancelLaunchTask() {
		if (launchTask != null) {
			// Clearing the field makes a second call harmless.
			launchTask.cancel(true);
			launchTask = null;
		}
	}

	@Override
	protected void onDestroy() {
		cancelLaunchTask();
		super.onDestroy();
	}

	private void navigateNext() {
		// When set, the re-login tip flag wins over every other check and opens the register
		// screen with goLoginAct.
		if (getSettings().getPrefs().getBoolean("showAppUpdateReLoginTip", false)) {
			Intent i = DeviceInfo.createActivityIntent(this, RegisterActivity_.class);
			// This branch also calls finish, so the launch screen leaves the back stack.
			i.putExtra("goLoginAct", true);
			startActivity(i);
			finish();
		} else {
			// islc defaults to true, so the first launch shows the guide. The flag is committed as
			// false before the guide starts, so later launches fall through to the login check.
			if (getSettings().getPrefs().getBoolean("islc", true)) {
				getSettings().getPrefs().edit().putBoolean("islc", false).commit();
				Intent intent = DeviceInfo.createActivityIntent(this, GuideActivity_.class);
				startActivity(intent);
			} else {
				// Signed-in users go to the main screen, and others go to the guide.
				if (AppGlobals.getUserManager().isLoggedIn()) {
					Intent intent = DeviceInfo.createActivityIntent(this, MainActivity_.class);
					startActivity(intent);
				} else {
					Intent intent = DeviceInfo.createActivityIntent(this, GuideActivity_.class);
					startActivity(intent);
				}
			}
			finish();
		}
	}

	@Override
	public boolean shouldShowActionBar() {
		return false;
	}

	private boolean handleIntent() {
		final boolean consumed;

		// A null intent, or one without PushOpenUrl, is not consumed, and the normal launch
		// continues.
		Intent intent = getIntent();
		String url = intent == null ? null : intent.getStringExtra("PushOpenUrl");
		String newId = intent == null ? null : intent.getStringExtra("newId");
		boolean isFromService = intent != null && intent.getBooleanExtra("isFromService", false);
		if (isFromService) {
			ActionTracker.trackEventWithType(101, newId);  //统计推送到达的数量
		}
		if (url != null) {
			DeepLinkHandler deepLinkHandler = new DeepLinkHandler(this, url, isFromService);
			// A URL that the handler cannot turn into an intent also falls through to the normal
			// launch.
			if (deepLinkHandler.handleUri() && deepLinkHandler.getIntent() != null) {
				startActivity(deepLinkHandler.getIntent());
				consumed = true;
			} else {
				consumed = false;
			}
		} else {
			consumed = false;
		}

		return consumed;
	}

}
