package unnamed;

import com.jalvotra.moneymgr.app.service.RemindService_;
import com.lanrovan.csw.protocols.vo.LocalNotification;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs RemindService.saveReminders. Failures go to the default
 * uncaught-exception handler.
 */
public class RemindTask extends BackgroundExecutor.Task {
    final RemindService_ service;
    final int remindType;
    final List<LocalNotification> notifications;

    public RemindTask(RemindService_ service, String id, int delay, String serial, int remindType,
            List<LocalNotification> notifications) {
        super(id, delay, serial);
        this.service = service;
        this.remindType = remindType;
        this.notifications = notifications;
    }

    @Override
    public void execute() {
        try {
            RemindService_.callSuperSaveReminders(service, remindType, notifications);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
