/*
 * Status and message parsed from an upload reply, plus its producing handler.
 */
package unnamed;

public class UploadFileResponse {
  public int             status;
  public String          msg;
  final UploadFileResponseHandler owner;

  public UploadFileResponse(UploadFileResponseHandler owner) {
    this.owner = owner;
  }
}
