/*
 * Implements ApiService on top of the loopj android-async-http client. Most calls serialize a
 * request object to MessagePack bytes, POST them as application/x-msgpack to the base URL from
 * AppGlobals.getWebSite() plus a fixed path, and return the library's handle wrapped in a
 * RequestHandleWrapper. A shared header map, guarded by its own monitor, holds identity and device
 * values. setCredentials, setDeviceInfo and shutdown edit that map and then push all of it onto
 * the async client and, if it is still alive, onto a weakly held synchronous client. Replies reach
 * callers through ResultResponseHandler for callback-style calls, or go straight to a
 * FileDownloadHandler for the download-style calls.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.lanrovan.csw.protocols.request.AccountPositionListRequest;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.request.AnnualSurplusRequest;
import com.lanrovan.csw.protocols.request.AppActivationRequest;
import com.lanrovan.csw.protocols.request.AssetStatisticsRequest;
import com.lanrovan.csw.protocols.request.BankListRequest;
import com.lanrovan.csw.protocols.request.BindAccountsRewardV1Request;
import com.lanrovan.csw.protocols.request.BindPhoneNumberRequest;
import com.lanrovan.csw.protocols.request.CheckFinancesAccActivatedRequest;
import com.lanrovan.csw.protocols.request.CheckUserPasswordRequest;
import com.lanrovan.csw.protocols.request.CheckUserPhoneBindRequest;
import com.lanrovan.csw.protocols.request.CheckVersionRequest;
import com.lanrovan.csw.protocols.request.CloseAutoSyncRequest;
import com.lanrovan.csw.protocols.request.CreditCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.DashBoardRequest;
import com.lanrovan.csw.protocols.request.DataStatusRequest;
import com.lanrovan.csw.protocols.request.DebtCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.FeedbackMsgListRequest;
import com.lanrovan.csw.protocols.request.FinanceAccMaybeActivatedRequest;
import com.lanrovan.csw.protocols.request.FlowDetailRequest;
import com.lanrovan.csw.protocols.request.FuyouRepayRequest;
import com.lanrovan.csw.protocols.request.GetBankNameRequest;
import com.lanrovan.csw.protocols.request.GetFoundDataRequest;
import com.lanrovan.csw.protocols.request.GetPaymentInfoRequest;
import com.lanrovan.csw.protocols.request.GetShareInfoRequest;
import com.lanrovan.csw.protocols.request.GetSingleAccountRequest;
import com.lanrovan.csw.protocols.request.GetUnWithdrawedFinanceRewardRequest;
import com.lanrovan.csw.protocols.request.GetLanrovanUserSignInfoRequest;
import com.lanrovan.csw.protocols.request.ModifyAccountRequest;
import com.lanrovan.csw.protocols.request.ModifyDetailRequest;
import com.lanrovan.csw.protocols.request.ModifyMoneyPredictRequest;
import com.lanrovan.csw.protocols.request.NBKTaobaoInfoRequest;
import com.lanrovan.csw.protocols.request.NbkAccountListRequest;
import com.lanrovan.csw.protocols.request.NbkBankListRequest;
import com.lanrovan.csw.protocols.request.NbkDetailedEntryListRequest;
import com.lanrovan.csw.protocols.request.NbkEntryDisableRequest;
import com.lanrovan.csw.protocols.request.NbkImportProgressRequest;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRefreshCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRequest;
import com.lanrovan.csw.protocols.request.NbkLoginStatusRequest;
import com.lanrovan.csw.protocols.request.NbkLoginSubmitCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkPublickKeyRequest;
import com.lanrovan.csw.protocols.request.NotificationRequest;
import com.lanrovan.csw.protocols.request.PositionListRequest;
import com.lanrovan.csw.protocols.request.RewardInfoRequest;
import com.lanrovan.csw.protocols.request.SendPhoneVerificationCodeRequest;
import com.lanrovan.csw.protocols.request.SetSurplusRequest;
import com.lanrovan.csw.protocols.request.SubmitFeedbackRequest;
import com.lanrovan.csw.protocols.request.TotalFlowRequest;
import com.lanrovan.csw.protocols.request.UploadAppLogRequest;
import com.lanrovan.csw.protocols.request.UploadPushInfoRequest;
import com.lanrovan.csw.protocols.request.UploadUserActionLogRequest;
import com.lanrovan.csw.protocols.request.UserLoginRequest;
import com.lanrovan.csw.protocols.request.UserLogonTraceRequest;
import com.lanrovan.csw.protocols.request.UserNbkBankApplyRequest;
import com.lanrovan.csw.protocols.request.UserRegisterRequest;
import com.lanrovan.csw.protocols.request.UserThirdPartyLoginRequest;
import com.lanrovan.csw.protocols.request.VirtualCardFlowHeaderRequest;
import com.lanrovan.money.stock.request.BrokerAccountListRequest;
import com.lanrovan.money.stock.request.BrokerAccountRequest;
import com.lanrovan.money.stock.request.BrokerLoginRequest;
import com.lanrovan.money.stock.request.RefreshBrokerAccountRequest;
import com.lanrovan.money.stock.request.RemoveBrokerAccountRequest;
import com.lanrovan.money.stock.request.StockPositionDetailRequest;
import com.lanrovan.money.stock.results.BrokerAccountListResult;
import com.lanrovan.money.stock.results.BrokerAccountResult;
import com.lanrovan.money.stock.results.RefreshBrokerAccountResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;
import org.msgpack.MessagePack;

/**
 * Requests go through the one long-lived asyncClient, except the synchronous crash-log upload. The
 * PersistentCookieStore attached in the constructor is set only on asyncClient, so cookies from
 * one reply go out with later async requests but not with the synchronous client.
 */
public class RemoteApiClient implements ApiService {
    /**
     * Created only when AppGlobals.isDebug() is true at construction time, and null otherwise;
     * cancelAll checks for null before using it.
     */
    private TrafficMonitor debugHelper;
    /**
     * Package-private rather than private, so other classes in this package can reach the client
     * directly.
     */
    AsyncHttpClient asyncClient;
    /**
     * Maps header name to value. Only non-empty values are stored; a missing key means that header
     * is not sent. Every read and write holds this map's monitor.
     */
    private final Map<String, String> headers = new HashMap();
    /**
     * Weak, so the synchronous client can be garbage-collected between uses; getSyncClient
     * rebuilds it on demand. Null until the first synchronous upload. Header updates reach the
     * client only while it is still referenced.
     */
    private WeakReference<SyncHttpClient> syncClientRef;

    /**
     * Configures the shared async client once: persistent cookies, no retries, a 30 s timeout, and
     * a traffic monitor only in debug builds.
     */
    public RemoteApiClient(BaseAppContext context) {
        // Below API level 12 the client is built with the explicit constructor, passing false and
        // ports 80 and 443. Newer devices use the no-argument constructor.
        if (Build.VERSION.SDK_INT < 12) {
            this.asyncClient = new AsyncHttpClient(false, 80, 443);
        } else {
            this.asyncClient = new AsyncHttpClient();
        }
        // Cookies are kept through the app's Context, so they survive process restarts and are
        // sent with later requests on this client.
        this.asyncClient.setCookieStore(new PersistentCookieStore(context.getContext()));
        // A retry count of zero means a failed request reports its failure once and is not resent.
        // The 1000 ms pause between retries only matters if the count is raised.
        this.asyncClient.setMaxRetriesAndTimeout(0, 1000);
        // 30000 ms, which is 30 s, for async requests. The synchronous client built in
        // getSyncClient uses 15000 ms instead.
        this.asyncClient.setTimeout(30000);
        // Checked once here. Changing the debug flag later does not add or remove the monitor for
        // this instance.
        if (AppGlobals.isDebug()) {
            this.debugHelper = new TrafficMonitor();
        }
    }

    /**
     * Builds a new MessagePack per call and returns the packed bytes of the whole object. A null
     * object raises RequestNullException with no cause. Any Throwable from write, Errors included,
     * is wrapped as the cause of a RequestNullException, so callers see one checked type for every
     * serialization failure.
     */
    private byte[] serialize(Object object) throws RequestNullException {
        if (object == null) {
            throw new RequestNullException();
        }
        MessagePack msgpack = new MessagePack();
        try {
            return msgpack.write(object);
        } catch (Throwable e) {
            throw new RequestNullException(e);
        }
    }

    /**
     * An empty or null argument, as judged by ValidationUtils.isEmpty, removes that header instead
     * of sending an empty value. Example: setCredentials("42", null) leaves X-UID: 42 and drops
     * X-ACCESS-TOKEN. The map edit happens under its lock, which is released before applyHeaders
     * takes it again to copy the map onto each client.
     */
    @Override // unnamed.ApiService
    public void setCredentials(String uid, String accessToken) {
        synchronized (this.headers) {
            if (ValidationUtils.isEmpty((CharSequence) uid)) {
                this.headers.remove("X-UID");
            } else {
                this.headers.put("X-UID", uid);
            }
            if (ValidationUtils.isEmpty((CharSequence) accessToken)) {
                this.headers.remove("X-ACCESS-TOKEN");
            } else {
                this.headers.put("X-ACCESS-TOKEN", accessToken);
            }
        }
        // Without this push the async client would keep sending the old header set, because it
        // holds its own copy of the headers and does not read the map per request.
        applyHeaders(this.asyncClient);
        // Only a live synchronous client is updated; applyHeaders ignores null. If it was
        // collected, getSyncClient applies the current map when it builds the next one, so no
        // update is lost.
        SyncHttpClient temp = this.syncClientRef != null ? this.syncClientRef.get() : null;
        applyHeaders(temp);
    }

    /**
     * On the main looper, the cancellation is handed to a CancelAllRequestsTask on a new thread so
     * the main thread does not wait for it. On any other thread, including one with no looper
     * (myLooper() returns null there), requests are cancelled inline with true, so running
     * requests may be interrupted. The headers are cleared right away, possibly before the
     * background cancellation has finished.
     */
    @Override // unnamed.ApiService
    public void shutdown() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new CancelAllRequestsTask(this)).start();
        } else {
            this.asyncClient.cancelAllRequests(true);
        }
        // Only the credential headers are dropped. The device headers set by setDeviceInfo stay,
        // so after a later login only setCredentials needs to be called again.
        synchronized (this.headers) {
            this.headers.remove("X-ACCESS-TOKEN");
            this.headers.remove("X-UID");
        }
        applyHeaders(this.asyncClient);
        SyncHttpClient temp = this.syncClientRef != null ? this.syncClientRef.get() : null;
        applyHeaders(temp);
    }

    /**
     * Sets the four device headers with the same rule as setCredentials: an empty value removes
     * the header. Example: a null platform removes X-PLATFORM while the other three are set.
     */
    @Override // unnamed.ApiService
    public void setDeviceInfo(String deviceid, String mc, String appver, String platform) {
        synchronized (this.headers) {
            if (ValidationUtils.isEmpty((CharSequence) deviceid)) {
                this.headers.remove("X-DEVICEID");
            } else {
                this.headers.put("X-DEVICEID", deviceid);
            }
            if (ValidationUtils.isEmpty((CharSequence) mc)) {
                this.headers.remove("X-MC");
            } else {
                this.headers.put("X-MC", mc);
            }
            if (ValidationUtils.isEmpty((CharSequence) appver)) {
                this.headers.remove("X-APPVER");
            } else {
                this.headers.put("X-APPVER", appver);
            }
            if (ValidationUtils.isEmpty((CharSequence) platform)) {
                this.headers.remove("X-PLATFORM");
            } else {
                this.headers.put("X-PLATFORM", platform);
            }
        }
        // Pushes the changed map to the async client and then to the synchronous client, if one is
        // still referenced, so both send the same device headers.
        applyHeaders(this.asyncClient);
        SyncHttpClient temp = this.syncClientRef != null ? this.syncClientRef.get() : null;
        applyHeaders(temp);
    }

    /**
     * Replaces a client's default headers with the current map. Clearing first makes keys removed
     * from the map disappear from the client too, instead of leaving stale values. A null client,
     * such as a collected synchronous one, is skipped.
     */
    private void applyHeaders(AsyncHttpClient client) {
        if (client != null) {
            client.removeAllHeaders();
            // Iterating under the map's monitor keeps a concurrent setCredentials or shutdown from
            // changing the HashMap mid-loop, which would make its iterator fail.
            synchronized (this.headers) {
                Iterator<String> it = this.headers.keySet().iterator();
                while (true) {
                    // The loop ends when the iterator is exhausted. Each key is added once because
                    // map keys are unique; the order is HashMap order, not insertion order.
                    if (!it.hasNext()) {
                        break;
                    }
                    String key = it.next();
                    client.addHeader(key, this.headers.get(key));
                }
            }
        }
    }

    // Renders the header names under the map's lock.
    private String headerKeysForLog() {
        // String.valueOf on the key set yields text such as [X-UID, X-DEVICEID]. Only names reach
        // the log, never values such as the access token.
        synchronized (this.headers) {
            return String.valueOf(this.headers.keySet());
        }
    }

    /**
     * A null, missing or zero-length file is rejected with RequestNullException before any network
     * work; for example, a 0-byte file fails the length check. The form carries two parts, "token"
     * and "image". The url is used as given, without the site prefix. The per-request header array
     * is null, so only the client's default headers from applyHeaders are sent.
     */
    @Override // unnamed.ApiService
    public CancellableRequest uploadFile(String url, String token, File file, String contentType, UploadFileResponseHandler handler) throws FileNotFoundException, RequestNullException {
        if (file == null || !file.exists() || file.length() <= 0) {
            throw new RequestNullException();
        }
        RequestParams rp = new RequestParams();
        // The token goes into the form body; the log line below records "***" in its place.
        rp.put("token", token);
        // RequestParams.put with a File can throw FileNotFoundException, which is why this method
        // declares it. This can happen if the file vanishes after the exists check.
        rp.put("image", file);
        Logger.info("contentType", contentType);
        Logger.info("token", "***");
        Logger.info("imageSize", "" + file.length());
        // contentType is passed through unchanged to the multipart post, and the reply goes
        // directly to the given UploadFileResponseHandler.
        return new RequestHandleWrapper(this, this.asyncClient.post(null, url, null, rp, contentType, handler));
    }

    /**
     * Shared POST path for the execute methods. Public, so bytes that are already serialized can
     * be sent directly. path is appended to the site URL as is, so it must begin with a slash:
     * "/users/login" becomes getWebSite() + "/users/login". Null content raises
     * RequestNullException, which leaves through sneakyThrow even though this method declares no
     * checked exceptions.
     */
    public CancellableRequest postMsgpack(byte[] content, String path, ResponseCallback callback) {
        try {
            if (content == null) {
                throw new RequestNullException();
            }
            ByteArrayEntity entity = new ByteArrayEntity(content);
            entity.setContentType("application/x-msgpack");
            // Logs the full URL, the uid from the push dispatcher, and only the names of the
            // current headers.
            Logger.debug("HttpRequest", "path { " + AppGlobals.getWebSite() + path + " }");
            Logger.debug("HttpRequest", "from { " + AppGlobals.getComponent().getPushManager().getDispatcher().getUid() + " }");
            Logger.debug("HttpRequest", "from Header { " + headerKeysForLog() + " }");
            // The Context is null, so the request is not tied to any Context; the returned wrapper
            // is the handle for cancelling it. The contentType argument is null, so the entity's
            // own application/x-msgpack type is what gets sent.
            return new RequestHandleWrapper(this, this.asyncClient.post(null, AppGlobals.getWebSite() + path, entity, null, new ResultResponseHandler(this, callback)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Template for most methods below: log the request's toString, serialize it with serialize,
     * then post to one fixed path through postMsgpack. The method returns as soon as the request
     * is queued, and the reply arrives later through the callback. A serialization failure
     * surfaces here as RequestNullException.
     */
    @Override // unnamed.ApiService
    public CancellableRequest executeUserLogin(UserLoginRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/users/login", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeUserRegister(UserRegisterRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/users/register", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeUserThirdPartyLogin(UserThirdPartyLoginRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/users/logintp", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkBankList(NbkBankListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/bankList", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeDashBoard(DashBoardRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/home", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeUserLogonTrace(UserLogonTraceRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        // The path /dashboard/history does not follow the method name, so match this method to
        // server-side routes by the path string, not by the name.
        return postMsgpack(serialize(request), "/dashboard/history", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkAccountList(NbkAccountListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/accountList", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executePositionList(PositionListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/positions", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeBankList(BankListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/getBankList", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeUserNbkBankApply(UserNbkBankApplyRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/userBankApply", callback);
    }

    /**
     * Repeats postMsgpack's steps inline, but hands the raw reply to the FileDownloadHandler
     * instead of wrapping a ResponseCallback in ResultResponseHandler. The target is always
     * getWebSite() + "/cashflow/details". Any failure, including RequestNullException from
     * serialize, is rethrown through sneakyThrow, because this method declares no checked
     * exceptions.
     */
    @Override // unnamed.ApiService
    public CancellableRequest executeFlowDetailToFile(FlowDetailRequest request, FileDownloadHandler handler) {
        try {
            Logger.debug("HttpRequest", "request { " + request.toString() + " }");
            byte[] content = serialize(request);
            if (content == null) {
                throw new RequestNullException();
            }
            ByteArrayEntity entity = new ByteArrayEntity(content);
            entity.setContentType("application/x-msgpack");
            Logger.debug("HttpRequest", "path { " + AppGlobals.getWebSite() + "/cashflow/details }");
            Logger.debug("HttpRequest", "from { " + AppGlobals.getComponent().getPushManager().getDispatcher().getUid() + " }");
            Logger.debug("HttpRequest", "from Header { " + headerKeysForLog() + " }");
            return new RequestHandleWrapper(this, this.asyncClient.post(null, AppGlobals.getWebSite() + "/cashflow/details", entity, null, handler));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeCreditCardFlowHeader(CreditCardFlowHeaderRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        // The three monthly summary methods differ only in the last path segment: creditcard,
        // debitcard and virtualcard.
        return postMsgpack(serialize(request), "/summary/monthly/creditcard", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeDebtCardFlowHeader(DebtCardFlowHeaderRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/summary/monthly/debitcard", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeVirtualCardFlowHeader(VirtualCardFlowHeaderRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/summary/monthly/virtualcard", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeTotalFlow(TotalFlowRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/statistics/all", callback);
    }

    /**
     * Same inline pattern as executeFlowDetailToFile, posting to getWebSite() + "/download/pubkey"
     * with the reply streamed to the given FileDownloadHandler.
     */
    @Override // unnamed.ApiService
    public CancellableRequest executeNbkPublicKeyToFile(NbkPublickKeyRequest request, FileDownloadHandler handler) {
        try {
            Logger.debug("HttpRequest", "request { " + request.toString() + " }");
            byte[] content = serialize(request);
            if (content == null) {
                throw new RequestNullException();
            }
            ByteArrayEntity entity = new ByteArrayEntity(content);
            entity.setContentType("application/x-msgpack");
            Logger.debug("HttpRequest", "path { " + AppGlobals.getWebSite() + "/download/pubkey }");
            Logger.debug("HttpRequest", "from { " + AppGlobals.getComponent().getPushManager().getDispatcher().getUid() + " }");
            Logger.debug("HttpRequest", "from Header { " + headerKeysForLog() + " }");
            return new RequestHandleWrapper(this, this.asyncClient.post(null, AppGlobals.getWebSite() + "/download/pubkey", entity, null, handler));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeSubmitFeedback(SubmitFeedbackRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/upload/feedback", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeFeedbackMsgList(FeedbackMsgListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/download/feedback", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeRewardInfo(RewardInfoRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/userpoints/reward", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeAnnualSurplus(AnnualSurplusRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        // Reading and writing the annual figure use a matched pair of paths, getAnnualBudget here
        // and setAnnualBudget in executeSetSurplus below.
        return postMsgpack(serialize(request), "/dashboard/getAnnualBudget", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeSetSurplus(SetSurplusRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/setAnnualBudget", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkDetailedEntryList(NbkDetailedEntryListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/entryList", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkEntryDisable(NbkEntryDisableRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/disableEntry", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeCloseAutoSync(CloseAutoSyncRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/closeAutoCraw", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetPaymentInfo(GetPaymentInfoRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/getPaymentInfo", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetBankName(GetBankNameRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/getBankInfo", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeFuyouRepay(FuyouRepayRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/fuyouRepay", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNotification(NotificationRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/getNotifications", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkLogin(NbkLoginRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/login", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkLoginByEntry(NbkLoginByEntryRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/loginByEntry", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkLoginStatus(NbkLoginStatusRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/loginStatus", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkLoginRefreshCaptcha(NbkLoginRefreshCaptchaRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/refreshCaptcha", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkLoginSubmitCaptcha(NbkLoginSubmitCaptchaRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/commitCaptcha", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkImportProgress(NbkImportProgressRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/ImportProgress", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeUploadUserActionLog(UploadUserActionLogRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/upload/useraction", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeAppActivation(AppActivationRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        // This path and /modifyaccount below sit directly under the site root, with no section
        // segment.
        return postMsgpack(serialize(request), "/appactivation", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeUploadPushInfo(UploadPushInfoRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/upload/pushid", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeModifyDetail(ModifyDetailRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/cashflow/modify", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeDataStatus(DataStatusRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/cashflow/count", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeModifyAccount(ModifyAccountRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/modifyaccount", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeNbkTaobaoInfo(NBKTaobaoInfoRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/alipayAssistInfo", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeAllNbkEntryApplyRefresh(AllNbkEntryApplyRefreshRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/userBatchCraw", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetShareInfo(GetShareInfoRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/cswshare/getShareInfo", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeModifyMoneyPredict(ModifyMoneyPredictRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/dashboard/modifyMoneyPredict", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeCheckUserPassword(CheckUserPasswordRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/users/checkpassword", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetSingleAccount(GetSingleAccountRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/getSingleAccount", callback);
    }

    /**
     * useSync chooses between the shared async client and the weakly held synchronous client, for
     * example where a crash log has to be sent before the caller continues. Everything else
     * follows the inline MessagePack pattern, posting to getWebSite() + "/upload/crashlogs". Any
     * failure is rethrown through sneakyThrow.
     */
    @Override // unnamed.ApiService
    public CancellableRequest executeUploadAppLogWithFlag(boolean useSync, UploadAppLogRequest request, ResponseCallback callback) {
        try {
            Logger.debug("HttpRequest", "request { " + request.toString() + " }");
            byte[] content = serialize(request);
            if (content == null) {
                throw new RequestNullException();
            }
            ByteArrayEntity entity = new ByteArrayEntity(content);
            entity.setContentType("application/x-msgpack");
            Logger.debug("HttpRequest", "path { " + AppGlobals.getWebSite() + "/upload/crashlogs }");
            Logger.debug("HttpRequest", "from { " + AppGlobals.getComponent().getPushManager().getDispatcher().getUid() + " }");
            Logger.debug("HttpRequest", "from Header { " + headerKeysForLog() + " }");
            // SyncHttpClient extends AsyncHttpClient, so the same post call works on either. With
            // useSync true, the request runs on the calling thread, which waits up to the 15 s
            // timeout, so a true flag from the main thread blocks it.
            AsyncHttpClient httpClient = useSync ? getSyncClient() : this.asyncClient;
            // In the synchronous case the post has already finished by the time the wrapper is
            // built, so cancelling the returned handle has nothing left to stop.
            return new RequestHandleWrapper(this, httpClient.post(null, AppGlobals.getWebSite() + "/upload/crashlogs", entity, null, new ResultResponseHandler(this, callback)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeBindAccountsRewardV1(BindAccountsRewardV1Request request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/share/bindAccountsReward", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeAccountPositionList(AccountPositionListRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/positionList", callback);
    }

    /**
     * Plain GET to an absolute url with no parameters and no site prefix; the reply goes straight
     * to the handler. The default headers from applyHeaders are still attached, since this goes
     * through asyncClient.
     */
    @Override // unnamed.ApiService
    public CancellableRequest downloadFile(String url, FileDownloadHandler handler) {
        Logger.debug("HttpRequest", "path { " + url + " }");
        return new RequestHandleWrapper(this, this.asyncClient.get(null, url, null, null, handler));
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeCheckVersion(CheckVersionRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/check/updateinfo", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetLanrovanUserSignInfo(GetLanrovanUserSignInfoRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/users/userinfo", callback);
    }

    /**
     * GET with no request body to getWebSite() + "/user/getCredit". The path has the singular
     * segment user, unlike the /users/ paths above. The reply still goes through
     * ResultResponseHandler like the POST calls.
     */
    @Override // unnamed.ApiService
    public CancellableRequest executeNoRequest(ResponseCallback callback) {
        String url = AppGlobals.getWebSite() + "/user/getCredit";
        Logger.debug("HttpRequest", "path { " + url + " }");
        return new RequestHandleWrapper(this, this.asyncClient.get(null, url, null, null, new ResultResponseHandler(this, callback)));
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetFoundData(GetFoundDataRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/service/found", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeGetUnWithdrawedFinanceReward(GetUnWithdrawedFinanceRewardRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/financeReward", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeCheckFinancesAccActivated(CheckFinancesAccActivatedRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/userpoints/financeAccActivated", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeFinanceAccMaybeActivated(FinanceAccMaybeActivatedRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        // The path /userpoints/withdrawFinanceReward differs from the method name; callers rely on
        // the path string.
        return postMsgpack(serialize(request), "/userpoints/withdrawFinanceReward", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeCheckUserPhoneBind(CheckUserPhoneBindRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/mob/checkuserbind", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeBindPhoneNumber(BindPhoneNumberRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/mob/bindmob", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeSendPhoneVerificationCode(SendPhoneVerificationCodeRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/mob/getcheckcode", callback);
    }

    /**
     * Takes the same route as downloadFile: a GET on asyncClient with the handler receiving the
     * raw reply.
     */
    @Override // unnamed.ApiService
    public CancellableRequest downloadFileAsync(String url, FileDownloadHandler handler) {
        Logger.debug("HttpRequest", "path { " + url + " }");
        return new RequestHandleWrapper(this, this.asyncClient.get(null, url, null, null, handler));
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeBrokerLogin(BrokerLoginRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/stock/login", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeRemoveBrokerAccount(RemoveBrokerAccountRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/stock/removeBrokerAccount", callback);
    }

    /**
     * The typed callback passes into postMsgpack's raw ResponseCallback parameter, so the generic
     * type is erased there. The result type is fixed by this declaration, not checked by this
     * class.
     */
    @Override // unnamed.ApiService
    public CancellableRequest executeBrokerAccountList(BrokerAccountListRequest request, ResponseCallback<BrokerAccountListResult> callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/stock/brokerAccounts", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeStockPositionDetail(StockPositionDetailRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/stock/positionDetail", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeBrokerAccount(BrokerAccountRequest request, ResponseCallback<BrokerAccountResult> callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/stock/brokerAccount", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeRefreshBrokerAccount(RefreshBrokerAccountRequest request, ResponseCallback<RefreshBrokerAccountResult> callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/stock/refresh", callback);
    }

    @Override // unnamed.ApiService
    public CancellableRequest executeAssetStatistics(AssetStatisticsRequest request, ResponseCallback callback) throws RequestNullException {
        Logger.debug("HttpRequest", "request { " + request.toString() + " }");
        return postMsgpack(serialize(request), "/accounts/assetStatistics", callback);
    }

    /**
     * Synchronized on this instance, not on the header map, so two threads cannot each build a
     * client and overwrite syncClientRef. Returns the live client if the weak reference still
     * holds one. Otherwise it builds a new client with a 15 s timeout and no retries, stores a new
     * weak reference, and copies the current headers onto it. The caller's local variable keeps
     * the client reachable for the length of its request.
     */
    private synchronized SyncHttpClient getSyncClient() {
        SyncHttpClient client;
        if (this.syncClientRef != null) {
            client = this.syncClientRef.get();
        } else {
            client = null;
        }
        if (client == null) {
            client = new SyncHttpClient();
            client.setTimeout(15000);
            client.setMaxRetriesAndTimeout(0, 1000);
            this.syncClientRef = new WeakReference<>(client);
            // Needed because a new client starts with no headers, and credential changes made
            // while no client existed were not pushed anywhere.
            applyHeaders(client);
        }
        return client;
    }

    /**
     * Calls updateTrafficStats on the TrafficMonitor, which exists only in debug builds; with no
     * monitor it does nothing. It does not touch asyncClient or any request.
     */
    @Override // unnamed.ApiService
    public void cancelAll() {
        if (this.debugHelper != null) {
            this.debugHelper.updateTrafficStats();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable, checked or not, leaves as is. The RuntimeException return type lets callers
        // write throw sneakyThrow(t) so the compiler sees the catch block end. The method never
        // returns normally.
        throw (T) thrown;
    }
}
