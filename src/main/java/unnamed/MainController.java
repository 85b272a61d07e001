package unnamed;

/**
 * App-wide reactions to the device clock. TimeChangedReceiver reports a new day or a manual time
 * change; either way the reminder alarms are worked out again, since they are set at wall-clock
 * times (old timing records are pruned and the reminders due from today on rescheduled).
 */
public class MainController {
    private static MainController instance;

    /** What the time receiver calls. */
    public interface TimeListener {
        void onDateChanged();

        void onTimeChanged();
    }

    private final AppContext app;
    private final TimeListener timeListener = new TimeListener() {
        @Override
        public void onDateChanged() {
            Logger.log("MainController", "date changed");
            rescheduleReminders();
        }

        @Override
        public void onTimeChanged() {
            Logger.log("MainController", "time changed");
            rescheduleReminders();
        }
    };

    MainController(AppContext app) {
        this.app = app;
    }

    /** The controller of this application, made on first use. */
    static synchronized MainController of(AppContext app) {
        if (instance == null || instance.app != app) {
            instance = new MainController(app);
        }
        return instance;
    }

    public TimeListener getTimeListener() {
        return timeListener;
    }

    void rescheduleReminders() {
        AppModules modules = app.getPushManager();
        if (modules != null) {
            modules.getNotificationSync().rebuildNotificationMap();
        }
    }
}
