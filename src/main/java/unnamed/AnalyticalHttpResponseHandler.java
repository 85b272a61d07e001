/*
 * Turns AsyncHttpClient's response callbacks into typed results. sendResponseMessage reads the
 * whole body, and sendSuccessMessage treats only status 200 as success and runs the parser on the
 * bytes. Every outcome is wrapped in a Message whose what code picks the callback in
 * handleMessage. Messages are posted through a HandlerBridge to the looper's thread, or run inline
 * on the calling thread in synchronous mode or when no handler exists. Success, failure, cancel
 * and finish messages all end in notifyFinishOnce, which sets the finished flag and skips onFinish
 * once that flag is set.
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
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

/**
 * T is the parser's result type. Subclasses implement onSuccess and onFailure and may override
 * onStart, onRetry, onCancelled and onFinish; these run on the looper's thread unless synchronous
 * mode is on.
 */
public abstract class AnalyticalHttpResponseHandler<T> implements ResponseHandlerInterface {
    /**
     * Null in synchronous mode; obtainMessage then builds messages with no target, and sendMessage
     * dispatches those itself.
     */
    private Handler handler;
    private boolean synchronous;
    private URI requestUri = null;
    private Header[] requestHeaders = null;
    private Looper looper = null;

    /**
     * Set by the first terminal message and never reset, so a reused instance does not report
     * onFinish a second time.
     */
    private AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Turns the raw body of a 200 response into T; any Throwable it throws becomes a failure
     * message.
     */
    private final TransferResponseCallback<T> parser;


    public AnalyticalHttpResponseHandler(Looper looper, TransferResponseCallback<T> parser)
    {
        // A null looper falls back to the main looper, so callbacks land on the UI thread by
        // default and the call below has a looper to build the HandlerBridge with.
        this.looper = looper==null ? Looper.getMainLooper() : looper;
        this.parser = IoUtils.checkNotNull(parser);
        setUseSynchronousMode(false);
    }

    @Override
    public final void sendStartMessage()
    {
        this.sendMessage(this.obtainMessage(2, null));
    }

    @Override
    public final void sendFinishMessage()
    {
        this.sendMessage(this.obtainMessage(3, null));
    }

    @Override
    public final void sendCancelMessage()
    {
        this.sendMessage(this.obtainMessage(6, null));
    }


    @Override
    public final void sendResponseMessage(HttpResponse response) throws IOException
    {
        // An interrupted thread skips reading. The second check after readEntity drops the result
        // if the interrupt came during the read, so neither success nor failure is sent for that
        // request.
        if(!Thread.currentThread().isInterrupted())
        {
            StatusLine status = response.getStatusLine();
            byte[] data = this.readEntity(response.getEntity());
            if(!Thread.currentThread().isInterrupted())
            {
                this.sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), data);
            }
        }
    }

    /**
     * Progress reported by readEntity stops here; no message is posted for it.
     */
    public final void sendProgressMessage(int count, int total)
    {

    }


    public final void sendSuccessMessage(int status, Header[] headers, byte[] data)
    {

        // Any status other than 200 is a failure, including other 2xx codes such as 204. The error
        // is an HttpResponseException carrying the status, and the body is not parsed.
        if(status!=HttpStatus.SC_OK) {
            sendFailureMessage(status, null, headers, new HttpResponseException(status, null));
            return;
        }

        // Parser errors, including unchecked exceptions and Errors, are reported as failures with
        // the original 200 status and headers.
        try {
            sendSuccessMessage(status, null, headers, parser.parseResponse(data));
        } catch (Throwable t)
        {
            sendFailureMessage(status, null, headers, t);
        }
    }




    @Override
    public final void sendFailureMessage(int status, Header[] headers, byte[] responseBody, Throwable error)
    {
        // The library's failure path loses its body bytes here; only status, headers and error
        // reach onFailure, with null content.
        this.sendFailureMessage(status, null, headers, error);
    }


    @Override
    public final void sendRetryMessage(int retryNo)
    {
        // Wrapped in a one-element array because the retry case in handleMessage accepts exactly
        // one item.
        this.sendMessage(this.obtainMessage(5, new Object[]{retryNo}));
    }


    public final void sendSuccessMessage(int statusCode, String content, Header[] header, T response)
    {
        // The payload order status, content, headers, result is what the success case in
        // handleMessage unpacks by index.
        this.sendMessage(this.obtainMessage(0, new Object[]{statusCode, content, header, response}));
    }

    public final void sendFailureMessage(int statusCode, String content, Header[] header, Throwable e)
    {
        this.sendMessage(this.obtainMessage(1, new Object[]{statusCode, content, header, e}));
    }

    @Override
    public URI getRequestURI()
    {
        return this.requestUri;
    }

    @Override
    public Header[] getRequestHeaders()
    {
        return this.requestHeaders;
    }

    @Override
    public void setRequestURI(URI requestUri)
    {
        this.requestUri = requestUri;
    }

    @Override
    public void setRequestHeaders(Header[] requestHeaders)
    {
        this.requestHeaders = requestHeaders;
    }


    public void setUseSynchronousMode(boolean synchronous)
    {
        // Without a looper there is nothing to post to, so asynchronous mode is refused and a
        // warning is logged.
        if((!synchronous)&&(this.looper==null))
        {
            synchronous = true;
            FinancesSdk.getLogger().warn("AnalyticalHttpResponseHandler", "Current thread has not called Looper.prepare(). Forcing synchronous mode.");
        }

        // An existing handler is kept when asynchronous mode is requested again. Switching to
        // synchronous drops it, so sendMessage falls through to direct dispatch.
        if((!synchronous)&&(this.handler==null))
            this.handler = new HandlerBridge(this, this.looper);
        else if((synchronous)&&(this.handler!=null))
            this.handler = null;
        this.synchronous = synchronous;
    }


    @Override
    public boolean getUseSynchronousMode()
    {
        return this.synchronous;
    }

    @Override
    public final void onPreProcessResponse(ResponseHandlerInterface request, HttpResponse response) {

    }

    @Override
    public final void onPostProcessResponse(ResponseHandlerInterface request, HttpResponse response) {

    }

    public void onStart()
    {
    }

    public void onRetry(int retryNo)
    {
        FinancesSdk.getLogger().debug("AnalyticalHttpResponseHandler", String.format("Request retry no. %d", retryNo));
    }

    public abstract void onSuccess(int statusCode, String content, Header[] header, T response);
    public abstract void onFailure(int statusCode, String content, Header[] header, Throwable e);

    public void onCancelled() {
        FinancesSdk.getLogger().debug("AnalyticalHttpResponseHandler", "Request got cancelled");
    }

    private void notifyFinishOnce()
    {
        if(!this.finished.get()) {
            this.finished.set(true);
            onFinish();
        }
    }

    public void onFinish() {
    }


    protected void sendMessage(Message msg)
    {
        // Direct dispatch runs the callback on the caller's thread. In asynchronous mode an
        // interrupted thread posts nothing, so that message's callback, including any onFinish, is
        // not delivered.
        if(this.getUseSynchronousMode() || (this.handler==null))
            this.handleMessage(msg);
        else if(!Thread.currentThread().isInterrupted()) {
            IoUtils.checkState(this.handler!=null, "handler should not be null!");
            this.handler.sendMessage(msg);
        }
    }

    protected Message obtainMessage(int responseMessage, Object response)
    {
        // Message.obtain reuses pooled messages. With a null handler the message has no target and
        // only works through the direct path in sendMessage.
        return Message.obtain(this.handler, responseMessage, response);
    }


    protected byte[] readEntity(HttpEntity entity) throws IOException
    {
        byte[] responseBody = null;
        InputStream instream;
        if(entity!=null) {
            instream = entity.getContent();
            if(instream != null) {
                long contentLength = entity.getContentLength();
                // A length above Integer.MAX_VALUE cannot fit in a byte array, so it is rejected
                // before anything is allocated.
                if(contentLength>Integer.MAX_VALUE)
                    throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");

                try {
                    // An unknown (-1) or zero length starts the buffer at 4096 bytes and lets it
                    // grow. A known length, such as 10000, is allocated up front and filled by
                    // reads of at most 4096 bytes each.
                    int buffersize = contentLength>0L ? (int)contentLength : 4096;
                    ByteArrayBuffer buffer = new ByteArrayBuffer(buffersize);

                    try {
                        byte[] tmp = new byte[4096];
                        int count;
                        int transferred = 0;
                        // Reading stops at end of stream or on interruption. An interrupted read
                        // still returns the partial bytes, which sendResponseMessage then
                        // discards.
                        while((count = instream.read(tmp))!=-1&&(!Thread.currentThread().isInterrupted()))
                        {
                            transferred += count;
                            buffer.append(tmp, 0, count);
                            sendProgressMessage(transferred, (int)(contentLength<=0L ? 1L : contentLength));
                        }

                        responseBody = buffer.toByteArray();
                    } finally
                    {
                        // The stream is closed and the entity ended on every exit from the read
                        // loop, including when a read throws.
                        IoUtils.closeQuietly(instream);
                        AsyncHttpClient.endEntityViaReflection(entity);
                    }
                } catch (OutOfMemoryError error) {
                    // Running out of memory while buffering becomes an IOException, so it travels
                    // the same path as any read error.
                    System.gc();
                    throw new IOException("File too large to fit into available memory");
                }
            }
        }

        // Null when the response has no entity or no content stream; a 200 response without a body
        // hands null to the parser.
        return responseBody;
    }

    protected void handleMessage(Message message)
    {
        // Codes are 0 success, 1 failure, 2 start, 3 finish, 5 retry and 6 cancel; other codes are
        // ignored. Success, failure and cancel also run notifyFinishOnce, so a later finish
        // message does not call onFinish again.
        switch(message.what) {

            case 0:
                Object[] response1 = (Object[])((Object[])message.obj);

                if(response1!=null && response1.length >= 3)
                    this.onSuccess(((Integer)response1[0]).intValue(), (String)response1[1], (Header[])((Header[])response1[2]), (T) response1[3]);
                else
                    FinancesSdk.getLogger().error("AnalyticalHttpResponseHandler", "SUCCESS_MESSAGE didn\'t got enough params");

                // Runs even when the payload was rejected, so the request still reaches onFinish.
                this.notifyFinishOnce();
                break;

            case 1:
                Object[] response = (Object[])((Object[])message.obj);
                // Failure payloads are built by sendFailureMessage as four items: status, content,
                // headers and error.
                if(response!=null && response.length >= 4)
                    this.onFailure((int)((Integer)response[0]), (String)response[1], (Header[]) response[2], (Throwable)response[3]);
                else
                    FinancesSdk.getLogger().error("AnalyticalHttpResponseHandler", "FAILURE_MESSAGE didn\'t got enough params");
                this.notifyFinishOnce();
                break;
            case 2:
                this.onStart();
                break;
            case 3:
                this.notifyFinishOnce();
                break;
            case 5:
                Object[] retResponse = (Object[])((Object[])message.obj);
                // Retry does not finish the request; the payload must hold exactly one item.
                if(retResponse!=null && retResponse.length ==1)
                    this.onRetry(((Integer)retResponse[0]).intValue());
                else
                    FinancesSdk.getLogger().error("AnalyticalHttpResponseHandler", "RETRY_MESSAGE didn\'t get enough params");
                break;
            case 6:
                this.onCancelled();
                this.notifyFinishOnce();
                break;
            default:
                break;
        }

    }
}
