/*
 * Pairs a string key with a TotalFlowResult in public mutable fields.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.TotalFlowResult;

public class TotalFlowEntry {
  public String key;

  public TotalFlowResult result;
}
