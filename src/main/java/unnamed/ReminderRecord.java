package unnamed;

import java.util.Calendar;

/**
 * One shown reminder in TBL_TIMING_RECORD: the reminder's key and the day (yyyyMMdd) it was
 * recorded, which is what old rows are cleaned up by.
 */
public class ReminderRecord {

    private String key;
    private int recordYmd;
    /** The kind of reminder this record was made for. Not stored. */
    private int remindType;

    /** A new record is dated today. */
    public ReminderRecord() {
        Calendar now = Calendar.getInstance();
        this.recordYmd = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100
                + now.get(Calendar.DAY_OF_MONTH);
    }

    public ReminderRecord(String key, int recordYmd) {
        this.key = key;
        this.recordYmd = recordYmd;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRecordYmd() {
        return recordYmd;
    }

    public void setRecordYmd(int recordYmd) {
        this.recordYmd = recordYmd;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }
}
