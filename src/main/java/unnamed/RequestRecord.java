/*
 * Mutable record of one keyed request: its control data, response, result time and error message.
 */
package unnamed;

class RequestRecord {
  public String key;
  public RequestControl data;
  public ProductInfo response;
  public long timestamp;
  public String message;
  final UiDataController repository;

  RequestRecord(UiDataController repository) {
    this.repository = repository;
  }
}
