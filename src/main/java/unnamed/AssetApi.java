package unnamed;

import com.finance.asset.data.entity.AssetSummaryBean;
import com.finance.asset.data.entity.PositionDetailBean;
import com.finance.asset.data.entity.TradeListBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The finance asset module's server calls. Pages live under the app's web site; the JSON calls
 * send the user's credentials and answer the body parsed into the bean, or an error carrying the
 * server's message.
 */
public final class AssetApi {

    /** The calls, each a cold stream that requests when subscribed. */
    public interface Service {
        Observable<TradeListBean> getTradeList(int pageNumber);

        Observable<PositionDetailBean> getPositionDetail(int productId, int positionType);

        Observable<AssetSummaryBean> getAssetSummary();

        Observable<AssetSummaryBean.User> getAssetUser();
    }

    private static final Service SERVICE = new Service() {
        @Override
        public Observable<TradeListBean> getTradeList(int pageNumber) {
            return getJson("/finance/asset/trade-list?pageNumber=" + pageNumber, TradeListBean.class);
        }

        @Override
        public Observable<PositionDetailBean> getPositionDetail(int productId, int positionType) {
            return getJson("/finance/asset/position-detail?productId=" + productId + "&positionType=" + positionType,
                    PositionDetailBean.class);
        }

        @Override
        public Observable<AssetSummaryBean> getAssetSummary() {
            return getJson("/finance/asset/summary", AssetSummaryBean.class);
        }

        @Override
        public Observable<AssetSummaryBean.User> getAssetUser() {
            return getJson("/finance/asset/user", AssetSummaryBean.User.class);
        }
    };

    private AssetApi() {
    }

    public static Service getService() {
        return SERVICE;
    }

    public static String buildUrl(String path) {
        return AppGlobals.getWebSite() + path;
    }

    static <T> Observable<T> getJson(String path, Class<T> type) {
        return request(path, null, type);
    }

    /** GET, or POST of the body as JSON when there is one. */
    static <T> Observable<T> request(final String path, final Object body, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl(path)).openConnection();
                try {
                    UserSession session = AppGlobals.getUserManager();
                    if (session.getUid() > 0) {
                        connection.setRequestProperty("X-UID", String.valueOf(session.getUid()));
                    }
                    if (ValidationUtils.isNotEmpty(session.getToken())) {
                        connection.setRequestProperty("X-ACCESS-TOKEN", session.getToken());
                    }
                    connection.setRequestProperty("Accept", "application/json");
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(new Gson().toJson(body).getBytes("UTF-8"));
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        String message = connection.getHeaderField("X-RESULT-MESSAGE");
                        if (connection.getErrorStream() != null) {
                            connection.getErrorStream().close();
                        }
                        throw new IOException(status + " " + (message == null ? "" : message));
                    }
                    return new Gson().fromJson(read(connection.getInputStream()), type);
                } finally {
                    connection.disconnect();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
