package unnamed;

import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's bridge (the WebViewJavascriptBridge protocol). A page's call names a handler and may
 * carry a callbackId: the handler's answer goes back to the page as
 * WebViewJavascriptBridge._handleMessageFromNative({responseId, responseData}); an unknown handler is
 * answered {"error":"no handler ..."}. callHandler calls the page; its answer (responseId) reaches
 * the native callback once.
 */
public class JsBridge {
    /** Receives an answer: to the page (from a handler) or from the page (to callHandler). */
    public interface JsCallback {
        void call(Object data);
    }

    private final SdkWebView webView;
    private final BaseJsCallHandler handler;
    private final Map<String, JsCallback> pending = new HashMap<>();
    private int nextId;

    public JsBridge(SdkWebView webView, BaseJsCallHandler handler) {
        this.webView = webView;
        this.handler = handler;
    }

    public void dispatch(String data, String responseId, String responseData, String callbackId, String handlerName) {
        if (responseId != null) {
            JsCallback callback = pending.remove(responseId);
            if (callback != null) {
                callback.call(responseData);
            }
            return;
        }
        JsCallback answer = callbackId == null ? new JsCallback() {
            public void call(Object ignored) {
            }
        } : respondTo(callbackId);
        JSONObject message;
        try {
            message = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            answer.call(error("data is not a JSON object"));
            return;
        }
        if (handler == null || !handler.handle(handlerName, message, answer)) {
            answer.call(error("no handler " + handlerName));
        }
    }

    /** Sends data to the page's default handler (e.g. the message a page it opened left on closing). */
    public void call(String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send(message);
    }

    /** Runs a page action (a button's action names the page's handler), wanting no answer. */
    public void invoke(String action) {
        callHandler(action, null, null);
    }

    /** Calls the page's handler; its answer goes to responseCallback (null: none wanted). */
    public void callHandler(String handlerName, Object data, JsCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName).put("data", data);
            if (responseCallback != null) {
                String id = "native_cb_" + (++nextId);
                pending.put(id, responseCallback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        send(message);
    }

    private JsCallback respondTo(final String callbackId) {
        return new JsCallback() {
            public void call(Object data) {
                JSONObject message = new JSONObject();
                try {
                    message.put("responseId", callbackId).put("responseData", data == null ? JSONObject.NULL : data);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                send(message);
            }
        };
    }

    private void send(JSONObject message) {
        webView.evaluateScript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");", null);
    }

    private static JSONObject error(String text) {
        try {
            return new JSONObject().put("error", text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
