/*
 * Passes a live notification response to the controller for caching only when it is not cached,
 * succeeded, and carries response code 200. The controller stores it through
 * NotificationCacheSaver, whose completion makes it the current result.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NotificationResult;

/**
 * 通知结果回调
 */
class NotificationResultCallback extends BaseResultCallback<NotificationResult> {

    final RemindController controller;

    NotificationResultCallback(RemindController remindController) {
        this.controller = remindController;
    }

    @Override
    public void onResult(boolean cached, boolean success, NotificationResult result, String message) {
        if (cached || !success || result == null || result.responseStatus == null || result.responseStatus.responseCode != 200) {
            return;
        }
        this.controller.saveNotificationResult(result);
    }

    @Override
    public Class<NotificationResult> getResultClass() {
        return NotificationResult.class;
    }
}
