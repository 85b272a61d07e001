/*
 * Hosts a web page in a WebView and decides, URL by URL, whether the page loads it itself or the
 * app handles it natively. shouldOverrideUrlLoading runs through a fixed order of UrlHelper
 * checks: external, close, login, picture, contact, native route, new web view and token-signed
 * web load. The default JS bridge handler lets the page open or close web views, set nav buttons,
 * share and browse images, and subclasses add their own handlers through the two createCustom
 * hooks. Picture, contact and child web view flows start activities with request codes, and
 * onActivityResult finishes them by uploading photos or calling back into the page. tmpPhotoFile
 * and takePicParameter survive recreation through instance state, and needsReload carries a
 * pending reload from redirectToLogin to a later onResume.
 */
package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.android.volley.Response;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageCompressor;
import unnamed.ImageDecoder;
import unnamed.AuthSession;
import unnamed.AppInfo;
import unnamed.ImageBrowser;
import unnamed.UrlMatcher;
import unnamed.ShareService;
import unnamed.UrlRouter;
import unnamed.ButtonCallback;
import unnamed.PhotoUploader;
import unnamed.Notifier;
import unnamed.UrlHelper;
import unnamed.ContactPicker;
import unnamed.ShareHelper;
import unnamed.JsBridge;
import unnamed.IntentHelper;
import unnamed.Md5Signer;
import unnamed.FileUtil;
import unnamed.NetworkUtil;
import unnamed.JsEscaper;
import unnamed.RequestManager;
import unnamed.Logger;
import unnamed.WebButtonData;
import unnamed.DialogUtil;
import rx.Subscriber;

public class WvWebViewFragment extends WvBaseWebFragment {

    private static final String TAG = WvWebViewFragment.class.getSimpleName();
    private UrlHelper urlHelper;

    /**
     * Target file for a camera or gallery photo; created before the picker starts, deleted when
     * the picker is cancelled, and saved in instance state.
     */
    private File tmpPhotoFile;
    /**
     * Parsed from the take-picture URL; supplies the source, prompt, size limit and image id that
     * the upload callbacks read when they run.
     */
    private PhotoUploader.PicParameter takePicParameter;
    private PhotoUploader photoUploader;
    private ContactPicker contactPicker;
    /**
     * Set by redirectToLogin and cleared by the next onResume that acts on it.
     */
    protected boolean needsReload = false;
    /**
     * Keeps the first onResume from reloading, since onCreateView has already loaded fromUrl.
     */
    private boolean firstResume = true;
    private ButtonCallback navListener;
    /**
     * Set by the page through transformBackToClose; once true, back finishes the hosting activity.
     */
    private boolean closeOnBack;



    public static WvWebViewFragment newInstance(final String url) {
        return newInstanceWithLoading(url, true);
    }

    /**
     * The URL goes into the arguments under "from_url", the same key startWebViewActivity uses for
     * its intent extra.
     */
    public static WvWebViewFragment newInstanceWithLoading(final String url, final boolean needShowLoading) {
        WvWebViewFragment fragment = new WvWebViewFragment();
        Bundle args = new Bundle();
        args.putString("from_url", url);
        args.putBoolean("is_show_loading", needShowLoading);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast fails unless the host activity implements ButtonCallback; navListener then
        // stays null and customClientNavButton has no effect.
        try {
            this.navListener = (ButtonCallback) activity;
        }  catch (Exception e) {
        }
        this.urlHelper = new UrlHelper();
    }

    @Override
    public boolean onBackPressed() {
        // The activity is finished but super.onBackPressed still runs, and its result is what gets
        // returned.
        if ( this.closeOnBack && isActivityAlive()) {
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    @Override
    protected BaseJsCallHandler createJsCallHandler(final WebView webView) {
        // The custom single handler is attached before the list; a null return or an empty list
        // attaches nothing.
        BaseJsCallHandler jsCallHandler = createDefaultJsHandler(webView);
        BaseJsCallHandler customHandler = createCustomJsHandler(webView);
        List<BaseJsCallHandler> customHandlers = createCustomJsHandlers(webView);
        if (customHandler != null)
            jsCallHandler.addHandler(customHandler);
        if (customHandlers != null && customHandlers.size() != 0) {
            jsCallHandler.addHandlers(customHandlers);
        }
        return jsCallHandler;
    }
    /**
     * Subclasses override this hook; the null default means no extra handler.
     */
    protected BaseJsCallHandler createCustomJsHandler(final WebView webView) {
        return null;
    }
    protected List<BaseJsCallHandler> createCustomJsHandlers(final WebView webView) {
        return null;
    }

    private BaseJsCallHandler createDefaultJsHandler(final WebView webView) {
        return new BaseJsCallHandler(webView) {

            // The child activity is started with request code 10000, so whatever it returns
            // arrives in onActivityResult.
            public void openNewWebView(final JSONObject msg, final JsBridge.JsCallback jsCallback) {
                final String url = msg.optString("url");
                if (isActivityAlive()) {
                    startWebViewActivity(url);
                }
            }

            // The message travels back in the "data_js_call" extra; the parent fragment's case
            // 10000 passes it to its own page callback.
            public void closeWebView(final JSONObject msg, final JsBridge.JsCallback jsCallback) {
                final String jsCallMessage = msg.optString("message");
                if (isActivityAlive()) {
                    getActivity().getIntent().putExtra("data_js_call", jsCallMessage);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                    getActivity().finish();
                }
            }

            // Sets the result now but does not finish; finishing waits until onBackPressed sees
            // closeOnBack.
            public void transformBackToClose(final JSONObject msg, final JsBridge.JsCallback jsCallback) {
                final String jsCallMessage = msg.optString("message");
                closeOnBack = true;
                if (isActivityAlive()) {
                    getActivity().getIntent().putExtra("data_js_call", jsCallMessage);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                }
            }

            // Each element of "data" becomes a WebButtonData; a missing array still sends an empty
            // list, and the page-level pageJsCallback is passed instead of this call's callback.
            public void customClientNavButton(final JSONObject msg, final JsBridge.JsCallback jsCallback) {
                JSONArray buttonArray = msg.optJSONArray("data");
                List<WebButtonData> webButtonDataList = new ArrayList<>();
                if (buttonArray != null && buttonArray.length() > 0) {
                    for (int i = 0; i < buttonArray.length(); i++) {
                        webButtonDataList.add(new WebButtonData(buttonArray.optJSONObject(i)));
                    }
                }
                if (navListener != null) {
                    navListener.setNavButtons(webButtonDataList, WvWebViewFragment.this.pageJsCallback);
                }
            }

            public void share(final JSONObject msg, final JsBridge.JsCallback jsCallback) {
                ShareData shareData = ShareHelper.parseShareData(msg, getActivity());
                final int shareStyle = msg.optInt("sharestyle", 0);
                // A missing shareType becomes -1 before it is mapped to an AuthType.
                final AuthType authType = ShareHelper.toAuthType(msg.optInt("shareType", -1));

                Subscriber<Object> subscriber = new Subscriber<Object>() {

                    // Only onNext sets this, so a stream that completes without emitting counts as
                    // a cancellation.
                    private boolean succeeded;

                    @Override
                    public void onCompleted() {
                        if (succeeded) {
                            sendSuccess();
                        } else {
                            sendFailure("分享被取消");
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // An error with no message is reported with an empty error string.
                        String value = "";
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            value = e.getMessage();
                        }
                        sendFailure(value);
                    }

                    @Override
                    public void onNext(final Object o) {
                        succeeded = true;
                    }

                    private void sendSuccess() {
                        JSONObject json = new JSONObject();
                        try {
                            // On success the sharestyle value is reported under "shareType";
                            // sendFailure reports the request's own shareType instead.
                            json.putOpt("shareType", shareStyle);
                            json.putOpt("code", 0);
                            json.putOpt("error", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallback.call(json.toString());
                    }

                    private void sendFailure(String errorMessage) {
                        JSONObject json = new JSONObject();
                        try {
                            json.putOpt("shareType", msg.optInt("shareType", -1));
                            json.putOpt("code", 1);
                            json.putOpt("error", errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsCallback.call(json.toString());
                    }
                };

                // The auth info list comes synchronously from ShareService, and its result is cast
                // without a check.
                @SuppressWarnings("unchecked")
                ArrayList<IAuthInfo> authInfos = (ArrayList<IAuthInfo>) ShareService.request(WvWebViewFragment.this.getActivity(), "get://AuthInfoList", authType).result;
                ShareHelper.share(WvWebViewFragment.this.getActivity(), authType, shareData, authInfos)
                        .subscribe(subscriber);
            }

            public void browseImage(final JSONObject msg, final JsBridge.JsCallback jsCallback) {
                JSONArray urlArray = msg.optJSONArray("urls");
                // When "current" is absent, browsing starts at index 0.
                int current = msg.optInt("current", 0);
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (int i = 0; i < urlArray.length(); i++) {
                    imageUris.add(Uri.parse(urlArray.optString(i)));
                }
                ImageBrowser.browse(getActivity(), imageUris, current);
            }
        };
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        // The first load goes through the same routing, so a URL handled natively is never loaded
        // into the WebView directly.
        if (!shouldOverrideUrlLoading(webView, fromUrl)) {
            webView.loadUrl(fromUrl, getHeaders());
        }
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only on a later resume after a login redirect. If logged in, it reloads currentUrl,
        // or fromUrl when nothing has loaded. If still logged out on an empty page, it closes; if
        // the page has content, it stays.
        if (!firstResume && needsReload) {
            needsReload = false;
            if ( AppInfo.getInstance().getAuthSession().isLoggedIn()) {
                currentUrl = TextUtils.isEmpty(currentUrl) ? fromUrl : currentUrl;
                if (!shouldOverrideUrlLoading(webView, currentUrl)) {
                    webView.loadUrl(currentUrl, getHeaders());
                }
            } else if (TextUtils.isEmpty(currentUrl)) {
                closePage();
                return;
            }
        }

        if (contactPicker != null) {
            contactPicker.resume();
        }
        firstResume = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning false for an empty URL leaves the WebView to handle it.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        // URLs bound for a new web view skip this, because they get their own activity with its
        // own style.
        if (getActivity() instanceof WvWebViewActivity) {
            if (!urlHelper.isNewWebViewUrl(uri)) {
                ((WvWebViewActivity) getActivity()).setStyle(urlHelper.getStyle(uri));
            }
        }

        // The first matching check wins. For example, a login-required URL while logged out goes
        // to redirectToLogin, which sets needsReload and returns true; after login, onResume
        // reloads the page.
        if (urlHelper.isExternalUrl(url)) {
            IntentHelper.openExternal(getActivity(), url);
            loadFallbackIfEmpty();
            return true;
        }

        if (urlHelper.isCloseUrl(uri)) {
            closePage();
            return true;
        }

        if (urlHelper.isLoginRequiredUrl(uri) && !AppInfo.getInstance().getAuthSession().isLoggedIn()) {
            redirectToLogin();
            return true;
        }

        if (urlHelper.isTakePictureUrl(uri)) {
            showPicturePicker(uri);
            loadFallbackIfEmpty();
            return true;
        }

        if (urlHelper.isContactInfoUrl(uri)) {
            showContactInfo(uri);
            loadFallbackIfEmpty();
            return true;
        }

        if (urlHelper.isPickContactUrl(uri)) {
            pickContact(uri);
            loadFallbackIfEmpty();
            return true;
        }

        // Any exception from routing goes to onRouteFailed, and the URL still counts as handled.
        try {
            if (tryStartActivity(getActivity(), uri)) {
                loadFallbackIfEmpty();
                return true;
            }
        } catch (Exception e) {
            onRouteFailed();
            return true;
        }

        if (urlHelper.isNewWebViewUrl(uri)) {
            startWebViewActivity(url);
            loadFallbackIfEmpty();
            return true;
        }
        // Web URLs are loaded manually with headers, so returning true stops the WebView's own
        // load.
        if (urlHelper.isWebUrl(uri) || urlHelper.isLoginRequiredUrl(uri)) {
            loadUrlWithToken(url);
            return true;
        }
        return false;
    }

    /**
     * URLs accepted by UrlMatcher are always routed. Other URLs that Notifier classifies as web
     * are left to the WebView, and the rest are routed. A route result of 0 or more counts as
     * handled.
     */
    protected boolean tryStartActivity(final Activity act, final Uri uri) {
        if (uri == null) {
            return false;
        }
        if ( UrlMatcher.matches(uri.toString())) {
            return UrlRouter.route(act, uri.toString(), null) >= 0;
        }
        if (Notifier.isWebUri(uri)) {
            return false;
        }
        return UrlRouter.route(act, uri.toString(), null) >= 0;
    }

    // Closes the page when nothing has been loaded in it yet.
    private void loadFallbackIfEmpty() {
        if (TextUtils.isEmpty(currentUrl)) {
            closePage();
        }
    }

    private void loadUrlWithToken(final String url) {
        // When logged out, the URL loads with only the base headers. When logged in, the load
        // waits for the server time so that the signature can be computed.
        final AuthSession extractor = AppInfo.getInstance().getAuthSession();
        if (!extractor.isLoggedIn()) {
            webView.loadUrl(url, getHeaders());
        } else {
            showLoading();
            RequestManager.getInstance().requestServerTime(new Response.Listener<Long>() {
                @Override
                public void onResponse(final Long currentTimeMillis) {
                    try {
                        // The response may arrive after the activity is gone; nothing loads in
                        // that case.
                        if (isActivityAlive()) {
                            hideLoading();
                            // The signature is bound to a 30-second slot of the server time.
                            String unsigned = extractor.getSignKey() + String.valueOf(currentTimeMillis / 30000L);
                            // With a server time of 95,000 ms, 95000 / 30000 = 3, so the sign key
                            // followed by "3" is hashed; every time from 90,000 to 119,999 gives
                            // the same sign.
                            final String sign = Md5Signer.sign(unsigned);
                            HashMap<String, String> headers = new HashMap<String, String>();
                            // The base headers go in first, so the token and sign headers replace
                            // any entries with the same name.
                            headers.putAll(getHeaders());
                            headers.put("X-Access-Token", extractor.getToken());
                            headers.put("X-Access-Sign", sign);
                            webView.loadUrl(url, headers);
                        }
                    } catch (Throwable e) {

                    }
                }
            });
        }
    }

    protected void redirectToLogin() {
        // Flags onResume to reload once the user comes back from the login screen.
        needsReload = true;
        Notifier.startLogin(getActivity());
    }

    protected void startWebViewActivity(final String url) {
        final Intent intent = new Intent(getActivity(), WvWebViewActivity.class);
        // The extra holds the normalized URL, but show_close is decided from the raw URL.
        intent.putExtra("from_url", urlHelper.normalizeUrl(url));
        intent.putExtra("show_close", urlHelper.shouldShowClose(Uri.parse(url)));
        intent.putExtra("WvWebViewLoadStyle", loadStyle);
        startActivityForResult(intent, 10000);
    }

    private void showPicturePicker(final Uri uri) {
        takePicParameter = new PhotoUploader.PicParameter(uri);
        // Source 1 opens the gallery and source 2 the camera; any other value shows the prompt and
        // a dialog where item 0 means camera and any other item means gallery.
        if (takePicParameter.getSource() == 1) {
            openGallery();
        } else if (takePicParameter.getSource() == 2) {
            openCamera();
        } else {
            Notifier.showToast(takePicParameter.getPrompt());
            DialogUtil.showListDialog(getActivity(), R.array.wv_TakePicType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    private void openCamera() {
        // The file name comes from the current milliseconds; the camera writes into this file
        // under request code 4.
        tmpPhotoFile = FileUtil.createTempFile(System.currentTimeMillis() + ".jpg");
        IntentHelper.takePhoto(this, tmpPhotoFile, 4);
    }

    private void openGallery() {
        // The gallery also needs a temp file, because case 3 copies the chosen URI into it before
        // uploading.
        tmpPhotoFile = FileUtil.createTempFile(System.currentTimeMillis() + ".jpg");
        IntentHelper.pickImage(this, 3);
    }

    private void uploadPhoto() {
        if (!NetworkUtil.isNetworkAvailable()) {
            Notifier.showToast(R.string.wv_txtNoNetworkPrompt);
            return;
        }

        // The uploader and its listener are created once; the callbacks read tmpPhotoFile and
        // takePicParameter when they fire, so later photos use the current values.
        if (photoUploader == null) {
            photoUploader = new PhotoUploader();
            photoUploader.setListener(new PhotoUploader.PhotoUploadListener() {
                @Override
                public void onNeedCompress() {
                    showProgress(R.string.wv_txtUpdatePicture);
                    ImageCompressor.prepareImage(tmpPhotoFile.getAbsolutePath());
                    // Compresses in place to at most maxSizeKb * 1024 bytes, e.g. 200 KB gives a
                    // limit of 204,800 bytes.
                    ImageCompressor.compress(ImageDecoder.getInstance().decode(tmpPhotoFile.getAbsolutePath(), true), tmpPhotoFile.getAbsolutePath(), takePicParameter.getMaxSizeKb() * 1024);
                }

                @Override
                public void onUploadSuccess(byte[] body) {
                    hideLoading();
                    // JSONObject.quote turns the image id into a valid JavaScript string literal.
                    webView.loadUrl("javascript:refreshImage(" + JSONObject.quote(String.valueOf(takePicParameter.getImageId())) + ");");
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try {
                        bos.write(body);
                        // ByteArrayOutputStream.toString decodes the response body with the
                        // platform default charset before it is quoted for JavaScript.
                        final String bodyLiteral = JSONObject.quote(bos.toString());
                        // evaluateJavascript exists only from KitKat on; older versions use a
                        // javascript: URL, and in both cases the result is ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("javascript:bbsrefreshImage(" + bodyLiteral + ");", new ValueCallback() {
                                @Override
                                public void onReceiveValue(final Object o) {
                                    onJsResult((String) o);
                                }

                                public void onJsResult(final String jsResult) {
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:bbsrefreshImage(" + bodyLiteral + ");");
                        }
                        Notifier.showToast(R.string.wv_txtUpdatePictureSuccess);
                    } catch (IOException e) {
                        Logger.error(TAG, e.getMessage(), e);
                        Notifier.showToast(R.string.wv_txtUpdatePictureError);
                        return;
                    } finally {
                        // Hides the loading indicator on both the success path and the IOException
                        // path.
                        hideLoading();
                    }
                }

                @Override
                public void onUploadError(final Exception e) {
                    Logger.error("ServiceWindow", "failed to upload image," + e.getLocalizedMessage(), e);
                    Notifier.showToast(R.string.wv_txtUpdatePictureError);
                    hideLoading();
                }
            });
        }

        photoUploader.upload(takePicParameter, tmpPhotoFile.getAbsolutePath());
    }

    // Request codes: 3 gallery, 4 camera, 5 contact, 10000 child web view.
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker deletes the temp photo for codes 3 and 4, and resets picking for code
        // 5; code 10000 is ignored unless the result is OK.
        if (resultCode != Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                case 3:
                    if (tmpPhotoFile != null && tmpPhotoFile.exists()) {
                        tmpPhotoFile.delete();
                    }
                    break;
                case 5:
                    if (contactPicker != null) {
                        contactPicker.setPicking(false);
                    }
                    break;
            }
            return;
        }
        switch (requestCode) {
            case 3:
                // A gallery pick is copied into the temp file first; if the copy fails, no upload
                // happens.
                if (FileUtil.copyUriToFile(AppInfo.getInstance().getContext(), data.getData(), tmpPhotoFile)) {
                    uploadPhoto();
                }
                break;
            case 4:
                uploadPhoto();
                break;
            case 5:
                if (contactPicker != null) {
                    // The listener is set before handleResult, so the chosen contact reaches the
                    // page through sendSelectedContact.
                    contactPicker.setListener(new ContactPicker.ContactListener() {
                        @Override
                        public void onContactSelected(final String contact) {
                            sendSelectedContact(contact);
                        }
                    });
                    contactPicker.handleResult(data);
                    contactPicker.setPicking(false);
                }
                break;
            case 10000:
                // Forwards the child web view's "data_js_call" message, if it has one, to this
                // page's callback.
                if (data != null && pageJsCallback != null) {
                    String jsCallData = data.getStringExtra("data_js_call");
                    if (jsCallData != null) {
                        pageJsCallback.call(jsCallData);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void sendResultToPage(final int resultCode) {
        if (webView != null) {
            // Sends status 1 for RESULT_OK and 0 otherwise; the try block keeps a page without
            // wacClient_callback from raising an error.
            webView.loadUrl(
                    "javascript:try{wacClient_callback({" + "status:"
                    + (resultCode == Activity.RESULT_OK ? "1" : "0") + "});}catch (error) {}");
        }
    }

    private void showContactInfo(final Uri contactPickUri) {
        // showContactInfo and pickContact share one lazily created picker; only pickContact starts
        // an activity, with request code 5.
        if (contactPicker == null) {
            contactPicker = new ContactPicker(getActivity());
        }
        contactPicker.setOptions(urlHelper.getContactOptions(contactPickUri));
        contactPicker.show();
    }

    private void pickContact(final Uri pickWithoutToastUri) {
        if (contactPicker == null) {
            contactPicker = new ContactPicker(getActivity());
        }
        contactPicker.setOptions(urlHelper.getContactOptions(pickWithoutToastUri));
        contactPicker.pick(this, 5);
    }

    private void sendSelectedContact(final String contact) {
        // The contact goes inside a single-quoted JavaScript literal, so it is escaped with
        // JsEscaper first.
        loadJavascript("javascript:try{" +
                              "window.getSelectContact('" + JsEscaper.escape(contact) + "');" +
                              "}catch(e){alert(e.message);alert(e.stack);}");
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored values fill only null fields, so anything set after creation is kept.
            if (tmpPhotoFile == null) {
                tmpPhotoFile = (File) savedInstanceState.getSerializable("mTmpWaitForUploadPhotoFile");
            }
            if (takePicParameter == null) {
                takePicParameter = (PhotoUploader.PicParameter) savedInstanceState.getSerializable("mTakePicParameter");
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both lets a camera or gallery result that arrives after recreation still find its
        // file and parameters.
        outState.putSerializable("mTmpWaitForUploadPhotoFile", tmpPhotoFile);
        outState.putSerializable("mTakePicParameter", takePicParameter);
    }
}
