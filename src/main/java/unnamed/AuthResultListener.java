/*
 * Finishes the identity step that UrlDispatcher.startAuth starts. It hides the progress indicator,
 * then ignores a cancel or a hidden page. On failure it shows the error; on success it opens
 * PersonAuthFragment when the user_person_check_is_auth flag is unset.
 */
package unnamed;

class AuthResultListener implements StepListener {

	final UrlDispatcher controller;

	final FinancialWebFragment fragment;

	final String url;

	AuthResultListener(UrlDispatcher controller, FinancialWebFragment fragment, String url) {
		this.controller = controller;
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onResult(boolean cancelled, boolean succeed, String error) {
		if (controller.listener != null) {
			controller.listener.dispatchVisibility(false);
			if (!cancelled && controller.listener.isVisibleToUser()) {
				if (succeed) {
					ProfilePreferences datas = controller.getUserPrefs();
					if (!datas.getBoolean("user_person_check_is_auth", false)) {
						FragmentContainerActuator actuator = fragment.getActuator();
						if (actuator != null) {
							PersonAuthFragment personFragment = new PersonAuthFragment();
							ActivityResultCallback callback = new AuthPageResultHandler(
									AuthResultListener.this);
							synchronized (controller.pendingCallbacks) {
								// The key 105 must equal authRequestCode in UrlDispatcher. The
								// handler is stored before startFragmentForResult so that
								// onActivityResult finds it when the page returns.
								controller.pendingCallbacks.put(105, callback);
							}
							actuator.startFragmentForResult(personFragment, 105, null);
						}
					}
				} else {
					FinancesSdk.getToaster().onMessage(error);
				}
			}
		}
	}
}
