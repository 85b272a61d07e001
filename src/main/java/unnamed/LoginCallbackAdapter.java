/*
 * Holds the dispatcher; requestAuth passes it to the view when a share URL asks for login.
 */
package unnamed;

class LoginCallbackAdapter implements LoginCallback2 {

	final UrlDispatcher controller;

	LoginCallbackAdapter(UrlDispatcher controller) {
		this.controller = controller;
	}

}
