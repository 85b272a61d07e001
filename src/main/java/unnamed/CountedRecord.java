package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountUpdateTimingRecord;

/**
 * The account update timing row as the session registers it: how many updates were counted for an
 * account and when the last one was recorded. The fields live in DBeanAccountUpdateTimingRecord.
 */
public class CountedRecord extends DBeanAccountUpdateTimingRecord {

    public CountedRecord() {
    }

    public CountedRecord(Long accountId) {
        super(accountId);
    }

    public CountedRecord(Long accountId, int recordCount, long recordTime) {
        super(accountId, recordCount, recordTime);
    }
}
