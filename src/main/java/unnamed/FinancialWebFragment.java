package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalvotra.moneymgr.app.act.PersonInformationActivity;
import com.lanrovan.csw.protocols.results.GetShareInfoResult;
import com.lanrovan.csw.protocols.vo.ShareInfo;
import com.jalvotra.moneymgr.app.act.RegisterActivity_;
import com.jalvotra.moneymgr.app.act.SetActivity_;

/**
 * A fund-shop page in a WebView. http(s) links load in place; every other link (the shop's
 * wacaimsupermarket:// and lanrovan:// actions) goes to UrlDispatcher, which calls back through
 * UrlDispatchView. The page's URL is kept: a view created later (before the first or on coming back)
 * loads it.
 */
public class FinancialWebFragment extends BaseFragment implements UrlDispatchView {
    private final UrlDispatcher dispatcher = new UrlDispatcher();
    private WebView webView;
    private ProgressBar loadingView;
    private String pendingUrl;

    public FinancialWebFragment() {
        dispatcher.setListener(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new PageClient());
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingUrl != null) {
            webView.loadUrl(pendingUrl);
        }
    }

    @Override
    public void onContentDestroyed() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        loadingView = null;
    }

    /** The container this page sits in, or null. */
    public FragmentContainerActuator getActuator() {
        return isAdded() ? getContainer() : null;
    }

    /** Opens the shop page the target names, e.g. fundDetail.html?code=000001. */
    public void loadFromTarget(FundRequestMapper target) {
        if (target == null) {
            return;
        }
        String query = target.toQueryString();
        loadPage(target.getPage() + ".html" + (query.length() == 0 ? "" : "?" + query));
    }

    /** Opens a page of the shop; a relative page is taken from the page bundle FileHelper unpacks. */
    public void loadPage(String page) {
        if (page == null) {
            return;
        }
        if (page.startsWith("http://") || page.startsWith("https://")) {
            reloadUrl(page);
        } else {
            String base = "file://" + FileHelper.getBaseDir() + "/" + FileHelper.bundleFileName;
            reloadUrl(page.startsWith("/") ? base + page : base + "/" + page);
        }
    }

    /** Loads url now, and again whenever a new view is created. */
    public void reloadUrl(String url) {
        if (url == null) {
            return;
        }
        pendingUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /** Loads a URL (such as a javascript: call) into the current page; dropped without a view. */
    public void loadUrl2(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatcher.onActivityResult(requestCode, resultCode, data == null ? null : data.getExtras());
    }

    /** A page this one opened for a result (phone binding, identity form) has closed. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        dispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyEvent(keyCode, event);
    }

    /** A share link: a signed-in user gets the share options for its title, content and url; others log in. */
    @Override
    public void requestLoginWithCallback(String urlDecode, LoginCallback2 loginCallback2) {
        if (!FinancesSdk.getAccount().isLoggedIn() || getActivity() == null) {
            requestLogin(loginCallback2);
            return;
        }
        Uri uri = Uri.parse(urlDecode);
        ShareInfo info = new ShareInfo();
        info.title = uri.getQueryParameter("title");
        info.content = uri.getQueryParameter("content");
        info.url = uri.getQueryParameter("url");
        GetShareInfoResult share = new GetShareInfoResult();
        share.shareInfo = info;
        share.smsShareInfo = info;
        new ShareOptionsDialog(getActivity(), share, null).show();
    }

    /** Opens the app's login screen. */
    @Override
    public void requestLogin(LoginCallback2 loginCallback2) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), RegisterActivity_.class);
        intent.putExtra("goLoginAct", true);
        startActivity(intent);
    }

    /** Shows or hides the loading mark over the page. */
    @Override
    public void dispatchVisibility(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void runJs(String js) {
        if (js != null) {
            loadUrl2(js.startsWith("javascript:") ? js : "javascript:" + js);
        }
    }

    /** A pending shop action (wacaimsupermarket://buy?...) goes on through UrlDispatcher; a page loads. */
    @Override
    public void loadUrl(String formatted) {
        if (formatted != null && !formatted.startsWith("http://") && !formatted.startsWith("https://")
                && dispatcher.handleUrl(this, formatted)) {
            return;
        }
        reloadUrl(formatted);
    }

    @Override
    public void openSettingsPage() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), SetActivity_.class));
        }
    }

    /** The app has no news screen; the request is only logged. */
    @Override
    public void openNewsPage() {
        FinancesSdk.getLogger().debug("FinancialWebFragment", "no news page");
    }

    @Override
    public void openPersonPage() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), PersonInformationActivity.class));
        }
    }

    /** Back within the page history, else closes this page. */
    @Override
    public void goBackPage() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        FragmentContainerActuator actuator = getActuator();
        if (actuator != null) {
            actuator.removeFragment(this);
        } else {
            closeSelf();
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                return false;
            }
            return dispatcher.handleUrl(FinancialWebFragment.this, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dispatchVisibility(false);
        }
    }
}
