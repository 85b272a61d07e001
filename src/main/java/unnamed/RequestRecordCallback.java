/*
 * On each non-canceled product result, stamps the RequestRecord with the current time, the error
 * and the response. It then files the record by key in the repository's weakly held map and posts
 * it.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

class RequestRecordCallback extends ProductDetailCallback {

  final UiDataController repository;
  private RequestRecord record;

  public RequestRecordCallback(final UiDataController repository, final RequestRecord record) {
    this.repository = repository;
    this.record = record;
  }

  @Override public void onProductResult(boolean canceled, boolean exception, ProductInfo result, String error) {
    if (!canceled) {
      HashMap<String, RequestRecord> requests = null;
      WeakReference<HashMap<String, RequestRecord>> requestRef = repository.cacheItemMapRef;
      if (requestRef != null) {
        requests = requestRef.get();
      }
      // The shared map is only weakly referenced and may have been collected, so a fresh map is
      // created and published back for later callbacks to reuse.
      if (requests == null) {
        requests = new HashMap<String, RequestRecord>();
        repository.cacheItemMapRef =
            new WeakReference<HashMap<String, RequestRecord>>(requests);
      }
      record.timestamp = System.currentTimeMillis();
      record.message = error;
      record.response = result;
      requests.put(record.key, record);
      repository.postCacheItem(record);
    }
  }
}
