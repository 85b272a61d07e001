/*
 * Shows a web forum page inside a tab. After the views are injected, initWebView builds the URL
 * and request headers from the session and app globals, sets up the WebView with JavaScript,
 * storage, a cache path and extra user-agent parts, and loads the page. The refresh button loads
 * it again, and the back key goes back through the WebView history first. pageReady stops any load
 * before setup or after the view is destroyed.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 论坛内容
 */
@EFragment
public class ForumWebFragment extends BaseEventFragment {

    @ViewById(R.id.web)
    WebView webView;
    /**
     * Assigned in the subclass's onViewChanged; ForumWebViewClient reads progressBar and errorView
     * directly.
     */
    @ViewById(R.id.loading)
    ProgressBar progressBar;
    @ViewById(R.id.error_page)
    View errorView;

    /**
     * url and headers are rebuilt on every initWebView, so a new view takes up the current session
     * values.
     */
    private String url = null;
    private Map<String, String> headers = null;
    /**
     * True from the end of initWebView until onDestroyView; loadPage and the back key check it.
     */
    private boolean pageReady = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_tab_community, container, false);
    }

    @AfterViews
    void initWebView() {
        // build url and headers
        buildHeaders();

        getContentHolder().setDividerVisible(false);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // The extra parts are appended to the WebView's default agent string rather than replacing
        // it.
        settings.setUserAgentString(settings.getUserAgentString() + buildUserAgent());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // cache, database and DOM storage
        String cacheFile = CacheFileUtils.getCacheDirectory().getAbsolutePath();
        settings.setAppCachePath(cacheFile);
        settings.setDatabasePath(cacheFile);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setAllowFileAccess(true);

        settings.setBlockNetworkLoads(false);
        settings.setBlockNetworkImage(false);

        webView.setWebViewClient(new ForumWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());

        // software rendering
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        pageReady = true;
        loadPage();
    }

    private String buildUserAgent() {
        StringBuilder builder = new StringBuilder();
        builder.append(" acmeapp/").append(DeviceInfo.getVersionName());
        builder.append(" platform/").append("31");
        // Any network type other than TYPE_WIFI is reported as 3g.
        builder.append(" net/").append((NetworkUtil.getNetworkType(getContext()) == ConnectivityManager.TYPE_WIFI ? "wifi" : "3g"));
        builder.append(" mc/").append(AppGlobals.getMarketCode());
        return builder.toString();
    }

    @Click(R.id.refresh)
    void onRefreshClick() {
        loadPage();
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        resumeRefresh();
    }

    private void resumeRefresh() {

    }

    @Override
    protected void onBecomeHidden() {
        super.onBecomeHidden();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is hidden after the base teardown, and pageReady set to false keeps later
        // loads from using it.
        ViewUtils.setGone(webView);
        pageReady = false;
    }

    private void loadPage() {
        // Nothing loads unless setup is done and a user is logged in, so the refresh button does
        // nothing while logged out.
        if (pageReady && AppGlobals.getUserManager().isLoggedIn()) {
            webView.loadUrl(url, headers);
        }
    }

    private void buildHeaders() {
        url = AppGlobals.getWebSite() + "/bbs";
        headers = new HashMap<String, String>();
        UserSession session = getAppModules().getDispatcher();
        // Each header is added only when its value is present; a uid of zero or less is left out.
        if (session.getUid() > 0) {
            headers.put("X-UID", String.valueOf(session.getUid()));
        }
        if (ValidationUtils.isNotEmpty(session.getToken())) {
            headers.put("X-ACCESS-TOKEN", session.getToken());
        }

        if (ValidationUtils.isNotEmpty(AppGlobals.getDeviceId())) {
            headers.put("X-DEVICEID", AppGlobals.getDeviceId());
        }

        if (ValidationUtils.isNotEmpty(AppGlobals.getMarketCode())) {
            headers.put("X-MC", AppGlobals.getMarketCode());
        }

        if (ValidationUtils.isNotEmpty(DeviceInfo.getVersionName())) {
            headers.put("X-APPVER", DeviceInfo.getVersionName());
        }

        if (ValidationUtils.isNotEmpty("31")) {
            headers.put("X-PLATFORM", "31");
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean result;
        // Only a tracked back press that was not canceled is handled here, and only after setup;
        // the WebView takes it while it has history, otherwise the base class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled() && pageReady) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                result = true;
            } else {
                result = super.handleKeyEvent(keyCode, event);
            }
        } else {
            result = super.handleKeyEvent(keyCode, event);
        }
        return result;
    }
}
