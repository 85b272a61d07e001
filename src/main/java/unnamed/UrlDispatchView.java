/*
 * Implemented by the hosting page. UrlDispatcher and its result handlers call it to load URLs, run
 * scripts, toggle progress, prompt login and navigate.
 */
package unnamed;

/**
 * url 路由的页面回调接口
 */
public interface UrlDispatchView {

	void requestLoginWithCallback(String urlDecode, LoginCallback2 loginCallback2);

	void requestLogin(LoginCallback2 loginCallback2);

	void dispatchVisibility(boolean visible);

	void runJs(String js);

	void loadUrl(String formatted);

	boolean isVisibleToUser();

	void openSettingsPage();

	void openNewsPage();

	void openPersonPage();

	void goBackPage();
}
