/*
 * Mutable holder exposing a single NbkAccountListResult through a public field.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkAccountListResult;

public class NbkAccountListHolder {
  public NbkAccountListResult result;
}
