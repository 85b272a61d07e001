package unnamed;

/**
 * Callback receiving the result of the LoginDialog.
 * 
 */
class LoginResultCallback implements PasswordResultListener {
	final BaseActivityPresenter presenter;

	LoginResultCallback(BaseActivityPresenter instance) {
		presenter = instance;
	}

	@Override
	public void onResult(boolean result) {
		// A failed login finishes the activity through the bus. Success hides rootView and turns
		// toasts off, so resume does not prompt again.
		if (!result) {
			//if failed to login, finish the activity.
			presenter.getApp().getMessageBus().post(new FinishActivityEvent());
		} else {
			ViewUtils.setGone(presenter.rootView);
			presenter.getApp().setToastEnabled(false);
		}
		return;
	}
}
