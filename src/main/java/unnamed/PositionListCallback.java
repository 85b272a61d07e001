/*
 * Handles a position list response. A 200 replaces the held result and caches it. Every
 * non-canceled call then posts the held result with an error message, clears the repository's
 * pending request and stores a weak reference to the result.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.PositionListResult;

import java.lang.ref.WeakReference;

class PositionListCallback extends BaseResultCallback<PositionListResult> {

  final UiDataController repository;
  private PositionListResult result = null;

  public PositionListCallback(final UiDataController repository, final PositionListResult result) {
    this.repository = repository;
    this.result = result;
  }

  @Override
  public Class<PositionListResult> getResultClass() {
    return PositionListResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean exception, PositionListResult result, String error) {
    if (!canceled) {
      String errorMessage = error;
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          this.result = result;
          repository.saveToCacheAsync(this.result, "cache_file_no_3");
          // Checked after caching; a non-empty stock position list sets user-profile boolean key
          // 59 to true.
          if (result != null &&
              result.stockPositions != null &&
              result.stockPositions.size() > 0) {
            AppGlobals.getUserProfileStore().putBoolean(59, true);
          }
          errorMessage = null;
        } else if (result.status.responseCode != 304) {
          errorMessage = result.status.responseInfo;
        } else {
          errorMessage = null;
        }
      }
      repository.postPositionListEvent(errorMessage, this.result);
      repository.positionListRequest = null;
      repository.positionListRef = new WeakReference<PositionListResult>(this.result);
    }
  }
}
