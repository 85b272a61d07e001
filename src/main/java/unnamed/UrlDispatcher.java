/*
 * Routes URLs from a web page to native actions. handleUrl lowers a copy of the URL, tests it
 * against a fixed list of substrings in order, and calls the first matching handler, which answers
 * the page through the UrlDispatchView given to setListener. Fund buy and redeem first pass a
 * login, phone-bind and identity gate, whose asynchronous steps finish in the listener classes.
 * Any flow that opens another screen stores an ActivityResultCallback in pendingCallbacks under
 * its request code before starting. The host must forward results to onActivityResult, which
 * removes and runs that callback.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.FundTradingActivity;
import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlDispatcher {

	// 处理返回结果的事件
	private final int fundBuyRequestCode = 101;
	private final int fundRedeemRequestCode = 102;
	private final int personRequestCode = 104;
	/**
	 * AuthResultListener registers with the literal 105, so that value must stay equal to
	 * authRequestCode.
	 */
	private final int authRequestCode = 105;

	/**
	 * Maps a request code to the callback awaiting its result, one per code, so registering again
	 * under a code replaces the earlier entry. Every access locks the array itself, including the
	 * put in AuthResultListener.
	 */
	final SparseArray<ActivityResultCallback> pendingCallbacks = new SparseArray<ActivityResultCallback>();

	/**
	 * 回调到现实页面的回调接口
	 */
	UrlDispatchView listener;

	/**
	 * Every use of listener in this class is null-checked. While no view is set, the calls that
	 * need it are skipped rather than failing.
	 */
	public void setListener(UrlDispatchView listener) {
		this.listener = listener;
	}

	/**
	 * 取出并执行对应请求码的结果回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Bundle data) {
		// Lookup and removal happen together under the lock, so a result runs its callback at most
		// once. The callback itself runs after the lock is released. A request code with nothing
		// registered is ignored.
		ActivityResultCallback callback;
		synchronized (pendingCallbacks) {
			callback = pendingCallbacks.get(requestCode);
			pendingCallbacks.remove(requestCode);
		}
		if (callback != null) {
			callback.onResult(resultCode, data);
		}
	}

	// url路由
	private final String indexUrl = "wacaimsupermarket://gotoindex".toLowerCase();
	/**
	 * Markers are matched as substrings of the lowered URL. Overlapping markers therefore depend
	 * on the order of checks in handleUrl: "gotoindex" and "gotonew" both contain "goto", and
	 * "closehome" contains "close".
	 */
	private final String gotoUrl = "wacaimsupermarket://goto".toLowerCase();
	private final String gotoNewUrl = "wacaimsupermarket://gotonew".toLowerCase();
	private final String buyUrl = "wacaimsupermarket://buy".toLowerCase();
	private final String normalRedeemUrl = "wacaimsupermarket://normalredeem".toLowerCase();
	private final String shareUrl = "wacaimsupermarket://share".toLowerCase();
	private final String lanrovanShareUrl = "lanrovan://share".toLowerCase();

	private final String newsUrl = "wacaimsupermarket://news".toLowerCase();

	private final String personUrl = "wacaimsupermarket://person".toLowerCase();

	private final String settingUrl = "wacaimsupermarket://setting".toLowerCase();

	private final String biUrl = "wacaimsupermarket://bi".toLowerCase();

	private final String callbackUrl = "wacaimsupermarket://callback".toLowerCase();

	// 读取记事本的URL
	private final String readUrl = "wacaimsupermarket://read".toLowerCase();

	// 保存记事本的URL
	private final String noteUrl = "wacaimsupermarket://note".toLowerCase();

	// 包含协议
	private final String schemeUrl = "wacaimsupermarket".toLowerCase();

	// 返回url
	private final String closeHomeUrl = "wacaimsupermarket://closehome".toLowerCase();

	// 关闭页面
	final String closeUrl = "wacaimsupermarket://close".toLowerCase();

	// 关闭页面
	private final String lanrovanCloseUrl = "lanrovan://close".toLowerCase();

	// 后退一个页面
	private final String backUrl = "wacaimsupermarket://back".toLowerCase();

	private final String loadFinishedUrl = "wacaimsupermarket://loadfinished".toLowerCase();

	/**
	 * Matched anywhere in the URL, so any URL reaching this check that contains "tel:" is sent to
	 * the dialer.
	 */
	private final String telUrl = "tel:".toLowerCase();
	// 激励页面
	private final String incentiveHomeUrl = "/incentive/home.htm".toLowerCase();

	// 增加一个参数用于Url中的登录拦截
	private final String needLoginKey = "needlogin".toLowerCase();

	// 判断我的资产列表页面
	private final String myAssetsPage = "my-assets.html".toLowerCase();

	/**
	 * Returns true when the URL is consumed here. It returns false only when no marker and not
	 * even the scheme matched, letting the caller load the URL normally. Matching uses the lowered
	 * copy, but handlers receive urlDecode in its original case, so query parameter names stay
	 * case-sensitive.
	 */
	public boolean handleUrl(FinancialWebFragment fragment, String url) {
		String urlDecode = decodeUrl(url);
		String lowerUrlCacheKey = urlDecode != null ? urlDecode.toLowerCase() : "";
		FinancesSdk.getLogger().debug("consumptionRequest", urlDecode);
		// Null or empty input counts as handled, so nothing is loaded.
		if (ValidationUtils.isEmpty(urlDecode)) {
			return true;
		}

		// --------------- 判断html的URL--start------------------
		// 判断html的URL，然后做收集
		if (containsText(lowerUrlCacheKey, myAssetsPage)) {
			// This only reports code 5030; the URL still goes on through the routes below.
			FinancesSdk.getStatistics().onError(5030);
		}
		// --------------- 判断html的URL--end-----------------

		if (containsText(lowerUrlCacheKey, needLoginKey)) {
			// A URL carrying "needlogin" stops here while the user is logged out, because
			// checkLogin has already asked the view to log in. When the user is logged in, routing
			// simply continues.
			if (!checkLogin(fragment, urlDecode)) {
				return true;
			}
		}

		if (containsText(lowerUrlCacheKey, biUrl)) {
			recordUserAction(urlDecode);
			return true;
		}
		if (containsText(lowerUrlCacheKey, callbackUrl)) {
			takeUserInfo(urlDecode);
			return true;
		}
		if (containsText(lowerUrlCacheKey, gotoNewUrl)) {
			gotoNewPage(fragment, urlDecode);
			return true;
		}
		if (containsText(lowerUrlCacheKey, indexUrl)) {
			backToIndex(fragment, urlDecode);
			return true;
		}
		// 处理页面跳转
		if (containsText(lowerUrlCacheKey, gotoUrl)) {
			gotoPage(fragment, urlDecode);
			return true;
		}
		if (containsText(lowerUrlCacheKey, noteUrl)) {
			saveNoteToFile(urlDecode);
			return true;
		}
		// 从file中读取文本
		if (containsText(lowerUrlCacheKey, readUrl)) {
			readNoteFromFile(urlDecode);
			return true;
		}
		if (containsText(lowerUrlCacheKey, telUrl)) {
			dialPhone(fragment, urlDecode);
			return true;
		}
		// This matches a page path, not a scheme, so any URL containing /incentive/home.htm is
		// intercepted and replaced by the verify page.
		if (containsText(lowerUrlCacheKey, incentiveHomeUrl)) {
			openIncentive(fragment);
			return true;
		}
		if (containsText(lowerUrlCacheKey, newsUrl)) {
			openNews(fragment);
			return true;
		}
		if (containsText(lowerUrlCacheKey, settingUrl)) {
			openSettings(fragment);
			return true;
		}
		if (containsText(lowerUrlCacheKey, personUrl)) {
			openPerson(fragment);
			return true;
		}
		if (containsText(lowerUrlCacheKey, shareUrl) || containsText(lowerUrlCacheKey, lanrovanShareUrl)) {
			// Both share schemes end in requestAuth, which hands the URL to the view's login
			// request.
			requestAuth(urlDecode);
			return true;
		}
		// 回退一个页面
		if (containsText(lowerUrlCacheKey, backUrl)) {
			goBack();
			return true;
		}
		// 返回一个页面
		if (containsText(lowerUrlCacheKey, closeHomeUrl)) {
			popFragment(fragment);
			return true;
		}
		if (containsText(lowerUrlCacheKey, lanrovanCloseUrl) || containsText(lowerUrlCacheKey, closeUrl)) {
			closePage(fragment);
			return true;
		}
		// 购买
		if (containsText(lowerUrlCacheKey, buyUrl)) {
			doActionFundBuy(fragment, urlDecode);
			return true;
		}
		// 卖出
		if (containsText(lowerUrlCacheKey, normalRedeemUrl)) {
			doActionFundRedeem(fragment, urlDecode);
			return true;
		}
		if (containsText(lowerUrlCacheKey, loadFinishedUrl)) {
			hideProgress();
			return true;
		}

		// 此处增加一个拦截方法，防止所有拦截方法均不满足，造成再次放回WebView中加载
		if (containsText(lowerUrlCacheKey, schemeUrl)) {
			return true;
		}

		// Reached only by URLs with no route marker and without the scheme, for example a plain
		// https page.
		return false;

	}

	/**
	 * 返回原始url；仅当解码结果为"javascrip:void(0);"时替换为"javascript:void(0);"
	 */
	private String decodeUrl(String url) {
		String urlDecode = url;
		if (ValidationUtils.isEmpty(urlDecode)) {
			return null;
		}
		String decoded;
		// URLDecoder throws IllegalArgumentException on a malformed escape such as "%zz". The
		// catch then compares the undecoded text instead.
		try {
			decoded = URLDecoder.decode(urlDecode, "utf-8");
		} catch (Exception e) {
			FinancesSdk.getLogger().error("FinancesWebFragment", "function:overrideUrl", e);
			decoded = urlDecode;
		}
		if ("javascrip:void(0);".equals(decoded)) {
			urlDecode = "javascript:void(0);";
		}

		return urlDecode;
	}

	/**
	 * 判断某个String是否包含另外一个String；主要用于处理consume的路由
	 */
	private boolean containsText(String urlDecode, String urlKey) {
		// A null on either side counts as no match.
		if (urlDecode != null && urlKey != null && urlDecode.contains(urlKey)) {
			return true;
		}
		return false;
	}

	/**
	 * 打开设置
	 */
	private void openSettings(FinancialWebFragment fragment) {
		if (listener != null) {
			listener.openSettingsPage();
		}
	}

	/**
	 * 打开新闻
	 */
	private void openNews(FinancialWebFragment fragment) {
		if (listener != null) {
			listener.openNewsPage();
		}
	}

	/**
	 * 打开个人页面
	 */
	private void openPerson(FinancialWebFragment fragment) {
		if (listener != null) {
			listener.openPersonPage();
		}
	}

	/**
	 * 拨打电话
	 */
	private void dialPhone(FinancialWebFragment fragment, String urlDecode) {
		// ACTION_DIAL opens the dialer with the number filled in. When no app handles it,
		// startActivity throws ActivityNotFoundException, which the catch turns into a toast.
		try {
			Uri uri = Uri.parse(urlDecode);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			fragment.startActivity(it);
		} catch (Throwable e) {
			FinancesSdk.getToaster().onMessage(FinancesSdk.getContext().getString(R.string.fin_sdk_notFindPhoneApp));
		}
	}

	/**
	 * 打开我的激励页面
	 */
	private void openIncentive(FinancialWebFragment fragment) {
		// Without an actuator nothing happens. Otherwise code 5054 is reported, and the current
		// fragment is replaced, not stacked, by a web fragment loading the base URL plus
		// "/incentive/verify.htm?" and the common query string.
		FragmentContainerActuator actuator = fragment.getActuator();
		if (actuator != null) {
			FinancialWebFragment financial = new FinancialWebFragment();
			FinancesSdk.getStatistics().onError(5054);
			String incentiveUrl = ApiClient.getBaseUrl() + "/incentive/verify.htm?" + RequestUtils.buildQueryString();
			financial.reloadUrl(incentiveUrl);
			actuator.replaceFragment(financial);
		}
	}

	// 文件名不能包含路径分隔符，防止读写目录之外的文件
	private boolean isSafeFileName(String name) {
		// Null passes, and "a.txt" passes; any name containing "/", such as "a/b.txt", is refused.
		return name == null || !name.contains("/");
	}

	// js回调方法名只能是标识符或以点分隔的标识符
	private boolean isSafeJsName(String name) {
		// Accepts a dotted chain of script identifiers, for example "app.onNote" or "$cb". Null,
		// an empty string, "1x" and "a();b" all fail.
		return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	}

	// js方法调用只能是方法名加上简单参数
	private boolean isSafeJsCall(String call) {
		// Like isSafeJsName, plus one optional argument list of word characters, whitespace,
		// commas, dots, quotes and hyphens. For example, "home.refresh('a', 2)" passes, but
		// "f(a);g()" fails because the pattern must match the whole string and ";" is outside it.
		return call != null && call.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*(\\([\\w\\s,.'\"-]*\\))?");
	}

	/**
	 * 向本地文件保存记事本
	 */
	private void saveNoteToFile(String url) {
		try {
			Uri uri = Uri.parse(url);
			String noteName = uri.getQueryParameter("filename");
			String noteContent = uri.getQueryParameter("content");
			if (!isSafeFileName(noteName)) {
				return;
			}
			FileHelper.writeFile(FileHelper.getBaseDir() + "/" + noteName, noteContent);
		} catch (Throwable e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionSaveNote2File", e);
		}
	}

	/**
	 * 从本地文件读取记事本
	 */
	private void readNoteFromFile(String url) {
		// The file text is URL-encoded before it goes inside the double-quoted argument. For
		// example, the text a "b" arrives as a+%22b%22, and the page must decode it. A refused
		// file name or callback name returns without running any script.
		StringBuilder js = new StringBuilder();
		try {
			Uri uri = Uri.parse(url);
			String noteName = uri.getQueryParameter("filename");
			if (!isSafeFileName(noteName)) {
				return;
			}
			String callbackName = uri.getQueryParameter("callback");
			if (!isSafeJsName(callbackName)) {
				return;
			}
			js.append("javascript:try{window.top.").append(callbackName).append("(\"")
					.append(URLEncoder.encode(FileHelper.readFile(FileHelper.getBaseDir() + "/" + noteName), "utf-8"))
					.append("\")}catch(e){}");
			// 将读取到的文本内容，通过指定js方法回调到WebView中
			if (listener != null) {
				listener.runJs(js.toString());
			}
		} catch (Throwable e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionReadNote4File", e);
		}

	}

	/**
	 * 通过 获取用户信息，向页面内存储用户相关数据
	 */
	private void takeUserInfo(String url) {
		// The callback name comes from the "function" parameter. For example, function=app.setUser
		// runs javascript:try{window.top.app.setUser("<query string>")}catch(e){} with the
		// RequestUtils query string.
		StringBuilder js = new StringBuilder();
		try {
			Uri uri = Uri.parse(url);
			String callbackName = uri.getQueryParameter("function");
			if (!isSafeJsName(callbackName)) {
				return;
			}
			js.append("javascript:try{window.top.").append(callbackName).append("(\"")
					.append(RequestUtils.buildQueryString())
					.append("\")}catch(e){}");
			// 将用户信息通过指定js方法回调到WebView中
			if (listener != null) {
				listener.runJs(js.toString());
			}
		} catch (Throwable e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionTakeUserInfo", e);
		}

	}

	/**
	 * 请求登录
	 */
	private void requestAuth(String urlDecode) {
		// Used for both share schemes. Without a listener the share URL is dropped.
		if (listener != null) {
			listener.requestLoginWithCallback(urlDecode, new LoginCallbackAdapter(this));
		}
	}

	/**
	 * 返回
	 */
	private void goBack() {
		if (listener != null) {
			listener.goBackPage();
		}
	}

	/**
	 * 隐藏进度条
	 */
	private void hideProgress() {
		// Hides the indicator that startAuth and startBindPhone show; a loadfinished URL from the
		// page also lands here.
		if (listener != null) {
			// 通知隐藏进度条
			listener.dispatchVisibility(false);
		}
	}

	/**
	 * 关闭页面
	 */
	private void closePage(FinancialWebFragment fragment) {
		// Removes only this fragment, whereas popFragment asks the actuator to go back to home.
		FragmentContainerActuator actuator = fragment.getActuator();
		if (actuator != null) {
			actuator.removeFragment(fragment);
		}
	}

	/**
	 * 关闭页面
	 */
	private void popFragment(FinancialWebFragment fragment) {
		FragmentContainerActuator actuator = fragment.getActuator();
		if (actuator != null) {
			actuator.backToHome();
		}
	}

	/**
	 * 回到首页，替换某个index，某个方法
	 */
	private void backToIndex(FinancialWebFragment fragment, String urlDecode) {
		// Example: "...gotoindex?index=2&fn=reload()" selects index 2, then runs
		// window.top.reload() in the fragment that is now current. A missing or non-numeric index
		// throws from Integer.valueOf and is only logged. An fn that is absent or fails
		// isSafeJsCall still switches the index but runs no script.
		try {
			Uri uri = Uri.parse(urlDecode);
			String index = uri.getQueryParameter("index");
			String functionName = uri.getQueryParameter("fn");

			FragmentContainerActuator actuator = fragment.getActuator();
			if (actuator != null) {
				actuator.selectIndex(Integer.valueOf(index));
				BaseFragment baseFragment = actuator.getCurrentFragment();
				if (baseFragment != null && baseFragment instanceof FinancialWebFragment && isSafeJsCall(functionName)) {
					FinancialWebFragment financial = (FinancialWebFragment) baseFragment;
					StringBuilder js = new StringBuilder();
					js.append("javascript:try{window.top.").append(functionName).append("}catch(e){}");
					// 将 方法名添加到 首页页面
					financial.loadUrl2(js.toString());
				}
			}
		} catch (Throwable e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionBackFragment2Index", e);
		}
	}

	/**
	 * Decodes the URL again with decodeUrlQuietly, then passes the result to substringBetween with
	 * the markers "goto?" and "&hurl". The returned text becomes the page of a new web fragment
	 * handed to gotoFragment.
	 */
	private void gotoPage(FinancialWebFragment fragment, String urlDecode) {
		FragmentContainerActuator actuator = fragment.getActuator();
		if (actuator != null) {
			String gotoUrl = FileHelper.substringBetween(decodeUrlQuietly(urlDecode), "goto?", "&hurl");
			FinancialWebFragment webFragment = new FinancialWebFragment();
			webFragment.loadPage(gotoUrl);
			actuator.gotoFragment(webFragment);
		}
	}

	/**
	 * 通过URL解码，不抛出异常
	 */
	private String decodeUrlQuietly(String url) {
		// Unlike decodeUrl, this returns the decoded text, and a failure yields "" instead of the
		// input. For example, "a%3Fb%26c" becomes "a?b&c" and "A+B" becomes "A B".
		String urlDecode = "";
		try {
			urlDecode = URLDecoder.decode(url, "utf-8");
		} catch (Exception e) {
			FinancesSdk.getLogger().error("FinancesWebFragment", "function:overrideUrl", e);
		}

		return urlDecode;
	}

	/**
	 * 打开新页面，在原先fragment基础上加新的fragment
	 */
	private void gotoNewPage(FinancialWebFragment fragment, String urlDecode) {
		// Unlike gotoPage, the URL is not decoded again. The marker "gotoNew?" is also compared
		// against the original-case URL, while routing matched the lowered "gotonew".
		FragmentContainerActuator actuator = fragment.getActuator();
		if (actuator != null) {
			String gotoNewUrl = FileHelper.substringBetween(urlDecode, "gotoNew?", "&hurl");
			FinancialWebFragment webFragment = new FinancialWebFragment();
			webFragment.loadPage(gotoNewUrl);
			actuator.addFragment(webFragment);
		}
	}

	/**
	 * 记录用户行为
	 */
	private void recordUserAction(String urlDecode) {
		try {
			Uri uri = Uri.parse(urlDecode);

			String eventId = uri.getQueryParameter("eventId");
			String argument = uri.getQueryParameter("eventArgument");
			int eveId = Integer.valueOf(eventId);
			FinancesSdk.getStatistics().onError(eveId, argument);
		} catch (Throwable e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:recordUserAction", e);
		}
	}

	/**
	 * 交易-购买
	 */
	private void doActionFundBuy(final FinancialWebFragment fragment, String urlDecode) {
		// Decoding happens before the gate, so a login, bind or auth flow started by the gate
		// stores and later reloads this decoded form.
		urlDecode = decodeUrlQuietly(urlDecode);
		// False means one of those flows has been started instead. The purchase is not resumed
		// here; it resumes only through the URL that flow reloads.
		if (!checkLoggedAndBound(fragment, urlDecode)) {
			return;
		}
		try {
			FragmentActivity activity = fragment.getActivity();
			if (activity == null) {
				FinancesSdk.getToaster().onMessage("程序错误");
				return;
			}
			if (urlDecode.contains("buy:")) {
				urlDecode = urlDecode.replace("buy:", "buy?");
			}
			Uri uri = Uri.parse(urlDecode);
			String fundName = uri.getQueryParameter("name");
			String fundCode = uri.getQueryParameter("code");
			String leve = uri.getQueryParameter("leve");
			String type = uri.getQueryParameter("type");
			String purchase = uri.getQueryParameter("purc");
			String chars = uri.getQueryParameter("char");
			String tpcn = uri.getQueryParameter("tpcn");
			String buyaction = uri.getQueryParameter("buyaction");

			//上报登陆状态
			FinancesSdk.getStatistics().onError(5035,
					(FinancesSdk.getAccount().isLoggedIn() ? "1" : "0") + ";" + fundCode);

			FundData info = new FundData();
			info.setName(fundName);
			info.setCode(fundCode);
			// Without a buyaction parameter the buy action defaults to "P".
			if (ValidationUtils.isNotEmpty(buyaction)) {
			    info.setBuyAction(buyaction);
            }else {
                info.setBuyAction("P");
            }
			// Parse failures are logged, not fatal. The setters run in order, so a bad "type"
			// still leaves the charge type and type name set but skips level and purchase state.
			try {
				info.setChargeType(chars);
				info.setTypeName(tpcn);
				info.setType(Integer.valueOf(type));
				info.setLevel(Integer.valueOf(leve));
				info.setPurchaseState(Integer.valueOf(purchase));

			} catch (Exception e) {
				FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionFundBuy", e);
			}
			// 注册交易结果回调
			ActivityResultCallback callback = new FundBuyResultHandler(UrlDispatcher.this);
			// Registered before startActivityForResult, so the callback is in place whenever
			// onActivityResult arrives. A second buy before the first returns replaces it under
			// code 101.
			synchronized (pendingCallbacks) {
				pendingCallbacks.put(fundBuyRequestCode, callback);
			}

			// Buy and redeem share this activity: the fund goes in extra_fund, and "type" is 1
			// here and 2 for redeem.
			Intent intent = IntentUtils.createIntent(activity, FundTradingActivity.class);
			intent.putExtra("extra_fund", info);
			intent.putExtra("type", 1);
			fragment.startActivityForResult(intent, fundBuyRequestCode);

		} catch (Exception e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionFundBuy", e);
		}
	}

	/**
	 * 交易-卖出
	 */
	private void doActionFundRedeem(final FinancialWebFragment fragment, String urlDecode) {
		// Same gate and flow as doActionFundBuy, with "redeem:" rewritten to "redeem?" and request
		// code 102.
		urlDecode = decodeUrlQuietly(urlDecode);
		if (!checkLoggedAndBound(fragment, urlDecode)) {
			return;
		}
		try {

			FragmentActivity activity = fragment.getActivity();
			if (activity == null) {
				FinancesSdk.getToaster().onMessage("程序错误");
				return;
			}
			if (urlDecode.contains("redeem:")) {
				urlDecode = urlDecode.replace("redeem:", "redeem?");
			}
			Uri uri = Uri.parse(urlDecode);
			String fundName = uri.getQueryParameter("name");
			String fundCode = uri.getQueryParameter("code");
			String usableRemainShare = uri.getQueryParameter("usableRemainShare");
			String bankAccount = uri.getQueryParameter("bankAccount");
			String bankName = uri.getQueryParameter("bankName");
			String mode = uri.getQueryParameter("mode");
			String accountID = uri.getQueryParameter("acco");
			String tradeAccount = uri.getQueryParameter("tradeAccount");

			//上报卖出事件
			FinancesSdk.getStatistics().onError(5058, bankName);

			FundTradeData info = new FundTradeData();
			info.setName(fundName);
			info.setCode(fundCode);
			// Any mode above 0 enables redeem mode, so "1" gives true and "0" gives false. A
			// missing or non-numeric mode throws before usableRemainShare is set, and the error is
			// only logged.
			try {
				info.setBankAccount(bankAccount);
				info.setBankName(bankName);
				info.setTradeAccount(tradeAccount);
				info.setRedeemMode(Integer.valueOf(mode) > 0 ? true : false);
				info.setUsableRemainShare(Float.valueOf(usableRemainShare));
			} catch (Exception e) {
				FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionFundRedeem", e);
			}
			// 此处增加回调方法
			ActivityResultCallback callback = new FundRedeemResultHandler(UrlDispatcher.this);
			// Registered before the activity starts so onActivityResult can find it; a pending
			// redeem callback under 102 is replaced.
			synchronized (pendingCallbacks) {
				pendingCallbacks.put(fundRedeemRequestCode, callback);
			}

			Intent intent = IntentUtils.createIntent(activity, FundTradingActivity.class);
			intent.putExtra("extra_fund", info);
			intent.putExtra("type", 2);
			fragment.startActivityForResult(intent, fundRedeemRequestCode);

		} catch (Exception e) {
			FinancesSdk.getLogger().error("UrlDispatchController", "function:doActionFundRedeem", e);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	//
	// 以下方法处理登录、绑定、认证等过程
	//
	// ////////////////////////////////////////////////////////////////////////////

	private WeakReference<ProfilePreferences> userPrefsRef;

	/**
	 * Holds the preferences only weakly and builds a new object from the SDK context once the old
	 * one has been collected. The method is synchronized on the dispatcher, so the check and the
	 * creation happen as one step.
	 */
	final synchronized ProfilePreferences getUserPrefs() {
		ProfilePreferences ret = null;
		if (userPrefsRef != null)
			ret = userPrefsRef.get();
		if (ret == null) {
			ret = new ProfilePreferences(FinancesSdk.getContext());
			userPrefsRef = new WeakReference<ProfilePreferences>(ret);
		}
		return ret;
	}

	/**
	 * 检查当前的登录和绑定状态，返回值是true的话，意味着可以接着之后的操作了
	 */
	private boolean checkLoggedAndBound(FinancialWebFragment fragment, String urlDecode) {
		// Checks in order: logged in, phone bound, then identity proven by the temp-auth flag, the
		// check-auth flag or a non-empty user_shumi_token. Example: a bound user with neither flag
		// and no token gets startAuth and a false result. Only the fully passed case returns true.
		boolean ret = false;
		if (checkLogin(fragment, urlDecode)) {
			ProfilePreferences datas = getUserPrefs();
			if (!datas.getBoolean("user_phone_is_bind", false)) {
				startBindPhone(fragment, urlDecode);
			} else if (datas.getBoolean("user_person_temp_auth", false)
					|| datas.getBoolean("user_person_check_is_auth", false)
					|| ValidationUtils.isNotEmpty(datas.getString("user_shumi_token", null))) {
				ret = true;
			} else {
				startAuth(fragment, urlDecode);
			}
		}
		return ret;
	}

	/**
	 * Returns false whenever the account is logged out, even when no listener exists to show a
	 * login. The LoginPendingCallback carries the URL.
	 */
	private boolean checkLogin(FinancialWebFragment fragment, String urlDecode) {
		boolean ret = true;
		if (!FinancesSdk.getAccount().isLoggedIn()) {
			if (listener != null) {
				listener.requestLogin(new LoginPendingCallback(this, urlDecode));
			}
			ret = false;
		}
		return ret;
	}

	/**
	 * 实名认证
	 */
	protected void startAuth(final FinancialWebFragment fragment, final String urlDecode) {
		// Shows the indicator that AuthResultListener hides when the step reports back. That
		// listener then opens PersonAuthFragment under 105 if the check-auth flag is still unset.
		if (listener != null) {
			listener.dispatchVisibility(true);
		}
		PersonCheckStep step = new PersonCheckStep();
		step.setListener(new AuthResultListener(UrlDispatcher.this, fragment, urlDecode));
		step.start();
	}

	/**
	 * Shows the indicator that BindPhoneResultListener hides. That listener reloads the URL once
	 * the phone is bound, and otherwise calls startPersonCheck.
	 */
	protected void startBindPhone(final FinancialWebFragment fragment, final String urlDecode) {
		if (listener != null) {
			listener.dispatchVisibility(true);
		}
		PhoneBindStep step = new PhoneBindStep();
		step.setListener(new BindPhoneResultListener(UrlDispatcher.this, urlDecode, fragment));
		step.start();
	}

	/**
	 * 手机绑定
	 */
	protected void startPersonCheck(FinancialWebFragment fragment, String urlDecode) {
		// Opens BindPhoneFragment under request code 104, with the stored phone prefilled as
		// "ekUserPhone" when one is saved and with null data otherwise. PersonCheckResultHandler
		// reloads the URL on RESULT_OK. Without an actuator nothing happens.
		FragmentContainerActuator actuator = fragment.getActuator();
		if (actuator != null) {
			BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
			Bundle data = null;
			// 填写默认手机号
			String phone = getUserPrefs().getString("user_finances_phone", null);
			if (ValidationUtils.isNotEmpty(phone)) {
				data = new Bundle();
				data.putString("ekUserPhone", phone);
			}
			ActivityResultCallback finish = new PersonCheckResultHandler(UrlDispatcher.this, urlDecode);
			synchronized (pendingCallbacks) {
				pendingCallbacks.put(personRequestCode, finish);
			}
			actuator.startFragmentForResult(bindPhoneFragment, personRequestCode, data);
		}
	}

}
