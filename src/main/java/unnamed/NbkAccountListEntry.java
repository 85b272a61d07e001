/*
 * Pairs a string key with an NbkAccountListResult in public mutable fields.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkAccountListResult;

public class NbkAccountListEntry {
  public String key;

  public NbkAccountListResult result;
}
