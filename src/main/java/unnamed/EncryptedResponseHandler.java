/*
 * Turns an HTTP response whose body is encrypted and zipped into plain bytes and relays the
 * outcome to a TransferResponseCallback. readEntity pulls the whole entity through copyEncrypted,
 * which runs ByteEncryptor.crypt over 4096-byte chunks with the stored key, and
 * ZipUtils.unzipStream then expands the decrypted bytes into the body. Success, failure, cancel
 * and finish are passed to the child callback. Failure text is replaced by localized strings for
 * network errors and some server status codes. Debug logging through FinancesSdk happens only when
 * its debug mode is on.
 */
package unnamed;

import com.jalvotra.financessdk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

//解密Response数据
class EncryptedResponseHandler<T> extends AnalyticalHttpResponseHandler<T> {
    /**
     * Decrypts the response body with ByteEncryptor, unzips it and forwards every callback to the
     * TransferResponseCallback in child. Callbacks are dropped when child is null.
     */
    private TransferResponseCallback<T> child;
    /**
     * Key passed to ByteEncryptor.crypt for every chunk of the body.
     */
    private byte[] key;
    final TransferClient request;

    /**
     * resp is also handed to the base constructor; the raw type lets any TransferResponseCallback
     * be passed.
     */
    public EncryptedResponseHandler(TransferClient request, TransferResponseCallback resp, byte[] key) {
        super(null, resp);
        this.request = request;
        child = resp;
        this.key = key;
    }

    /**
     * The status code is logged but not forwarded, since child.onSuccess takes no code.
     */
    @Override
    public void onSuccess(int statusCode, String statusInfo, Header[] headers, T resultInfo) {
        if (child != null) {
            if (FinancesSdk.isDebugMode()) {
                FinancesSdk.getLogger().debug("HttpResponse", "statusCode { " + statusCode + " }");
                FinancesSdk.getLogger().debug("HttpResponse", "statusInfo { " + statusInfo + " }");
                FinancesSdk.getLogger().debug("HttpResponse", "result { " + String.valueOf(resultInfo) + " }");
            }
            child.onSuccess(statusInfo, headers, resultInfo);
        }
    }

    @Override
    public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error) {
        if (child != null) {
            if (FinancesSdk.isDebugMode()) {
                FinancesSdk.getLogger().debug("HttpResponse", "statusCode { " + statusCode + " }");
                FinancesSdk.getLogger().debug("HttpResponse", "statusInfo { " + statusInfo + " }");
                FinancesSdk.getLogger().error("HttpResponse", "error { " + ((error == null) ? "null" : error.getMessage()) + " }");
            }
            // A network error overrides the status code, so the no-network prompt is shown
            // whatever the code was.
            if (IoUtils.isNetworkError(error)) {
                statusInfo = FinancesSdk.getContext().getString(R.string.fin_sdk_txtNoNetworkPrompt);
            } else {
                // 500, 502 and 404 all get the server-error text; any other code keeps the
                // server's own statusInfo.
                switch (statusCode) {
                    case 500:
                    case 502:
                        statusInfo = FinancesSdk.getContext().getString(R.string.fin_sdk_txtErrServerBad);
                        break;
                    case 404:
                        statusInfo = FinancesSdk.getContext().getString(R.string.fin_sdk_txtErrServerBad);
                        break;
                }
            }
            child.onFailure(statusCode, statusInfo, headers, error);
        }
    }

    /**
     * Cancellation is forwarded as child.onStart; SimpleResponseCallback records it in its started
     * flag, which its onComplete subclasses report as a cancelled step.
     */
    @Override
    public void onCancelled() {
        if (child != null) {
            child.onStart();
        }
    }

    /**
     * SimpleResponseCallback builds its single onComplete call here, from whatever success or
     * failure recorded before it.
     */
    @Override
    public void onFinish() {
        if (child != null) {
            child.onFinish();
        }
    }

    /**
     * Reads the stream to its end, decrypting in place and writing the plain bytes out; a read
     * returning 0 ends the copy, and so does an interrupt of the current thread.
     */
    protected void copyEncrypted(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while (true) {
            int length = 0;
            // Refills until the buffer holds 4096 bytes or the stream stops, so every crypt call
            // except the last sees exactly 4096 bytes however read splits the data; e.g. reads of
            // 1000 and 3000 bytes, then a third read capped at 96, fill one chunk, and a remaining
            // 404 bytes form the last.
            do {
                count = in.read(buffer, length, 4096 - length);
                if (count <= 0 || Thread.currentThread().isInterrupted())
                    break;
                if (count == -1) {
                    break;
                }
                length += count;
                if (length >= 4096) {
                    break;
                }
            } while (true);

            // A partial final chunk is still decrypted and written before the loop exits.
            if (length > 0) {
                ByteEncryptor.crypt(buffer, 0, length, key);
                out.write(buffer, 0, length);
            }
            // Stops after the chunk in which end of stream or an interrupt was seen.
            if (count <= 0 || Thread.currentThread().isInterrupted())
                break;
        }
    }

    /**
     * Returns null when there is no entity or no content; otherwise returns the decrypted,
     * unzipped body.
     */
    @Override
    protected byte[] readEntity(HttpEntity entity) {
        try {
            byte[] responseBody = null;
            if (entity != null) {
                InputStream instream = entity.getContent();
                if (instream != null) {
                    // getContentLength is -1 when the length is unknown, so such bodies pass this
                    // check and are buffered anyway.
                    if (entity.getContentLength() > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                    }
                    ByteArrayOutputStream bufferOS = null, encryptedBufferOS = null;
                    ByteArrayInputStream inputCopy = null, decryptedInput = null;
                    try {
                        encryptedBufferOS = new ByteArrayOutputStream();
                        bufferOS = new ByteArrayOutputStream();
                        // encryptedBufferOS receives the already decrypted bytes, and those are
                        // what gets unzipped next.
                        copyEncrypted(instream, encryptedBufferOS);
                        inputCopy = new ByteArrayInputStream(encryptedBufferOS.toByteArray());
                        decryptedInput = inputCopy;
                        ZipUtils.unzipStream(decryptedInput, bufferOS);
                        responseBody = bufferOS.toByteArray();
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        throw new IOException(
                                "File too large to fit into available memory");
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new IOException(e.getMessage());
                    } finally {
                        IoUtils.closeQuietly(instream);
                        IoUtils.closeQuietly(encryptedBufferOS);
                        IoUtils.closeQuietly(bufferOS);
                        IoUtils.closeQuietly(inputCopy);
                        // The entity is ended through AsyncHttpClient whether or not reading
                        // succeeded.
                        com.loopj.android.http.AsyncHttpClient.endEntityViaReflection(entity);
                    }
                }
            }

            return responseBody;
        } catch (IOException e) {
            // readEntity declares no checked exception, so the IOException is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at run time, so the checked exception escapes as itself without
        // wrapping.
        throw (E) thrown;
    }
}
