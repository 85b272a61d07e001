/*
 * Handles an account list response for UiDataController. A 200 replaces and caches the held
 * result. Every non-canceled call then posts the held result with an error, clears the pending
 * request and keeps a weak reference to the result.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.NbkAccountListResult;

import java.lang.ref.WeakReference;

class NbkAccountListCallback extends BaseResultCallback<NbkAccountListResult> {

  final UiDataController repository;
  private NbkAccountListResult result = null;

  public NbkAccountListCallback(final UiDataController repository, final NbkAccountListResult result) {
    this.repository = repository;
    this.result = result;
  }

  @Override
  public Class<NbkAccountListResult> getResultClass() {
    return NbkAccountListResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean exception, NbkAccountListResult result, String error) {
    if (!canceled) {
      String errorMessage = error;
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          this.result = result;
          // A non-empty list sets user-profile boolean key 42 to true.
          if (result != null &&
              result.nbkAccountss != null &&
              result.nbkAccountss.size() > 0) {
            AppGlobals.getUserProfileStore().putBoolean(42, true);
          }
          repository.saveToCacheAsync(this.result, "cache_file_no_2");
          // The loaded notification fires only for a fresh 200 result, and before the general
          // event below.
          repository.postNbkAccountListLoaded(this.result);
          errorMessage = null;
        } else if (result.status.responseCode != 304) {
          errorMessage = result.status.responseInfo;
        } else {
          errorMessage = null;
        }
      }
      repository.postNbkAccountListEvent(errorMessage, this.result);
      repository.nbkAccountListRequest = null;
      repository.nbkAccountListRef = new WeakReference<NbkAccountListResult>(this.result);
    }
  }
}
