/*
 * Shows the web page named by the "PushOpenUrl" intent extra in a WebView, sending session and
 * device headers, a custom user-agent suffix and a script bridge. After the views are bound,
 * setupWebView reads the intent, configures the WebView, loads the start URL, starts reading
 * cached share info and registers on the event bus. loadCachedShareInfo decodes the MessagePack
 * cache off the main thread, stores it in shareInfo and then calls requestShareInfo, which asks
 * for newer data using the cached lastUptTime; saveShareInfo writes a result back to the same
 * cache file. The page-navigation methods handle app-scheme links, point three page elements at
 * internal links and keep the closeHome flag that decides what the back key does. Activity results
 * and event-bus events are reported to the page by calling its wacClient_callback or refreshImage
 * script functions.
 */
package com.jalvotra.moneymgr.app.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanrovan.csw.protocols.request.GetShareInfoRequest;
import com.lanrovan.csw.protocols.results.GetShareInfoResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.AllNbkEntryApplyRefreshHolder;
import unnamed.AppGlobals;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.DeepLinkHandler;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.NetworkStateEvent;
import unnamed.NetworkUtil;
import unnamed.RequestNullException;
import unnamed.WebShareInfoCallback;
import unnamed.ShareOptionsDialog;
import unnamed.WebShareResultListener;
import unnamed.UserSession;
import unnamed.ValidationUtils;
import unnamed.WebJsBridge;
import unnamed.WebPageClient;

/**
 * Activity used to show web view
 */
@EActivity(R.layout.act_base_webview)
public class WebActivity extends BaseFragmentActivity implements
		DownloadListener {

	@ViewById(R.id.webView1)
	WebView webView;
	@ViewById(R.id.progressBar)
	ProgressBar progressBar;

	/**
	 * Null until the cache has been read, and also when the cache is missing or cannot be decoded;
	 * it gives the lastUptTime for the next request and the data for the share dialog.
	 */
	private GetShareInfoResult shareInfo;
	/**
	 * The share request in flight, kept so that a new request cancels the old one first.
	 */
	private CancellableRequest shareTask;

	/**
	 * When true, the back key leaves the activity instead of going back in the page history.
	 */
	private boolean closeHome = false;
	private String homeUrl = null;
	/**
	 * Sent only with the first load in loadStartUrl; later navigations do not carry these headers.
	 */
	private Map<String, String> headers = null;
	private boolean showActionBar = true;

    /**
     * When this query parameter equals "0", a deep-link target is opened without its action bar.
     */
    private static final String  PARAM_LANROVAN_CLIENT_NAV = "lanrovanClientNav";

	/**
	 * Static hook that lets other code write a result to the share-info cache file.
	 */
	public static void saveShareInfo(WebActivity activity, GetShareInfoResult result) {
		activity.writeShareInfoCache(result);
	}

	@Override
	public boolean shouldShowTitle() {
		return false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void setupWebView() {
		// 获取参数
		readIntentParams();

		// 显示或隐藏ActionBar
		if (showActionBar) {
            // With the action bar shown, only the back button is visible; the title is hidden.
            getTitleBar().setLeftItem(R.id.title_left_button, R.string.title_back, true);
            getTitleBar().setTitleVisible(false);
		} else {
            getTitleBar().setPanelVisible(false);
		}

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);


		// 更改UA
		String defagentString = settings.getUserAgentString();
		// The suffix is built once during setup, so its net/ value reflects the connection at that
		// moment and is not updated later.
		String agentString = defagentString + buildUserAgentSuffix();
		settings.setUserAgentString(agentString);

		webView.setWebViewClient(new WebPageClient(this, this, progressBar));
		webView.setWebChromeClient(new WebChromeClient());
		// The page script can reach the bridge object as window.web.
		webView.addJavascriptInterface(new WebJsBridge(this, this), "web");
		webView.setDownloadListener(this);

		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// The start page loads before the share-info work begins, and the event-bus registration
		// comes last.
		loadStartUrl();

		loadCachedShareInfo();
		
		getEventBus().register(this);
	}

	private void readIntentParams() {
		Intent intent = getIntent();
		// A missing intent is treated the same as a missing URL.
		String url = intent == null ? null : intent.getStringExtra("PushOpenUrl");

		if (url == null) {
			// finish only schedules closing, so homeUrl and headers stay null here.
			finish();
		} else {
			// URLUtil.isNetworkUrl accepts only http and https, so file: or custom-scheme values
			// are replaced by the fixed fallback page.
			if (URLUtil.isNetworkUrl(url)) {
				homeUrl = url;
			} else {
				homeUrl = "http://common.example/update.htm";
			}

			showActionBar = intent.getBooleanExtra("hasActionBar", true);

			// Each header is added only when its value is present; X-UID is added only for a uid
			// above 0.
			headers = new HashMap<String, String>();
			UserSession session = getSettings().getPushManager().getDispatcher();
			if (session.getUid() > 0) {
				headers.put("X-UID", String.valueOf(session.getUid()));
			}
			if (ValidationUtils.isNotEmpty(session.getToken())) {
				headers.put("X-ACCESS-TOKEN",
						session.getToken());
			}

			if (ValidationUtils.isNotEmpty(AppGlobals.getDeviceId())) {
				headers.put("X-DEVICEID",
						AppGlobals.getDeviceId());
			}

			if (ValidationUtils.isNotEmpty(AppGlobals.getMarketCode())) {
				headers.put("X-MC",
						AppGlobals.getMarketCode());
			}

			if (ValidationUtils.isNotEmpty(DeviceInfo.getVersionName())) {
				headers.put("X-APPVER", DeviceInfo.getVersionName());
			}

			if (ValidationUtils.isNotEmpty("31")) {
				headers.put("X-PLATFORM", "31");
			}
		}
	}

    private boolean shouldOpenInApp(Uri uri) {
        String value = uri.getQueryParameter(PARAM_LANROVAN_CLIENT_NAV);
        // True unless the parameter equals "0". For example "...?lanrovanClientNav=0" gives false,
        // which becomes hasActionBar=false for the opened screen.
        return !ValidationUtils.equals("0", value);
    }

    private String buildUserAgentSuffix() {
		StringBuilder sb = new StringBuilder();
		sb.append(" lanrovan/").append(DeviceInfo.getVersionName());
		sb.append(" platform/").append("31");
		Context context = getContext();
		int netType = NetworkUtil.getNetworkType(context);
		sb.append(" net/");
		// Any connection other than Wi-Fi, including none at all, is reported as "3g".
		if (netType == ConnectivityManager.TYPE_WIFI) {
			sb.append("wifi");
		} else {
			sb.append("3g");
		}
		sb.append(" mc/").append(AppGlobals.getMarketCode());
		return sb.toString();
	}

	@Override
	public boolean onOptionSelected(int option) {
		if (R.id.title_left_button == option) {
			onBackPressed();
		}
		return super.onOptionSelected(option);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadStartUrl() {
		Logger.info("LoadUrl", homeUrl);
		webView.loadUrl(homeUrl, headers);
		// These settings are applied after loadUrl has been called; JavaScript is already on from
		// setupWebView.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Every SSL error cancels the load; the page never proceeds past a certificate problem.
		handler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// handled starts false but is overwritten on every path. For the two app schemes, or
		// popup=1, DeepLinkHandler decides: if it handles the link, any intent it returns is
		// started for result 1001 and false is returned; if not, true is returned. Every other URL
		// defaults to true except the internal closeHome, tel: and the two other internal links,
		// which set false. A URL with no scheme makes getScheme() null, and the
		// NullPointerException from contentEquals is caught below, giving true.
		boolean handled = false;
		try {
			final Uri uri = Uri.parse(url);
			if (uri.getScheme().contentEquals("lanrovan")
					|| uri.getScheme().contentEquals("moneymgr")
                    || isPopupUrl(uri)
					) {
				DeepLinkHandler newHandler = new DeepLinkHandler(this, url);
				handled = newHandler.handleUri();
				// 处理拍照之类的需要startActivityForResult的处理结果
                if (handled){
                    if (newHandler.getIntent() != null ) {
                        Intent intent = newHandler.getIntent();
                        // The target's action bar follows the clientNav query parameter of the
                        // link.
                        intent.putExtra("hasActionBar",shouldOpenInApp(uri));
                        // Request code 1001 is the one onActivityResult checks for a photo token.
                        startActivityForResult(intent,1001);
                    }

                    return false ;
                }
                handled = true;
			} else {
				handled = true;
				if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme())
						&& "closeHome".equalsIgnoreCase(uri.getHost())) {
					handled = false;
					onBackPressed();
					return handled;
				}

				// This matches "tel:" anywhere in the URL, not just as its scheme.
				if (url.contains("tel:")) {
					handled = false;
					Context context = getContext();
					if (null != context) {
						try {
							final Intent intent = new Intent(
									Intent.ACTION_DIAL, uri);
							context.startActivity(intent);
						} catch (Exception e) {
							handled = false;
							getSettings().showToastRes(R.string.web_action_failed);
						}
					}
				} else if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme())
						&& "inventothers".equalsIgnoreCase(uri.getHost())) {
					handled = false;

					if (shareInfo != null && shareInfo.shareInfo != null) {
						// Nothing is shown until a share info with a non-null inner shareInfo has
						// been loaded.
						new ShareOptionsDialog(this, shareInfo,
								new WebShareResultListener(this)).show();
					}
				} else if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme())
						&& "contract".equalsIgnoreCase(uri.getHost())) {
					handled = false;
					Context context = getContext();
					if (null != context) {
						try {
							final Intent intent = DeviceInfo
									.createActivityIntent(context,
											FeedBackActivity_.class);
							context.startActivity(intent);
							// This slide-up animation is paired with the slide-down in
							// onBackPressed.
							overridePendingTransition(R.anim.slide_in_up,
									R.anim.ban);
						} catch (Exception e) {
							handled = false;
							getSettings().showToastRes(R.string.web_action_failed);
						}
					}
				}
			}

		} catch (Throwable e) {
			handled = true;
		}

		return handled;
	}

    /**
     * True only when a hierarchical URI carries popup=1. getQueryParameter throws on opaque URIs,
     * so those return false before it is called.
     */
    private boolean isPopupUrl(Uri uri) {
        String value = uri.isHierarchical() ? uri.getQueryParameter("popup") : null; // tel: links are opaque
        return ValidationUtils.equals("1", value);
    }

	public void onPageFinished(WebView webView, String url) {

		String hanlderPrefix = "javascript:document.getElementById(";
		String handlerSurfix = ").href=\"";
		String front = hanlderPrefix, mid = handlerSurfix, react = "\";";

		String ids[] = { "closeHome", "inventothers", "contract" };
		for (String id : ids) {
			String uri = "lanrovanInternal://" + id;
			this.webView.loadUrl(front + "\'" + id + "\'" + mid + uri + react);
		}
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// URI.create throws IllegalArgumentException on a malformed URL. A URL ending in "#close"
		// sets closeHome to true, and any other page resets it to false.
		URI uri = URI.create(url);
		String fragment = uri.getFragment();
		setIsCloseHome(fragment != null && fragment.equals("close"));
	}

	/**
	 * Annotated so page script can call it when the object is exposed; onPageStarted also resets
	 * it on each page.
	 */
	@JavascriptInterface
	public void setIsCloseHome(boolean value) {
		closeHome = value;
	}

	protected void handleBack() {
		// With closeHome set, the page history is skipped; otherwise it goes back one page, and it
		// leaves the activity only when there is no history.
		if (closeHome) {
			onBackPressed();
		} else {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				onBackPressed();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key is always consumed, so super.onKeyDown never sees it.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Set after super.onBackPressed so the slide-down plays as the activity closes.
		overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Downloads are handed to another app through ACTION_VIEW. Any failure, for example when
		// no app can open the URL, is silently ignored.
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Throwable t) {
		}
	}

	@UiThread
	void requestShareInfo() {
		// Only the newest request is kept; the earlier one is cancelled before it can deliver.
		if (shareTask != null) {
			shareTask.cancel(true);
		}

		GetShareInfoRequest request = new GetShareInfoRequest();
		if (shareInfo == null) {
			// 0 is sent when nothing is cached.
			request.lastUptTime = 0;
		} else {
			request.lastUptTime = shareInfo.lastUptTime;
		}
		
		try {
			shareTask = AppGlobals.getAccountStore().executeGetShareInfo(request, new WebShareInfoCallback(this));
		} catch (RequestNullException e) {
			// On failure shareTask still refers to the request cancelled above.
			e.printStackTrace();
		}
	}

	private void writeShareInfoCache(GetShareInfoResult result) {
		// A null result is not written, so the existing cache file stays unchanged.
		if (result != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Packer packer = MessagePackFactory.getInstance().createPacker(out);
			try {
				packer.write(result);
				CacheFileUtils.write(out.toByteArray(),
						CacheFileUtils.getCacheFile("cache_file_no_11"));
			} catch (IOException e) {
				e.printStackTrace();
                Logger.error("GetShareInfoResult", "can't save data!", e);
			} finally {
				// Both are closed in finally, so the stream and packer are released even when
				// writing fails.
				CollectionUtils.closeQuietly(out);
				CollectionUtils.closeQuietly(packer);
			}
		}
	}

	@Background
	public void loadCachedShareInfo() {
		byte[] bytes = CacheFileUtils.read(CacheFileUtils
				.getCacheFile("cache_file_no_11"));
		GetShareInfoResult shareInfoResult = null;
		// A missing or empty file leaves the result null. A decode error does too, so an
		// unreadable cache also sets shareInfo to null.
		if (bytes != null && bytes.length > 0) {
			ByteArrayInputStream in = new ByteArrayInputStream(bytes);
			Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(in);
			try {
				shareInfoResult = unpacker.read(GetShareInfoResult.class);
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			} finally {
				CollectionUtils.closeQuietly(in);
				CollectionUtils.closeQuietly(unpacker);
			}
		}
		// Set on the background thread; requestShareInfo is @UiThread, so the request itself
		// starts on the main thread.
		shareInfo = shareInfoResult;
		requestShareInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in setupWebView, so no events reach the activity after it is
		// destroyed.
		getEventBus().unregister(this);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-empty photo token for request 1001 returns early, which skips both the generic
        // callback and super.onActivityResult.
        if (requestCode == 1001 &&
                resultCode == RESULT_OK &&
                data != null) {
            String takePhotoToken = data.getStringExtra("takePhotoToken");
            if (!ValidationUtils.isEmpty(takePhotoToken)) {
                // JSONObject.quote escapes the token into a valid script string literal.
                webView.loadUrl("javascript:refreshImage(" + JSONObject.quote(takePhotoToken) +");");
                return;
            }
        }
        // Every other result reports status 0 to the page.
        webView.loadUrl("javascript:wacClient_callback(" + "{status:"+ 0 +"}" + ");");
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEventMainThread(AllNbkEntryApplyRefreshHolder event) {
        // The event is ignored unless the helper is ready, not busy, and a result is present.
        if (event != null && isHelperReady() && !isHelperBusy() && event.result != null) {
            if (event.result.status != null) {
                // A null hasNbkEntryRefresh counts as false and opens the account-selection
                // screen.
                if ((event.result.hasNbkEntryRefresh != null) && event.result.hasNbkEntryRefresh) {
                    String msg = ValidationUtils.nullToEmpty(event.result.status.responseInfo);
                    showMessage(msg);
                    webView.loadUrl("javascript:wacClient_callback(" + "{status:"+ 0 +"}" + ");");
                } else {
                    Intent intent = DeviceInfo.createActivityIntent(this,
                            SelectImpAccountActivity_.class);
                    intent.putExtra("ekGoLastActivitys", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up,
                            R.anim.ban);
                }
            } else {
                // A result without a status is shown as a refresh failure.
                setStatus(R.string.nbk_refresh_failed);
            }
        }
    }

    public void onEventMainThread(NetworkStateEvent event) {
        if (event != null) {
            if (!isHelperBusy()){
                // A network change reports status 1 to the page, but only while the helper is not
                // busy.
                webView.loadUrl("javascript:wacClient_callback(" + "{status:" + 1 + "}" + ");");
            }
        }
    }
}
