/*
 * Handles a dashboard response. A 200 replaces and caches the held result, and every non-canceled
 * call posts the held result with an error message. The same calls clear the repository's pending
 * dashboard request and store a weak reference to the result. A 304 posts the held result without
 * an error.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.DashBoardResult;

import java.lang.ref.WeakReference;

class DashBoardCallback extends BaseResultCallback<DashBoardResult> {

  final UiDataController repository;
  private DashBoardResult result = null;

  public DashBoardCallback(final UiDataController repository, final DashBoardResult result) {
    this.repository = repository;
    this.result = result;
  }

  @Override
  public Class<DashBoardResult> getResultClass() {
    return DashBoardResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean exception, DashBoardResult result, String error) {
    if (!canceled) {
      String errorMessage = error;
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          // When present, the last logon time is stored in the sync manager under key 48 before
          // the result is cached.
          if (result.lastLogonTime != null) {
            repository.services.getSyncManager().putLong(48, result.lastLogonTime.longValue());
          }
          this.result = result;
          repository.saveToCacheAsync(this.result, "cache_file_no_4");
          errorMessage = null;
        } else if (result.status.responseCode != 304) {
          errorMessage = result.status.responseInfo;
        } else {
          errorMessage = null;
        }
      }
      repository.postDashBoardEvent(errorMessage, this.result);
      repository.dashBoardRequest = null;
      repository.dashBoardRef = new WeakReference<DashBoardResult>(this.result);
    }
  }
}
