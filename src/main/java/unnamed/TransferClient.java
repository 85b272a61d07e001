/*
 * Issues the SDK's HTTP calls through one shared AsyncHttpClient whose cookies live in a
 * PersistentCookieStore. Most operations build a JSON object and hand it to sendRequest. That
 * method compresses and encrypts the body with a key derived from the user id hash, adds identity
 * and format headers from buildHeaders, posts it, and gives the reply to an
 * EncryptedResponseHandler holding the same key. findRecommendedByRisk and syncPosition send plain
 * GET requests handled by CallbackResponseHandler, and getByPath passes the caller's download
 * handler straight through. Setup errors in all but getByPath reach the callback as status 0 with
 * a fixed message, then onFinish, and the caller gets a TransferRequestHandle with no request.
 */
package unnamed;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class TransferClient implements TransferApi {

    /**
     * Package-private so that ClientStarter can reach it to cancel all requests.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();

    public TransferClient()
    {
        // Cookies are stored through the SDK context, so they outlive this client instance.
        PersistentCookieStore store = new PersistentCookieStore(FinancesSdk.getContext());
        httpClient.setCookieStore(store);

        // One retry after a failed attempt, with 1000 ms between attempts.
        httpClient.setMaxRetriesAndTimeout(1, 1000);
        // set timeout to 20 seconds
        httpClient.setTimeout(20000);
    }

    @Override
    public void runSynchronously(){
        // On the main thread the cancellation is handed to a new thread through ClientStarter, so
        // the caller does not wait for it; on any other thread it runs inline.
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            new Thread(new ClientStarter(this)).start();
        }
        else
        {
            this.httpClient.cancelAllRequests(true);
        }
    }


    @Override
    public RequestControl bindSourceAccount(String sourceAccount, TransferResponseCallback callback) {
        RequestControl handler = null;
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("sourceSystem", 101);
            requestParams.put("sourceAccount", ValidationUtils.nullToEmpty(sourceAccount));

            // The reqno "311" also ends the URL path. anonymous is false, so buildHeaders sends
            // credentials when a user is logged in.
            handler = this.sendRequest(false, requestParams, "311", ApiClient.getBaseUrl() + "/transfer/311", callback);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl queryByEnglish(String en, TransferResponseCallback callback) {
        RequestControl handler = null;
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("en", ValidationUtils.nullToEmpty(en));

            handler = this.sendRequest(false, requestParams, "307", ApiClient.getBaseUrl() + "/transfer/307", callback);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl queryAccountStatus(TransferResponseCallback callback) {
        RequestControl handler = null;
        try {
            JSONObject requestParams = new JSONObject();
            // Empty JSON object: the request is identified only by reqno "312" and the headers.
            handler = this.sendRequest(false, requestParams, "312", ApiClient.getBaseUrl() + "/transfer/312", callback);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl queryMessage(String message, TransferResponseCallback callback) {
        RequestControl handler = null;
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("m", ValidationUtils.nullToEmpty(message));
            handler = this.sendRequest(false, requestParams, "302", ApiClient.getBaseUrl() + "/transfer/302", callback);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl findRecommendedByRisk(String riskLevel, ProductDetailCallback callback) {
        TransferRequestHandle handler = null;
        try {
            String path = ApiClient.getBaseUrl() + "/finance/interf/findrecommendbyrisklevel.action";
            RequestParams requestParams = new RequestParams();
            // These go out as plain query parameters, with none of the compression or encryption
            // that sendRequest applies.
            requestParams.put("uid", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getUserId()));
            requestParams.put("riskLevel", ValidationUtils.nullToEmpty(riskLevel));
            // The callback doubles as the response parser inside CallbackResponseHandler. The null
            // first argument attaches no context, so the request can be cancelled only through its
            // handle or cancelAllRequests.
            RequestHandle request = this.httpClient.get(null, path, requestParams, new CallbackResponseHandler<>(this, callback));
            handler = new TransferRequestHandle(this, request);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl syncPosition(TransferResponseCallback callback) {
        TransferRequestHandle handler = null;
        try {
            String path = ApiClient.getBaseUrl() + "/finance/position/sync_position.action";
            // Parameters from RequestUtils.buildRequestParams are built into the URL, which is why
            // the debug log shows null RequestParams and the GET passes none.
            path = UrlBuilder.buildUrl(path, null, RequestUtils.buildRequestParams(), null, null);
            if(FinancesSdk.isDebug())
            {
                FinancesSdk.getLogger().debug("HttpRequest", "RequestParams { null }");
                FinancesSdk.getLogger().debug("HttpRequest", "path { " + path + " }");
            }

            RequestHandle request = this.httpClient.get(null, path, new CallbackResponseHandler<>(this, callback));
            handler = new TransferRequestHandle(this, request);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl queryWithCodes(String msgCode, String code, TransferResponseCallback callback) {
        RequestControl handler = null;
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("m", ValidationUtils.nullToEmpty(msgCode));
            requestParams.put("c", ValidationUtils.nullToEmpty(code));
            handler = this.sendRequest(false, requestParams, "308", ApiClient.getBaseUrl() + "/transfer/308", callback);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }

    @Override
    public RequestControl registerUser(String name, String mobile, String idno, String email, UserSource userSource, TransferResponseCallback callback) {
        RequestControl handler = null;
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("n", ValidationUtils.nullToEmpty(name));
            requestParams.put("idno", ValidationUtils.nullToEmpty(idno));
            requestParams.put("mob", ValidationUtils.nullToEmpty(mobile));
            requestParams.put("email", ValidationUtils.nullToEmpty(email));
            // verify is always sent as 0. The userSource object is left out of the body entirely
            // when userSource is null.
            requestParams.put("verify", 0);
            if(userSource != null) {
                JSONObject userSourceJson = new JSONObject();
                userSourceJson.put("sourceSystem", userSource.sourceSystem);
                userSourceJson.put("sourceAccount", userSource.sourceAccount);
                userSourceJson.put("token", userSource.token);
                userSourceJson.put("refreshToken", userSource.refreshToken);
                requestParams.put("userSource", userSourceJson);
            }

            handler = this.sendRequest(false, requestParams, "309", ApiClient.getBaseUrl() + "/transfer/309", callback);
        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handler = new TransferRequestHandle(this, null);
        }

        return handler;
    }



    @Override
    public RequestControl getByPath(String path, TransferFileDownloadHandler callback) {
        if(FinancesSdk.isDebug())
        {
            FinancesSdk.getLogger().debug("HttpRequest", "RequestParams { }");
            FinancesSdk.getLogger().debug("HttpRequest", "path { " + path + " }");
        }

        // No try/catch here: an exception from get reaches the caller, and this method issues no
        // failure callback or onFinish. Headers and params are null, and the caller's handler
        // consumes the response directly.
        TransferRequestHandle handle = new TransferRequestHandle(this, this.httpClient.get(null, path, null, null, callback));

        return handle;
    }

    /**
     * Each operation above passes anonymous as false. reqno goes into the X-Reqno header, and path
     * is the full URL.
     */
    public RequestControl sendRequest(boolean anonymous, JSONObject requestParams, String reqno, String path, TransferResponseCallback callback) {


        if(FinancesSdk.isDebug())
        {
            FinancesSdk.getLogger().debug("HttpRequest", "RequestParams { " + requestParams.toString() + " }");
            FinancesSdk.getLogger().debug("HttpRequest", "path { " + path + " }");
        }

        TransferRequestHandle handle = null;
        try {
            String userIdHash = RequestUtils.getUserIdHash();

            // The same key encrypts the body in createEntity and is given to
            // EncryptedResponseHandler; the hash itself travels as the X-Formater header.
            byte[] key = RequestUtils.encodeBytes(userIdHash);

            HttpEntity entity = this.createEntity(requestParams, key);

            Header[] headers = buildHeaders(anonymous, reqno, userIdHash);

            // Null context and null content type; Content-Type comes from the header list instead.
            RequestHandle request = this.httpClient.post(null, path, headers, entity, null, new EncryptedResponseHandler<>(this, callback, key));

            handle = new TransferRequestHandle(this, request);

        } catch (Throwable e) {
            callback.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u661f\u6865\u5ba2\u670d\uff01", null, e);
            callback.onFinish();
            handle = new TransferRequestHandle(this, null);
        }

        return handle;
    }

    private Header[] buildHeaders(boolean anonymous, String reqno, String userIdHash) {
        ArrayList<Header> headers = new ArrayList<Header>();
        // X-Uid is sent in every mode, including anonymous.
        String uid = ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getProfileValue52());

        // Anonymous mode and a logged-out user both produce only X-Anonymous: 1, with no username
        // or password headers.
        if(anonymous)
        {
            headers.add(new BasicHeader("X-Anonymous", "1"));
        }
        else
        {
            if(FinancesSdk.getUserInfo().isLoggedIn())
            {
                String username = ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getProfileValue53());
                String password = ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getProfileValue54());

                username = username.trim();
                try {
                    // The trimmed username is UTF-8 encoded, passed through HashUtils.encode and
                    // prefixed with "===". Every Java platform must support UTF-8, so the empty
                    // catch does not run in practice.
                    headers.add(new BasicHeader("X-Username", "===" + HashUtils.encode(username.getBytes("utf-8"))));
                } catch (UnsupportedEncodingException e) {
                }

                password = password.trim();
                headers.add(new BasicHeader("X-Password", password));
            }
            else
            {
                headers.add(new BasicHeader("X-Anonymous", "1"));
            }
        }

        // The shared headers follow in every mode. X-Md and X-Usermark both carry the device id,
        // and X-Formater carries the hash the body key was derived from.
        headers.add(new BasicHeader("X-App", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getAppCode())));
        headers.add(new BasicHeader("X-Uid", uid));
        headers.add(new BasicHeader("Connection", "Keep-Alive"));
        headers.add(new BasicHeader("Content-Type", "application/octet-stream"));
        headers.add(new BasicHeader("X-Fmt", "json"));
        headers.add(new BasicHeader("Accept-Encoding", "identity"));
        headers.add(new BasicHeader("X-Format", String.valueOf(3)));
        headers.add(new BasicHeader("X-Formater", userIdHash));
        headers.add(new BasicHeader("X-Formatsize", String.valueOf(4)));
        headers.add(new BasicHeader("X-Reqno", reqno));
        headers.add(new BasicHeader("X-Reqver", "4.0"));
        headers.add(new BasicHeader("X-Appver", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getVersionName())));
        headers.add(new BasicHeader("X-Platform", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getPlatformCode())));
        headers.add(new BasicHeader("X-Mc", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getMarketCode())));
        headers.add(new BasicHeader("X-Md", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getDeviceId())));
        headers.add(new BasicHeader("X-Usermark", ValidationUtils.nullToEmpty(FinancesSdk.getUserInfo().getDeviceId())));
        headers.add(new BasicHeader("X-Resolution", "4"));

        Header[] result = (Header[])headers.toArray(new Header[headers.size()]);
        return result;
    }

    // compresses the JSON body, then encrypts it in place in 4096-byte segments
    protected HttpEntity createEntity(JSONObject requestParams, byte[] userIdHash) throws Exception {
        ByteArrayOutputStream ebuff = null;
        Object entity = null;

        try {
            int offset = 0;

            try {
                byte[] buff = requestParams.toString().getBytes("utf-8");
                ebuff = new ExposedByteStream(this);
                ZipUtils.compressBytes(buff, ebuff);
                // ExposedByteStream returns its own internal array trimmed to the written length.
                // buff and the stream therefore share storage, and the in-place encryption below
                // changes the stream's contents too.
                buff = ebuff.toByteArray();
                // Example: 10000 compressed bytes give ceil(10000 / 4096.0) = 3 segments of 4096,
                // 4096 and 1808 bytes at offsets 0, 4096 and 8192; an empty result gives 0
                // segments.
                int segmentCount = (int)Math.ceil(buff.length / 4096.0);

                for(int i = 0; i < segmentCount; ++i) {
                    int segSize = Math.min(4096, buff.length - i * 4096);
                    if(segSize <= 0) {
                        break;
                    }

                    // Each segment is encrypted separately with the same key, starting at its own
                    // offset.
                    ByteEncryptor.encrypt(buff, offset, segSize, userIdHash);
                    offset += 4096;
                }

                // A second toByteArray call returns the same, already trimmed array, which now
                // holds the encrypted bytes, so the entity body is the encrypted form.
                entity = new ByteArrayEntity(ebuff.toByteArray());
            } catch (Exception e) {
                // Failures are logged in debug and rethrown, so sendRequest's catch reports them
                // to the callback.
                FinancesSdk.getLogger().debug("TaskHttpConnectionState", "function: createEntity ", e);
                throw e;
            }

        } finally {
            IoUtils.closeQuietly(ebuff);
        }

        return (HttpEntity)entity;
    }

}
