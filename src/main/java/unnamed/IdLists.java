/*
 * Holds the two id lists that resolveRelations fills for each relation group. They are cleared
 * together between groups, with lIds feeding accountIds and rIds feeding categoryIds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class IdLists {
    final AccountFlowController owner;
    public final List<Long> lIds;
    public final List<Long> rIds;

    IdLists(AccountFlowController owner) {
        this.owner = owner;
        lIds = new ArrayList<Long>();
        rIds = new ArrayList<Long>();
    }

    public void clear() {
        lIds.clear();
        rIds.clear();
    }
}
