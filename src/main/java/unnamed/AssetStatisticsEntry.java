/*
 * Pairs a string key with an AssetStatisticsResult in public mutable fields.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AssetStatisticsResult;

public class AssetStatisticsEntry {
  public String key;

  public AssetStatisticsResult result;
}
