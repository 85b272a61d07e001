package unnamed;

import com.jalvotra.moneymgr.app.act.AccountsMgrActivity;
import com.lanrovan.money.stock.vo.BrokerDetailedEntry;

import java.util.Comparator;

/**
 * Orders broker entries by broker id; entries without an id come first.
 * 
 */
public class BrokerIdComparator implements Comparator<BrokerDetailedEntry> {
	final AccountsMgrActivity activity;

	private BrokerIdComparator(AccountsMgrActivity instance) {
		activity = instance;
	}

	public BrokerIdComparator(AccountsMgrActivity instance, InjectionMarker marker) {
		this(instance);
	}

	@Override
	public int compare(BrokerDetailedEntry l, BrokerDetailedEntry r) {
		// A null or id-less right entry is checked first, so it sorts before the left entry
		// unless the left also lacks an id, in which case they are equal.
		if (r == null || ValidationUtils.isEmpty(r.brokerId))
			return (l == null || ValidationUtils.isEmpty(l.brokerId)) ? 0 : 1;
		//null is less.
		if (l == null || ValidationUtils.isEmpty(l.brokerId))
			return -1;

		// Both ids are non-empty here, so their natural order decides.
		return l.brokerId.compareTo(r.brokerId);
	}
}
