/*
 * Orders positions by the mapped share type of their basis, with higher mapped values first. A
 * null position or basis counts as smallest and sorts before any position with a basis; two
 * missing bases compare as equal.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.BrokerAccountDetailActivity;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;

import java.util.Comparator;

/**
 * 股票持仓按类型排序
 *
 */
public class PositionComparator implements Comparator {
	
	final BrokerAccountDetailActivity activity;
	
	
	private PositionComparator(BrokerAccountDetailActivity activity) {
		this.activity = activity;
	}
	
	public PositionComparator(BrokerAccountDetailActivity activity, BrokerAccountDetailAccess access) {
		this(activity);
	}


	@Override
	public int compare(Object lhs, Object rhs) {
		return comparePosition((IPosition)lhs, (IPosition)rhs);
	}
	
	public int comparePosition(IPosition lhs, IPosition rhs) {
		BasisPosition lb = (lhs == null) ? null : lhs.getBasis();
		BasisPosition rb = (rhs == null) ? null : rhs.getBasis();
		if(lb == null && rb == null) {
			return 0;
		}else if(rb == null) {
			return 1;
		}else if(lb == null) {
			return -1;
		}else {
			// Example: a mapped lhs of 1 and rhs of 3 give 3 - 1 = 2, so lhs sorts after rhs.
			return ShareTypeMapper.mapShareType(rb.type) - ShareTypeMapper.mapShareType(lb.type);
		}
	}


}
