package unnamed;

import com.jalvotra.moneymgr.app.service.RemindService_;

/**
 * Runs RemindService.finishService on the main thread.
 */
public class RemindServiceRunnable implements Runnable {
    final RemindService_ service;

    public RemindServiceRunnable(RemindService_ service) {
        this.service = service;
    }

    @Override
    public void run() {
        RemindService_.callSuperFinishService(service);
    }
}
