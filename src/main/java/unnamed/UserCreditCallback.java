/*
 * Handles a user credit response. A 200 result with a status, when the exception flag is set, is
 * weakly stored in the repository and cached. Every non-canceled call then posts the incoming
 * result, which may be null or non-200.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserCreditVOResult;

import java.lang.ref.WeakReference;

class UserCreditCallback extends BaseResultCallback<UserCreditVOResult> {

  final UiDataController repository;

  UserCreditCallback(final UiDataController repository) {
    this.repository = repository;
  }

  @Override public Class<UserCreditVOResult> getResultClass() {
    return UserCreditVOResult.class;
  }

  @Override public void onResult(boolean canceled, boolean exception, UserCreditVOResult result, String error) {
    if (!canceled) {
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          repository.userCreditRef = new WeakReference<UserCreditVOResult>(result);
          repository.saveToCacheAsync(result, "cache_file_no_16");
        }
      }
      repository.postUserCreditEvent(result);
    }
  }
}
