/*
 * Comparator that TraceExpandableAdapter uses to sort trace group keys.
 */
package unnamed;

import java.util.Comparator;

class TraceKeyComparator implements Comparator<Integer> {
  final TraceExpandableAdapter adapter;

  TraceKeyComparator(TraceExpandableAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int compare(Integer lhs, Integer rhs) {
    return compareKeys(lhs, rhs);
  }

  // 空值排在最后，其余按降序排列
  public int compareKeys(Integer lhs, Integer rhs) {
    // compare(1105, 1107) returns 2, so 1107 sorts first; compare(null, 5) returns 1.
    return lhs == null ? 1 : rhs == null ? -1 : rhs - lhs;
  }
}
