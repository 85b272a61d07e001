package unnamed;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;

import java.util.Comparator;

/**
 * Orders positions by mapped share type, highest first. Example: if a maps to 2 and b to 5,
 * compareBasis returns 5 - 2 = 3, so b sorts before a.
 */
class BasisTypeComparator implements Comparator {
    final PositionListFragment fragment;

    BasisTypeComparator(PositionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareBasis((IPosition)a, (IPosition)b);
    }

    public int compareBasis(IPosition a, IPosition b) {
        BasisPosition aBasis = a == null ? null : a.getBasis();
        BasisPosition bBasis = b == null ? null : b.getBasis();
        // A null basis only on b puts a after it; a null basis only on a puts a first.
        if (bBasis == null) {
            return aBasis == null ? 0 : 1;
        } else {
            return aBasis == null ?
                    -1 : ShareTypeMapper.mapShareType(bBasis.type) - ShareTypeMapper.mapShareType(aBasis.type);
        }
    }
}
