/*
 * Request operations offered to SDK callers. Each returns a RequestControl for the started call
 * and reports its outcome through the given callback. runSynchronously is the exception: it takes
 * no callback, and in TransferClient it cancels all outstanding requests instead of issuing one.
 */
package unnamed;

public interface TransferApi {

    RequestControl getByPath(String path, TransferFileDownloadHandler callback);

    RequestControl bindSourceAccount(String sourceAccount, TransferResponseCallback callback);

    RequestControl queryAccountStatus(TransferResponseCallback callback);

    RequestControl queryByEnglish(String en, TransferResponseCallback callback);

    RequestControl queryWithCodes(String msgCode, String code, TransferResponseCallback callback);

    RequestControl queryMessage(String message, TransferResponseCallback callback);

    RequestControl registerUser(String name, String mobile, String idno, String email, UserSource userSource, TransferResponseCallback callback);

    RequestControl findRecommendedByRisk(String riskLevel, ProductDetailCallback callback);

    void runSynchronously();

    RequestControl syncPosition(TransferResponseCallback callback);

}
