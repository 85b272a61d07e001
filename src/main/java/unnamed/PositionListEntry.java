/*
 * Pairs a string key with a PositionListResult in public mutable fields.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.PositionListResult;

public class PositionListEntry {
  public String key;

  public PositionListResult result;
}
