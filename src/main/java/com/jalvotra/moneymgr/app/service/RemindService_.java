/*
 * Redirects three methods of the reminder service. saveReminders runs on BackgroundExecutor
 * through a RemindTask, and finishService and showReminder are posted to a main-looper handler.
 * Each task returns through a static callSuper method to run the base implementation. So the
 * saveReminders call in handleRemindIntent returns at once, and onStartCommand finishes before any
 * reminder is saved.
 */
package com.jalvotra.moneymgr.app.service;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.csw.protocols.vo.LocalNotification;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.RemindNotificationRunnable;
import unnamed.RemindServiceRunnable;
import unnamed.RemindTask;

public final class RemindService_ extends RemindService {

    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations.
    public static void callSuperFinishService(RemindService_ service_) {
        service_.superFinishService();
    }

    public static void callSuperSaveReminders(RemindService_ service_, int remindtype, List notifications) {
        service_.superSaveReminders(remindtype, notifications);
    }

    public static void callSuperShowReminder(RemindService_ service_, LocalNotification localNotification) {
        service_.superShowReminder(localNotification);
    }

    @Override
    public void finishService() {
        // The main looper runs posts in order. Because saveReminders posts every showReminder
        // before finishService, stopSelf runs after those reminders are shown.
        handler_.post(new RemindServiceRunnable(this));
    }

    @Override
    public void showReminder(com.lanrovan.csw.protocols.vo.LocalNotification localNotification) {
        handler_.post(new RemindNotificationRunnable(this, localNotification));
    }

    @Override
    public void saveReminders(int remindtype, java.util.List<com.lanrovan.csw.protocols.vo.LocalNotification> notifications) {
        // The base saveReminders then runs on a worker thread, which is why its showReminder and
        // finishService calls are posted back to the main thread.
        BackgroundExecutor.execute(new RemindTask(this, "", 0, "", remindtype, notifications));
    }

    private void superFinishService() {
        super.finishService();
    }

    private void superSaveReminders(int remindtype, List notifications) {
        super.saveReminders(remindtype, notifications);
    }

    private void superShowReminder(LocalNotification localNotification) {
        super.showReminder(localNotification);
    }

}
