/*
 * Shows the reward page from the app's web site in a WebView and sends user and device details as
 * request headers. After views are bound, prepareRequest builds the URL and headers and starts
 * reading cached share info. That read then asks the server for share info, using the cached
 * lastUptTime. URL handling routes internal close and share links, app deep links, popup links and
 * tel: links, and the close and share elements are rewritten to the internal scheme once a page
 * finishes. The page loads on each resume unless loadOnResume has been cleared, and isCloseHome
 * together with the WebView history decides whether BACK leaves the screen.
 */
package com.jalvotra.moneymgr.app.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalvotra.moneymgr.R;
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
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import unnamed.AppGlobals;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.CollectionUtils;
import unnamed.DeepLinkHandler;
import unnamed.DeviceInfo;
import unnamed.GiftDismissListener;
import unnamed.GiftJsBridge;
import unnamed.GiftShareInfoCallback;
import unnamed.GiftShareListener;
import unnamed.GiftWebViewClient;
import unnamed.Logger;
import unnamed.MessagePackFactory;
import unnamed.RequestNullException;
import unnamed.ShareOptionsDialog;
import unnamed.UserSession;
import unnamed.ValidationUtils;

@EActivity(R.layout.activity_gift)
public class GiftActivity extends BaseFragmentActivity implements DownloadListener {

	@ViewById(R.id.webView)
	WebView webView;
	@ViewById(R.id.progressBar)
	ProgressBar progressBar;
	/**
	 * Set from the page URL fragment on each page start. When true, BACK leaves the screen instead
	 * of going back in the page history.
	 */
	private boolean isCloseHome = false;
	/**
	 * Holds share info from the cache file or the server, and stays null until one is read. The
	 * share link does nothing while this or its shareInfo is null.
	 */
	private GetShareInfoResult shareInfoResult;
	private CancellableRequest shareRequest;
	private String shareUrl = null;
	private Map<String, String> headers = null;
	/**
	 * Starts true so that the first onResume loads the page. Opening the share dialog clears it so
	 * that returning does not reload.
	 */
	private boolean loadOnResume = true;

	/**
	 * These static forms let code that holds the activity save share info and toggle reloading.
	 * setLoadOnResume returns the value it stored.
	 */
	public static void saveShareInfo(GiftActivity activity, GetShareInfoResult result) {
		activity.saveShareInfo(result);
	}

	public static boolean setLoadOnResume(GiftActivity activity, boolean loadOnResume) {
		activity.loadOnResume = loadOnResume;
		return loadOnResume;
	}

	@Override
	public boolean shouldShowActionBar() {
		return true;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void initViews() {
		// Runs before the WebView setup, so shareUrl and headers are ready before onResume calls
		// loadPage.
		prepareRequest();
		getTitleBar().setPanelVisible(false);
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		webView.setDownloadListener(this);
		GiftWebViewClient giftWebViewClient = new GiftWebViewClient(this, GiftActivity.this, progressBar);
		webView.setWebViewClient(giftWebViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		// Page scripts can reach GiftJsBridge under the name web.
		webView.addJavascriptInterface(new GiftJsBridge(this, this), "web");
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	private void prepareRequest() {
		shareUrl = AppGlobals.getWebSite() + "/rewardurl";
		headers = new HashMap<String, String>();
		UserSession sessionInfo = getSettings().getPushManager().getDispatcher();
		// Each header is added only when its value is present, and a uid of 0 or below is left
		// out. A signed-out session may therefore send no identity headers.
		if (sessionInfo.getUid() > 0) {
			headers.put("X-UID", String.valueOf(sessionInfo.getUid()));
		}
		if (ValidationUtils.isNotEmpty(sessionInfo.getToken())) {
			headers.put("X-ACCESS-TOKEN", sessionInfo.getToken());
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
		// Starts the cache read last, after the headers are built.
		loadCachedShareInfo();
	}

	private void loadPage() {
		// A signed-out user closes the screen instead of loading the page. This check runs on
		// every resume that loads.
		if (!AppGlobals.getComponent().getPushManager().getDispatcher().isLoggedIn()) {
			finish();
		} else {
			webView.loadUrl(shareUrl, headers);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		}
	}

	public void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	public boolean shouldHandleUrl(WebView view, String url) {
		if (ValidationUtils.isNotEmpty(url)) {
			Uri uri = Uri.parse(url);

			if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme()) && "closeHome".equalsIgnoreCase(uri.getHost())) {
				onBackPressed();
				return false;
			}

			// These scheme checks are case-sensitive, unlike the lanrovanInternal checks. A "popup=1"
			// query routes any scheme here. Returns true whether or not an intent was produced.
			if (uri.getScheme().contentEquals("lanrovan") || uri.getScheme().contentEquals("moneymgr") || isPopup(uri)) {
				DeepLinkHandler deepLinkHandler = new DeepLinkHandler(GiftActivity.this, url);
				if (deepLinkHandler.handleUri() && deepLinkHandler.getIntent() != null) {
					startActivity(deepLinkHandler.getIntent());
					return true;
				} else {
					return true;
				}
			} else if (url.contains("tel:")) {
				Context context = getContext();
				try {
					if (context != null) {
						Intent intentPhoneCall = new Intent(Intent.ACTION_DIAL, uri);
						context.startActivity(intentPhoneCall);
					}
				} catch (Exception e) {
					getSettings().showToastRes(R.string.no_call_detected);
				}
				return false;
			} else if ("lanrovanInternal".equalsIgnoreCase(uri.getScheme()) && "inventothers".equalsIgnoreCase(uri.getHost())) {
				// 呼叫分享模块
				if (shareInfoResult != null && shareInfoResult.shareInfo != null) {
					loadOnResume = false;
					ShareOptionsDialog shareDialog = new ShareOptionsDialog(GiftActivity.this, shareInfoResult, new GiftShareListener(this));
					shareDialog.setOnDismissListener(new GiftDismissListener(this));
					shareDialog.show();
				}
				return false;
			}
		}
		return true;
	}

	public void onPageFinished(WebView view, String url) {
		// Points the page's closeHome and inventothers elements at lanrovanInternal URLs, which
		// shouldHandleUrl turns into going back and opening the share dialog.
		webView.loadUrl("javascript:document.getElementById('closeHome').href=\"lanrovanInternal://closeHome\";");
		webView.loadUrl("javascript:document.getElementById('inventothers').href=\"lanrovanInternal://inventothers\";");
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Only an exact close fragment sets the flag. For example, page#close gives true, while
		// page#closed or a URL with no fragment gives false, so each page start resets it.
		String fragment = URI.create(url).getFragment();
		setIsCloseHome(null != fragment && fragment.equals("close"));
	}

	@JavascriptInterface
	public void setIsCloseHome(boolean isCloseHome) {
		this.isCloseHome = isCloseHome;
	}

	/**
	 * Close mode leaves first. Otherwise the WebView steps back through its history, and the
	 * activity closes only when there is no history left.
	 */
	protected void handleBackKey() {
		if (isCloseHome) {
			onBackPressed();
		} else if (null != webView && webView.canGoBack()) {
			webView.goBack();
		} else {
			onBackPressed();
		}
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		// Downloads are handed to whichever app views the URL. A failure to start one is ignored.
		try {
			Uri uri = Uri.parse(url);
			Intent intentPhoneCall = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intentPhoneCall);
		} catch (Throwable t) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean supOnKeyDown = false;
		// BACK is always reported as handled and never reaches the parent. Other keys go to the
		// parent.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				handleBackKey();
				supOnKeyDown = true;
				break;
			default:
				supOnKeyDown = super.onKeyDown(keyCode, event);
				break;
		}
		return supOnKeyDown;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.ban, R.anim.slide_out_down);
		//计算分享收益
		getSettings().getPushManager().getCardSync().fetchRewardInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the page, resending the headers, each time the screen returns, unless the share
		// dialog cleared the flag.
		if (loadOnResume) {
			loadPage();
		}
	}

	/**
	 * getQueryParameter throws on opaque URIs, so the hierarchical check must come first. popup
	 * must equal exactly 1.
	 */
	private boolean isPopup(Uri uri) {
		return uri.isHierarchical() && ValidationUtils.equals("1", uri.getQueryParameter("popup")); // tel: links are opaque
	}

	@UiThread
	void requestShareInfo() {
		// Cancels an earlier request so that only the latest one is tracked.
		if (null != shareRequest)
			shareRequest.cancel(true);

		GetShareInfoRequest request = new GetShareInfoRequest();
		// With no cached result, lastUptTime is 0. Otherwise the cached result's lastUptTime is
		// sent as it is.
		if (null == shareInfoResult) {
			request.lastUptTime = 0;
		} else {
			request.lastUptTime = shareInfoResult.lastUptTime;
		}
		try {
			// Errors building the request are only printed, and shareRequest then keeps its
			// earlier value.
			shareRequest = AppGlobals.getAccountStore().executeGetShareInfo(request, new GiftShareInfoCallback(this));
		} catch (RequestNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据为GetShareInfoResult缓存文件
	 *
	 */
	private void saveShareInfo(GetShareInfoResult shareInfoResult) {
		// A null result writes nothing and leaves any earlier cache file as it is.
		if (null != shareInfoResult) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			Packer packer = MessagePackFactory.getInstance().createPacker(bos);
			try {
				packer.write(shareInfoResult);
				// This file name must match the one loadCachedShareInfo reads.
				CacheFileUtils.writeBytes(bos.toByteArray(), CacheFileUtils.getCacheFile("cache_file_no_11"));
			} catch (IOException e) {
				e.printStackTrace();
				Logger.error("GetShareInfoResult", "can't save data!", e);
			} finally {
				// Both streams are closed whether or not the write succeeded.
				CollectionUtils.closeQuietly(bos);
				CollectionUtils.closeQuietly(packer);
			}
		}
	}

	/**
	 * 加载缓存数据
	 */
	@Background
	public void loadCachedShareInfo() {
		GetShareInfoResult shareInfoResult = null;
		byte[] cachedData = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_11"));
		// A missing or empty file, or one that fails to decode, leaves the result null.
		if (null != cachedData && cachedData.length > 0) {
			ByteArrayInputStream bis = new ByteArrayInputStream(cachedData);
			Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(bis);
			try {
				shareInfoResult = unpacker.read(GetShareInfoResult.class);
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			} finally {
				CollectionUtils.closeQuietly(bis);
				CollectionUtils.closeQuietly(unpacker);
			}
		}
		// Always overwrites the field, even with null, and always follows with a server request.
		// The cache therefore only seeds lastUptTime and the share link.
		this.shareInfoResult = shareInfoResult;
		requestShareInfo();
	}
}
