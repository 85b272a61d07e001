/*
 * Streams an HTTP response body straight into the target file given to the constructor and reports
 * one final outcome. sendResponseMessage reads the body through readResponseBody, which writes the
 * chunks to the file and sends throttled progress, then sends the status to the success or failure
 * path. onSuccess, onFailure and onCancel each store their state in the fields and call
 * notifyResult. notifyResult hands cancelled, success, the error text, the headers and the file to
 * the subclass's onResult.
 */
package unnamed;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

public abstract class FileDownloadHandler extends FileAsyncHttpResponseHandler {

	private String errorMessage;
	private Header[] headers;
	private File file;
	private boolean success;
	private boolean cancelled;

	/**
	 * Set by the first notifyResult call; later calls see it and skip onResult, so a cancel
	 * followed by a failure reports only the cancel.
	 */
	private AtomicBoolean sent = new AtomicBoolean(false);

	public FileDownloadHandler(File file) {
		super(file);
	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		// An interrupted worker thread returns here without sending any message, so neither
		// success nor failure is reported for that response.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		StatusLine status = response.getStatusLine();
		byte[] bytes = readResponseBody(response.getEntity());
		// Checked again after the body is read, because the read loop also stops on interrupt; a
		// download cut short this way is not reported as success.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		// Any status of 300 or above counts as a failure, redirects included; for example, a 404
		// becomes an HttpResponseException carrying 404 and its reason phrase.
		if (status.getStatusCode() >= 300) {
			sendFailureMessage(status.getStatusCode(),
					response.getAllHeaders(), bytes, new HttpResponseException(
							status.getStatusCode(), status.getReasonPhrase()));
		} else {
			sendSuccessMessage(status.getStatusCode(),
					response.getAllHeaders(), bytes);
		}
	}

	/**
	 * Copies the body to getTargetFile() in 4096-byte chunks, appending to the file when the
	 * inherited append flag is set. rawBytes is never filled, so the method returns null, and null
	 * is what sendSuccessMessage and sendFailureMessage receive as the body.
	 */
	protected byte[] readResponseBody(HttpEntity httpentity) throws IOException {
		byte rawBytes[] = null;
		if (httpentity != null) {

			InputStream inputStream = httpentity.getContent();
			// getContentLength is negative when the server sends no length, so the total passed
			// with each progress message is then negative.
			long contentLength = httpentity.getContentLength();
			FileOutputStream buffer = new FileOutputStream(getTargetFile(),
					append);

			if (inputStream != null) {
				try {

					byte data[] = new byte[4096];
					int lengthOfChunk = 0;
					int downLoadLength = 0;
					long lastUpdateTime = 0L;
					do {
						if ((lengthOfChunk = inputStream.read(data)) == -1
								|| Thread.currentThread().isInterrupted())
							break;
						downLoadLength += lengthOfChunk;

						buffer.write(data, 0, lengthOfChunk);

						// progress is reported at most every 300 ms
						long current = System.currentTimeMillis();
						// lastUpdateTime starts at 0, so the first chunk always reports progress.
						// For example, chunks arriving 100 ms and 250 ms after that report stay
						// silent, and one arriving at 350 ms reports again.
						if (java.lang.Math.abs(current - lastUpdateTime) > 300) {
							sendProgressMessage(downLoadLength,
									(int) contentLength);
							lastUpdateTime = current;
						}
					} while (true);

					// One last report after the loop ensures the final byte count is sent even if
					// the throttle skipped the last chunk.
					sendProgressMessage(downLoadLength, (int) contentLength);

				} finally {

					CollectionUtils.closeQuietly(inputStream);

					buffer.flush();
					CollectionUtils.closeQuietly(buffer);
				}
			}
		}
		return rawBytes;
	}
	
	@Override
	public void onProgress(int curent, int total) {

	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, File file) {
		success = false;
		this.headers = headers;
		this.file = file;
		// A timeout takes priority over the status code; 500 and 502 share one text. Anything else
		// gets the general error text plus the throwable's message, or the unknown-error text when
		// the throwable or its message is null or empty.
		if (CollectionUtils.isTimeout(throwable)) {
			errorMessage = AppGlobals.getContext().getString(
					R.string.net_time_out);
		} else if (statusCode == 500 || statusCode == 502) {
			errorMessage = AppGlobals.getContext().getString(R.string.net_500);
		} else {
			errorMessage = AppGlobals.getContext().getString(R.string.net_error)
					+ (throwable == null ? AppGlobals.getContext().getString(
							R.string.server_unkonw_error)
							: ValidationUtils.isEmpty(throwable.getMessage()) ? AppGlobals
									.getContext().getString(
											R.string.server_unkonw_error)
									: throwable.getMessage());
		}

		notifyResult();
	}

	public abstract void onResult(boolean cancelled, boolean success,
			String errorMessage, Header[] headers, File file);

	@Override
	public final void onSuccess(int statusCode, Header[] headers, File file) {
		success = true;
		this.headers = headers;
		this.file = file;

		notifyResult();
	}

	/**
	 * cancelled is set before notifyResult so that onResult sees the cancel; success is left
	 * unchanged.
	 */
	@Override
	public void onCancel() {
		cancelled = true;
		super.onCancel();
		notifyResult();
	}

	@Override
	public final void onFinish() {
		super.onFinish();
	}
	
	private void notifyResult(){
		if (!sent.get()) {
			sent.set(true);
			onResult(cancelled, success, errorMessage, headers, file);
		}
	}
}
