/*
 * Finishes the phone-bind step that UrlDispatcher.startBindPhone starts. It hides the progress
 * indicator and, unless cancelled or the page is hidden, reloads the URL if the user_phone_is_bind
 * flag is now set. If the flag is still unset it calls startPersonCheck, and on failure it shows
 * the error.
 */
package unnamed;

class BindPhoneResultListener implements StepListener {

	final UrlDispatcher controller;

	final String url;

	final FinancialWebFragment fragment;

	BindPhoneResultListener(UrlDispatcher controller, String url, FinancialWebFragment fragment) {
		this.controller = controller;
		this.url = url;
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean cancelled, boolean succeed, String error) {
		if (controller.listener != null) {
			controller.listener.dispatchVisibility(false);
			if (!cancelled && controller.listener.isVisibleToUser()) {
				if (succeed) {
					if (controller.getUserPrefs().getBoolean("user_phone_is_bind", false)) {
						if (controller.listener != null) {
							controller.listener.loadUrl(url);
						}
					} else {
						controller.startPersonCheck(fragment, url);
					}
				} else {
					// 绑定失败，显示错误
					FinancesSdk.getToaster().onMessage(error);
				}
			}
		}
	}
}
