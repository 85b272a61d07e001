/*
 * Response handler for the loopj async HTTP client that reads the response body, decodes it with
 * MessagePack into responseType, and reports the outcome through onStart, onSuccess, onFailure,
 * onRetry, onCancel and onFinish. The client calls the send methods on its worker thread; each
 * packs its arguments into a Message with one of the codes below and hands it to postMessage.
 * postMessage queues the message on ResponseMessageHandler, which calls dispatchMessage on the
 * looper's thread, or calls dispatchMessage inline in synchronous mode. dispatchMessage unpacks
 * the arguments, calls the matching hook, and ends the request through notifyFinished, which runs
 * onFinish once. The server's status text comes from the X-RESULT-MESSAGE header.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;
import org.msgpack.MessagePack;

public abstract class MsgPackResponseHandler<T> implements ResponseHandlerInterface {

    /**
     * Message codes shared by the send methods and dispatchMessage; each code fixes the layout of
     * the Object[] in msg.obj.
     */
    private static final int SUCCESS_MESSAGE = 0;
    private static final int FAILURE_MESSAGE = 1;
    private static final int START_MESSAGE = 2;
    private static final int FINISH_MESSAGE = 3;
    private static final int RETRY_MESSAGE = 5;
    private static final int CANCEL_MESSAGE = 6;
    private static final String TAG = "MsgPackHttpResponseHandler";
    private static final String X_RESULT_MESSAGE = "X-RESULT-MESSAGE";
    private Handler handler;
    private URI requestUri = null;
    private Header[] requestHeaders = null;
    private boolean synchronousMode;
    private final Class<T> responseType;
    private Looper looper = null;
    /**
     * Set on the first terminal message and never reset, so onFinish runs once per handler
     * instance.
     */
    private AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * The looper must be assigned before setUseSynchronousMode runs, because that call reads it to
     * decide whether a Handler can be created; a null looper falls back to the main looper.
     */
    public MsgPackResponseHandler(Looper looper, Class<T> responseType) {
        this.looper = looper == null ? Looper.getMainLooper() : looper;
        this.responseType = CollectionUtils.requireClass(responseType);
        this.setUseSynchronousMode(false);
    }

    @Override
    public final void sendResponseMessage(HttpResponse response) throws IOException {
        // Checked before reading and again after, since reading the body can take long; an
        // interrupted thread gets no success or failure callback.
        if (!Thread.currentThread().isInterrupted()) {
            StatusLine status = response.getStatusLine();
            byte[] responseBody = this.readEntity(response.getEntity());
            if (!Thread.currentThread().isInterrupted()) {
                this.sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), responseBody);
            }
        }

    }

    @Override
    public final void sendStartMessage() {
        this.postMessage(this.obtainMessage(START_MESSAGE, null));
    }

    @Override
    public final void sendFinishMessage() {
        this.postMessage(this.obtainMessage(FINISH_MESSAGE, null));
    }

    /**
     * Empty, so the progress calls made while reading the body have no effect.
     */
    @Override
    public final void sendProgressMessage(int bytesWritten, int bytesTotal) {
    }

    @Override
    public final void sendCancelMessage() {
        this.postMessage(this.obtainMessage(CANCEL_MESSAGE, null));
    }


    /**
     * Any status other than 200 becomes a failure carrying an HttpResponseException, e.g. 404 with
     * header text "x" reaches onFailure(404, "x", ...). A 200 goes through deserialize, and any
     * exception from it, including ResultNullException for an empty body, becomes a failure with
     * the same status and message.
     */
    @Override
    public final void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        String message = null;
        if (headers != null) {
            for (Header header : headers) {
                if (X_RESULT_MESSAGE.equals(header.getName())) {
                    message = header.getValue();
                    break;
                }
            }
        }

        if (statusCode != 200) {
            dispatchFailure(statusCode, message, headers, new HttpResponseException(statusCode, message));
        } else {
            try {
                T response = deserialize(responseBody, responseType);
                dispatchSuccess(statusCode, message, headers, response);
            } catch (ResultException e) {
                dispatchFailure(statusCode, message, headers, e);
            } catch (Throwable e2) {
                dispatchFailure(statusCode, message, headers, e2);
            }
        }
    }

    public final void dispatchSuccess(int statusCode, String message, Header[] headers, T response) {
        this.postMessage(this.obtainMessage(SUCCESS_MESSAGE, new Object[]{statusCode, message, headers, response}));
    }

    /**
     * The response body is not used; only the status, header message and error reach onFailure.
     */
    @Override
    public final void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String message = null;
        if (headers != null) {
            for (Header header : headers) {
                if (X_RESULT_MESSAGE.equals(header.getName())) {
                    message = header.getValue();
                    break;
                }
            }
        }

        this.postMessage(this.obtainMessage(FAILURE_MESSAGE, new Object[]{statusCode, message, headers, error}));
    }

    public final void dispatchFailure(int statusCode, String message, Header[] headers, Throwable error) {
        this.postMessage(this.obtainMessage(FAILURE_MESSAGE, new Object[]{statusCode, message, headers, error}));
    }


    @Override
    public final void sendRetryMessage(int retryNo) {
        this.postMessage(this.obtainMessage(RETRY_MESSAGE, new Object[]{retryNo}));
    }

    @Override
    public URI getRequestURI() {
        return this.requestUri;
    }

    @Override
    public Header[] getRequestHeaders() {
        return this.requestHeaders;
    }

    @Override
    public void setRequestURI(URI requestEndpoint) {
        this.requestUri = requestEndpoint;
    }

    @Override
    public void setRequestHeaders(Header[] requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    /**
     * Switching to synchronous mode drops the Handler, and switching back creates one on the
     * stored looper, so postMessage always knows which path to take.
     */
    @Override
    public void setUseSynchronousMode(boolean useSynchronous) {
        if (!useSynchronous && looper == null) {
            useSynchronous = true;
            Logger.warn(TAG, "Current thread has not called Looper.prepare(). Forcing synchronous mode.");
        }

        if (!useSynchronous && handler == null) {
            handler = new ResponseMessageHandler(this, looper);
        } else if (useSynchronous && handler != null) {
            handler = null;
        }

        this.synchronousMode = useSynchronous;
    }

    @Override
    public boolean getUseSynchronousMode() {
        return this.synchronousMode;
    }

    @Override
    public final void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
    }

    @Override
    public final void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
    }

    public void onStart() {
    }

    public void onRetry(int retryNo) {
        Logger.info(TAG, String.format("Request retry no. %d", retryNo));
    }

    public void onCancel() {
        Logger.info(TAG, "Request got cancelled");
    }

    public abstract void onSuccess(int statusCode, String message, Header[] headers, T response);

    public abstract void onFailure(int statusCode, String message, Header[] headers, Throwable error);

    /**
     * Success, failure, finish and cancel all call this, so a request that fails and then finishes
     * still gets a single onFinish.
     */
    private void notifyFinished() {
        if (!finished.get()) {
            finished.set(true);
            onFinish();
        }
    }

    public void onFinish() {
    }

    /**
     * Dispatches inline in synchronous mode or when no Handler exists; otherwise queues the
     * message, and drops it if the current thread is interrupted.
     */
    protected void postMessage(Message msg) {
        if (getUseSynchronousMode() || handler == null) {
            dispatchMessage(msg);
        } else if (!Thread.currentThread().isInterrupted()) {
            CollectionUtils.checkArgument(handler != null, "handler should not be null!");
            handler.sendMessage(msg);
        }
    }

    /**
     * The target Handler is null in synchronous mode, which is harmless because such messages are
     * dispatched directly.
     */
    protected Message obtainMessage(int responseMessage, Object response) {
        return Message.obtain(this.handler, responseMessage, response);
    }

    /**
     * Returns null when there is no entity or no content stream, which deserialize then reports as
     * ResultNullException.
     */
    byte[] readEntity(HttpEntity entity) throws IOException {

        byte[] responseBody = null;
        if (entity != null) {
            InputStream instream = entity.getContent();

            if (instream != null) {
                long contentLength = entity.getContentLength();
                if (contentLength > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                }

                // The initial buffer matches the declared length, e.g. 10000 bytes for a
                // 10000-byte body, or 4096 when the length is unknown (zero or negative).
                int buffersize = contentLength > 0 ? (int) contentLength
                        : 4096;

                try {
                    ByteArrayBuffer buffer = new ByteArrayBuffer(buffersize);
                    try {
                        byte [] tmp = new byte[4096];
                        long readBytes = 0;
                        int l;
                        // Reads 4096-byte chunks until end of stream or thread interruption; an
                        // interrupted read returns whatever was buffered so far.
                        while ((l = instream.read(tmp)) != -1 && !Thread.currentThread().isInterrupted()) {
                            readBytes += l;
                            buffer.append(tmp, 0, l);
                            sendProgressMessage((int) readBytes, (int) (contentLength <= 0 ? 1 : contentLength));
                        }
                    } finally {
                        // The stream is closed and the entity released even when reading fails.
                        CollectionUtils.closeQuietly(instream);
                        AsyncHttpClient.endEntityViaReflection(entity);
                    }
                    responseBody = buffer.toByteArray();
                } catch (OutOfMemoryError e) {
                    System.gc();
                    throw new IOException("File too large to fit into available memory");
                }
            }
        }
        return responseBody;
    }

    /**
     * Null or empty data throws ResultNullException; MessagePack read errors are wrapped in
     * DeserializeException.
     */
    protected <T> T deserialize(byte[] data, Class<T> type)
            throws DeserializeException, ResultNullException {
        if (data == null || data.length < 1) {
            throw new ResultNullException();
        } else {
            MessagePack msgpack = MessagePackFactory.create();

            try {
                // In debug mode the bytes are decoded twice: once untyped for the log line, then
                // into the requested type.
                if (AppGlobals.isDebug()) {
                    String log = String.valueOf(msgpack.read(data));
                    Logger.info("MsgPack", "deserialization：" + log);
                    return msgpack.read(data, type);
                } else {
                    return msgpack.read(data, type);
                }
            } catch (IOException e) {
                throw new DeserializeException(e);
            }
        }
    }


    /**
     * Unpacks msg.obj in the layout its send method built; a malformed array is logged instead of
     * calling the hook.
     */
    protected void dispatchMessage(Message msg) {
        Object[] response;
        switch (msg.what) {
            case SUCCESS_MESSAGE:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 3) {
                    this.onSuccess(((Integer) response[0]).intValue(), (String) response[1], (Header[]) response[2], (T) response[3]);
                } else {
                    Logger.error(TAG, "SUCCESS_MESSAGE didn't got enough params");
                }
                notifyFinished();
                break;
            case FAILURE_MESSAGE:
                response = (Object[]) msg.obj;
                if (response != null && response.length >= 4) {
                    this.onFailure(((Integer) response[0]).intValue(), (String) response[1], (Header[]) response[2], (Throwable) response[3]);
                } else {
                    Logger.error(TAG, "FAILURE_MESSAGE didn't got enough params");
                }
                notifyFinished();
                break;
            case START_MESSAGE:
                this.onStart();
                break;
            case FINISH_MESSAGE:
                notifyFinished();
                break;
            case RETRY_MESSAGE:
                response = (Object[]) msg.obj;
                // A retry message must hold exactly one element, the retry number.
                if (response != null && response.length == 1) {
                    this.onRetry(((Integer) response[0]).intValue());
                } else {
                    Logger.error(TAG, "RETRY_MESSAGE didn\'t get enough params");
                }
                break;
            case CANCEL_MESSAGE:
                this.onCancel();
                notifyFinished();
                break;
            default:
                break;
        }
    }

}
