/*
 * Pairs a string key with a DashBoardResult in public mutable fields.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.DashBoardResult;

public class DashBoardEntry {
  public String key;

  public DashBoardResult result;
}
