/*
 * Holds optional transaction filters, stored by msgpack at fixed indexes, and tests values against
 * each of them. A null filter, or a type, sub-type or category filter that is not positive, counts
 * as unset and matches everything. hasFilters reports whether any filter is set, and the amount
 * filter counts as unset when it is 0.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class FilterCondition {
    @Index(0)
    @Optional
    public Integer typeFilter;
    @Index(1)
    @Optional
    public Integer subTypeFilter;
    @Index(2)
    @Optional
    public Long amountFilter;
    @Index(3)
    @Optional
    public Integer categoryFilter;

    public void setFilters (Integer type, Integer subType, Long selectedMoney, Integer selectedCategory) {
        typeFilter = type;
        subTypeFilter = subType;
        amountFilter = selectedMoney;
        categoryFilter = selectedCategory;
    }

    public boolean hasFilters() {
        return (typeFilter != null && typeFilter > 0)
                || (subTypeFilter != null && subTypeFilter > 0)
                || (amountFilter != null && amountFilter != 0)
                || (categoryFilter != null && categoryFilter > 0);
    }

    public boolean matchesType(int type) {
        return typeFilter == null || typeFilter <= 0
                ||typeFilter == type;
    }

    public boolean matchesSubType(int subType) {
        return subTypeFilter == null || subTypeFilter <= 0
                || subTypeFilter == subType;
    }

    public boolean matchesAmount(long amount) {
        // Matches amounts whose absolute value is at least the filter's, so a filter of -50
        // accepts 50 and -80 but not 30.
        return amountFilter == null
                || Math.abs(amountFilter) <= Math.abs(amount);
    }

    public boolean matchesCategory(Integer categoryId) {
        boolean result = true;
        if (categoryFilter != null && categoryFilter > 0) {
            // Once a category filter is set, records without a category never match.
            if (categoryId == null) {
                result = false;
            } else {
                // Values above 999 must equal the id exactly. Smaller values are compared with a
                // group number taken from the id: ids up to 999999 are divided by 1000 (12034
                // gives 12), larger ones by 1000000 (12034567 gives 12).
                if (categoryFilter > 999) {
                    result = categoryFilter.equals(categoryId);
                } else {
                    int type = categoryId <= 999999 ? categoryId / 1000 : categoryId / 1000000;
                    result = categoryFilter == type;
                }
            }
        }
        return result;
    }
}
