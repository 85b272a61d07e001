/*
 * Holds the dispatcher and the URL that made checkLogin ask the view for a login.
 */
package unnamed;

class LoginPendingCallback implements LoginCallback2 {

	final UrlDispatcher controller;

	final String targetUrl;

	LoginPendingCallback(UrlDispatcher controller, String targetUrl) {
		this.controller = controller;
		this.targetUrl = targetUrl;
	}

}
