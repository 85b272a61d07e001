/*
 * Handles a total flow response. A 200 replaces and caches the held result. Every non-canceled
 * call then posts the held result with an error, clears the pending request and weakly stores the
 * result in the repository.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.TotalFlowResult;

import java.lang.ref.WeakReference;

class TotalFlowCallback extends BaseResultCallback<TotalFlowResult> {

  final UiDataController repository;
  private TotalFlowResult result = null;

  /**
   * The given result is the fallback posted when no fresh 200 arrives.
   */
  public TotalFlowCallback(final UiDataController repository, final TotalFlowResult result) {
    this.repository = repository;
    this.result = result;
  }

  @Override
  public Class<TotalFlowResult> getResultClass() {
    return TotalFlowResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean exception, TotalFlowResult result, String error) {
    if (!canceled) {
      String errorMessage = error;
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          this.result = result;
          repository.saveToCacheAsync(this.result, "cache_file_no_7");
          errorMessage = null;
        } else if (result.status.responseCode != 304) {
          errorMessage = result.status.responseInfo;
        } else {
          errorMessage = null;
        }
      }
      repository.postTotalFlowEvent(errorMessage, this.result);
      repository.totalFlowRequest = null;
      repository.totalFlowRef = new WeakReference<TotalFlowResult>(this.result);
    }
  }
}
