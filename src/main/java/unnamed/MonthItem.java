package unnamed;

import java.util.List;

/**
 * Base for month headers. Natural order puts the newest month first.
 */
public class MonthItem implements Comparable {
    public int year;
    public int month;
    public List<TransactionRecord> records;

    @Override
    public int compareTo(Object another) {
        return compareMonth((MonthItem) another);
    }

    public DisplayMode getMode() {
        // Read from the flow sync state on every call rather than stored.
        return AppGlobals.getNetworkModule().getFlowSyncTask().isSyncing()
                ? DisplayMode.Checking : DisplayMode.Normal;
    }
    /**
     * Returns 1 only when this month is earlier than object and 0 for the same month. Otherwise it
     * returns -1, which puts later months and null first.
     */
    public int compareMonth(MonthItem object) {
        int result = -1;
        if (object == null || year > object.year) {
            return result;
        }

        if (year < object.year) {
            result = 1;
        } else if (month < object.month) {
            result = 1;
        } else if (month == object.month) {
            result = 0;
        }
        return result;
    }
}
