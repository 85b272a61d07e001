/*
 * Sorts position entries by the basis type each one carries. compare casts its raw arguments to
 * IPosition and hands them to compareBasisType. A null entry is treated the same as an entry
 * without a basis.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.LanrovanAccountDetailActivity;
import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;

import java.util.Comparator;

public class AccountDetailBasisTypeComparator implements Comparator
{
    final LanrovanAccountDetailActivity activity;

    private AccountDetailBasisTypeComparator (LanrovanAccountDetailActivity activity )
    {
        this.activity = activity;
    }

    /**
     * The second argument is never read; it only selects this public constructor, which delegates
     * to the private one.
     */
    public AccountDetailBasisTypeComparator(LanrovanAccountDetailActivity activity, AccountRefreshTask ignored )
    {
        this(activity);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The Comparator is raw, so an argument that is not an IPosition throws ClassCastException
        // here.
        return this.compareBasisType((IPosition)lhs, (IPosition)rhs);
    }

    // Entries without a basis come first; the rest are ordered by mapped type, descending.
    public int compareBasisType(IPosition lhs, IPosition rhs)
    {
        BasisPosition lb = lhs == null ? null : lhs.getBasis();
        BasisPosition rb = rhs == null ? null : rhs.getBasis();

        if( rb == null )
        {
            return lb == null ? 0 : 1;
        }
        else
        {
            if( lb == null )
                return -1;

            // The right side's value is subtracted from the left side's. If rb maps to 5 and lb to
            // 3, the result is 2, so lhs sorts after rhs and the order is descending.
            return ShareTypeMapper.mapShareType(rb.type) - ShareTypeMapper.mapShareType(lb.type);
        }
    }
}
