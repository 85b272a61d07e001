/*
 * Receives the result of the file request started by AccountFlowController.sync() and reads the
 * X-RESULT-CODE and X-RESULT-MESSAGE headers. A 200 code with an existing data file starts the
 * next stage through startDownload. Every other non-cancelled outcome ends the sync through
 * onSyncError, preferring the header message over the handler's message.
 */
package unnamed;

import java.io.File;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class FlowFileDownloadHandler extends FileDownloadHandler {
    final AccountFlowController owner;
    private long resumeOffset;

    public FlowFileDownloadHandler(AccountFlowController owner, File targetFile, long resumeOffset) {
        super(targetFile);
        this.owner = owner;
        this.resumeOffset = resumeOffset;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, String message, Header[] headers, File dataFile) {

        // A cancelled request only clears the syncing flag and shows no message.
        if (cancelled) {
            owner.syncing.set(false);
            return;
        }

        Logger.log("HttpResponse", "FileDownload { statusCode " + " , " + HttpStatus.SC_OK + " }");

        String errorCodeString = null;
        int errorCode = 0;

        // Without an X-RESULT-CODE header errorCode stays 0, which falls to the error branch
        // below.
        if (headers != null) {
            for (Header header : headers) {
                if ("X-RESULT-MESSAGE".equals(header.getName())) {
                    errorCodeString = header.getValue();
                } else if ("X-RESULT-CODE".equals(header.getName())) {
                    errorCode = CollectionUtils.parseInt(header.getValue(), 0);
                }
                Logger.log("HttpResponse", "header { " + header.getName() + " , " + header.getValue() + " }");
            }
        }

        if (errorCode == HttpStatus.SC_OK && dataFile != null && dataFile.exists()) {
            owner.startDownload(dataFile, resumeOffset);
            return;
        } else if (errorCode == HttpStatus.SC_NOT_MODIFIED) {
            errorCodeString = null;
        } else {
            // 更新错误信息，优先使用头部中的信息
            if (ValidationUtils.isEmpty(errorCodeString)) {
                errorCodeString = message;
            }
        }

        owner.onSyncError(errorCodeString);
    }
}
