/*
 * Pairs a string key with a BrokerAccountListResult in public mutable fields.
 */
package unnamed;

import com.lanrovan.money.stock.results.BrokerAccountListResult;

public class BrokerAccountListEntry {
  public String key;

  public BrokerAccountListResult result;
}
