/*
 * Mutable holder exposing a single AllNbkEntryApplyRefreshResult through a public field.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;

public class AllNbkEntryApplyRefreshHolder {
  public AllNbkEntryApplyRefreshResult result;
}
