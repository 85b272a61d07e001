package unnamed;

public interface TransferApi {

    RequestControl getByPath(String path, FileDownloadHandler2 callback);

    RequestControl bindSourceAccount(String sourceAccount, ResponseCallback2 callback);

    RequestControl queryAccountStatus(ResponseCallback2 callback);

    RequestControl queryByEnglish(String en, ResponseCallback2 callback);

    RequestControl queryWithCodes(String msgCode, String code, ResponseCallback2 callback);

    RequestControl queryMessage(String message, ResponseCallback2 callback);

    RequestControl registerUser(String name, String mobile, String idno, String email, UserSource userSource, ResponseCallback2 callback);

    RequestControl findRecommendedByRisk(String riskLevel, ProductDetailCallback callback);

    void runSynchronously();

    RequestControl syncPosition(ResponseCallback2 callback);

}
