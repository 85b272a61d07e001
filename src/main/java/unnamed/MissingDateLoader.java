/*
 * Background job that takes a map of notification descriptions to alert times in seconds. It finds
 * the alerts from today onward that have no stored timing record and hands those times to the
 * controller for alarm scheduling. Before the scan it prunes timing records outside a window
 * around today. The cancel token is checked before and during the scan, and cancellation or any
 * error yields null. onComplete schedules only a non-empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

class MissingDateLoader implements ResultCallback<List<Long>>, Job {

    final RemindController controller;

    @Override
    public Object run(CancelToken cancellable) {
        return findMissingAlertTimes(cancellable);
    }

    HashMap<String, Long> alertTimes = null;

    public MissingDateLoader(RemindController remindController, HashMap<String, Long> alertTimes) {
        this.controller = remindController;
        this.alertTimes = alertTimes;
    }

    @Override
    public void onComplete(TaskFuture<List<Long>> ret) {
        if (ret != null && !ret.isDone()) {
            if (!CollectionUtils.isEmpty(ret.get())) {
                controller.scheduleAlarms(ret.get());
            }
        }
    }

    public List<Long> findMissingAlertTimes(CancelToken cancellable) {
        List<Long> ret = null;
        try {
            if (cancellable.isDone()) {
                return null;
            }
            if (alertTimes != null && alertTimes.size() >= 1) {
                {
                    ret = new ArrayList<Long>();
                    DateTime now = DateTime.now();
                    // Encodes today as a yyyymmdd int: year Y, month 3, day 2 become Y*10000 + 300
                    // + 2, so the last four digits read 0302.
                    int todayYmd = now.getYear() * 10000 + now.getMonthOfYear() * 100
                            + now.getDayOfMonth();
                    controller.deleteOldTimingRecords(todayYmd);
                    Iterator<String> keys = alertTimes.keySet().iterator();
                    while (keys.hasNext()) {
                        if (cancellable.isDone()) {
                            return null;
                        }
                        String description = keys.next();
                        Long alertTime = alertTimes.get(description);
                        if (alertTime != null) {
                            // Alert times are seconds, hence the multiplication by 1000. An alert
                            // is kept if it falls in a later year, or in the same year on a
                            // day-of-year not before today, so an alert earlier today still
                            // passes.
                            DateTime dt = new DateTime(alertTime * 1000);
                            if (dt.getYear() > now.getYear() || dt.getYear() == now.getYear()
                                    && dt.getDayOfYear() >= now.getDayOfYear()) {
                                // Alerts whose description MD5 already has a timing record are
                                // skipped; only alerts without one are returned.
                                String md5 = Md5Util.md5(description);
                                if (AppGlobals.getSessionManager().getDaoSession().getTimingRecordDao().load(md5) == null) {
                                    ret.add(alertTime);
                                }
                            }
                        }
                    }

                }

            }
        } catch (Throwable e) {
            ret = null;
        }
        return ret;
    }
}
