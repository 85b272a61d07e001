/*
 * Orders position types by orderNo ascending. A null element sorts before a non-null one, and a
 * type without an orderNo sorts after one that has it.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.PositionType;

import java.util.Comparator;

class PositionOrderComparator implements Comparator {
    final AssetsDistributionView distributionView;

    PositionOrderComparator(AssetsDistributionView assetsDistributionView) {
        this.distributionView = assetsDistributionView;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareByOrderNo((PositionType) object, (PositionType) object2);
    }

    public int compareByOrderNo(PositionType o1, PositionType o2) {
        if (o2 == null || (o1 != null && o1.orderNo == null)) {
            return 1;
        }
        if (o1 == null || o2.orderNo == null) {
            return -1;
        }
        // Difference of the two order numbers: 3 against 5 gives -2, putting 3 first.
        return o1.orderNo.intValue() - o2.orderNo.intValue();
    }
}
