package unnamed;

import com.jalvotra.moneymgr.app.service.RemindService_;
import com.lanrovan.csw.protocols.vo.LocalNotification;

/**
 * Runs RemindService.showReminder on the main thread.
 */
public class RemindNotificationRunnable implements Runnable {
    final RemindService_ service;
    final LocalNotification notification;

    public RemindNotificationRunnable(RemindService_ service, LocalNotification notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void run() {
        RemindService_.callSuperShowReminder(service, notification);
    }
}
