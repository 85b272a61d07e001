/*
 * Handles an asset statistics response for UiDataController. A 200 replaces the held result and
 * saves it to the cache. Every non-canceled call then posts the held result with an error message,
 * clears the pending request and stores a weak reference to the result.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AssetStatisticsResult;

import java.lang.ref.WeakReference;

class AssetStatisticsCallback extends BaseResultCallback<AssetStatisticsResult> {

  final UiDataController repository;
  private AssetStatisticsResult result = null;

  /**
   * The given result is the fallback that is posted whenever no new 200 result arrives.
   */
  public AssetStatisticsCallback(final UiDataController repository, final AssetStatisticsResult result) {
    this.repository = repository;
    this.result = result;
  }

  @Override
  public Class<AssetStatisticsResult> getResultClass() {
    return AssetStatisticsResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean exception, AssetStatisticsResult result, String error) {
    if (!canceled) {
      String errorMessage = error;
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          this.result = result;
          repository.saveToCacheAsync(this.result, "cache_file_no_19");
          errorMessage = null;
        } else if (result.status.responseCode != 304) {
          errorMessage = result.status.responseInfo;
        } else {
          errorMessage = null;
        }
      }
      repository.postAssetStatisticsEvent(errorMessage, this.result);
      repository.assetStatisticsRequest = null;
      repository.assetStatisticsRef = new WeakReference<AssetStatisticsResult>(this.result);
    }
  }
}
