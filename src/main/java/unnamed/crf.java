package unnamed;

import rx.Scheduler;

/**
 * The main-thread scheduler (Schedulers2.mainThread()).
 */
public final class crf {

    private crf() {
    }

    public static Scheduler a() {
        return Schedulers2.mainThread();
    }
}
