/*
 * Handles a broker account list response. A 200 replaces the held result and caches it. Every
 * non-canceled call then posts the held result with an error, clears the repository's pending
 * request and keeps a weak reference to the result.
 */
package unnamed;

import com.lanrovan.money.stock.results.BrokerAccountListResult;

import java.lang.ref.WeakReference;

class BrokerAccountListCallback extends BaseResultCallback<BrokerAccountListResult> {

  final UiDataController repository;
  private BrokerAccountListResult result = null;

  public BrokerAccountListCallback(final UiDataController repository, final BrokerAccountListResult result) {
    this.repository = repository;
    this.result = result;
  }

  @Override
  public Class<BrokerAccountListResult> getResultClass() {
    return BrokerAccountListResult.class;
  }

  @Override
  public void onResult(boolean canceled, boolean exception, BrokerAccountListResult result, String error) {
    if (!canceled) {
      String errorMessage = error;
      // The response code is inspected only when the exception flag is true and a status is
      // present; otherwise the incoming error string is posted unchanged.
      if (exception && result != null && result.status != null) {
        if (result.status.responseCode == 200) {
          this.result = result;
          // A non-empty account list sets user-profile boolean keys 42 and 59 to true; an empty
          // list leaves them untouched.
          if (result != null &&
              result.brokerAccounts != null &&
              result.brokerAccounts.size() > 0) {
            AppGlobals.getUserProfileStore().putBoolean(42, true);
            AppGlobals.getUserProfileStore().putBoolean(59, true);
          }
          repository.saveToCacheAsync(this.result, "cache_file_no_18");
          errorMessage = null;
        } else if (result.status.responseCode != 304) {
          errorMessage = result.status.responseInfo;
        } else {
          errorMessage = null;
        }
      }
      repository.postBrokerAccountListEvent(errorMessage, this.result);
      repository.brokerAccountListRequest = null;
      repository.brokerAccountListRef = new WeakReference<BrokerAccountListResult>(this.result);
    }
  }
}
