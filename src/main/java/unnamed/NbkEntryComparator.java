package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.csw.protocols.vo.NbkDetailedEntry;

import java.util.Comparator;

/**
 * Orders net-bank entries by entry id, so they keep the order in which they were added; entries
 * without an entry block come first.
 */
public class NbkEntryComparator implements Comparator<NbkDetailedEntry> {
    final AccountsMgrActivity activity;

    /** The marker argument is ignored. */
    public NbkEntryComparator(AccountsMgrActivity activity, ComparatorMarker marker) {
        this.activity = activity;
    }

    @Override
    public int compare(NbkDetailedEntry l, NbkDetailedEntry r) {
        boolean lNone = l == null || l.entry == null;
        boolean rNone = r == null || r.entry == null;
        if (lNone || rNone) {
            return lNone == rNone ? 0 : (lNone ? -1 : 1);
        }
        long a = l.entry.mId;
        long b = r.entry.mId;
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
