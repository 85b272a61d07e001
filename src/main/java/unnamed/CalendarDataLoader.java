package unnamed;

import android.app.Activity;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanrovan.financialcalendar.model.FCMoneyEventListRequest;
import com.lanrovan.financialcalendar.model.FCMoneyEventListResult;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.apache.http.Header;

import java.io.IOException;
import java.util.Collections;

/**
 * Loads the fund calendar from /fundcalendar/events on the app's remote client. A failure without
 * an answer reaches the error listener as a Volley NetworkError, a failed answer as a ServerError
 * with its status; nothing is delivered to an activity that is finishing.
 */
public class CalendarDataLoader {
    public static final String PATH = "/fundcalendar/events";
    private static final CalendarDataLoader INSTANCE = new CalendarDataLoader();

    public interface ResultCallback {
        void onResult(FCMoneyEventListResult result);
    }

    public static CalendarDataLoader getInstance() {
        return INSTANCE;
    }

    public CancellableRequest load(final ResultCallback callback, final WacErrorListener errorListener, final Activity activity) {
        byte[] body;
        try {
            body = MessagePackFactory.getInstance().write(new FCMoneyEventListRequest());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        RemoteApiClient client = (RemoteApiClient) AppGlobals.getAccountStore();
        return client.postMsgpack(body, PATH, new ResponseCallback<FCMoneyEventListResult>() {
            public Class<FCMoneyEventListResult> getResultClass() {
                return FCMoneyEventListResult.class;
            }

            public void onStart() {
            }

            public void onSuccess(String resultMessage, Header[] headers, FCMoneyEventListResult result) {
                if (activity == null || !activity.isFinishing()) {
                    callback.onResult(result);
                }
            }

            public void onFailure(int statusCode, String resultMessage, Header[] headers, Throwable throwable) {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                VolleyError error = statusCode <= 0 ? new NetworkError(throwable)
                        : new ServerError(new NetworkResponse(statusCode, new byte[0], Collections.singletonMap("X-RESULT-MESSAGE", String.valueOf(resultMessage)), false));
                errorListener.onErrorResponse(new WacError(error));
            }

            public void onFinish() {
            }
        });
    }
}
