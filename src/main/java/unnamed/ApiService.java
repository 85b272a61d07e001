/*
 * Declares the client-side contract for the app's remote API. There is one method per server call,
 * and each takes a typed request object from the protocol or stock request packages plus a
 * callback. Each call returns a CancellableRequest at once instead of a result; the result arrives
 * later through the callback's onSuccess or onFailure, and the returned handle is how that single
 * call is stopped. Two ToFile calls hand the reply to a FileDownloadHandler, which writes it to
 * disk, and plain download and upload methods work on URLs and files directly. cancelAll and
 * shutdown act on the service as a whole, while setCredentials and setDeviceInfo take user and
 * device values; the interface fixes no order for calling any of them.
 */
package unnamed;

import com.lanrovan.csw.protocols.request.AccountPositionListRequest;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.lanrovan.csw.protocols.request.AnnualSurplusRequest;
import com.lanrovan.csw.protocols.request.AppActivationRequest;
import com.lanrovan.csw.protocols.request.AssetStatisticsRequest;
import com.lanrovan.csw.protocols.request.BankListRequest;
import com.lanrovan.csw.protocols.request.BindAccountsRewardV1Request;
import com.lanrovan.csw.protocols.request.BindPhoneNumberRequest;
import com.lanrovan.csw.protocols.request.CheckFinancesAccActivatedRequest;
import com.lanrovan.csw.protocols.request.CheckUserPasswordRequest;
import com.lanrovan.csw.protocols.request.CheckUserPhoneBindRequest;
import com.lanrovan.csw.protocols.request.CheckVersionRequest;
import com.lanrovan.csw.protocols.request.CloseAutoSyncRequest;
import com.lanrovan.csw.protocols.request.CreditCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.DashBoardRequest;
import com.lanrovan.csw.protocols.request.DataStatusRequest;
import com.lanrovan.csw.protocols.request.DebtCardFlowHeaderRequest;
import com.lanrovan.csw.protocols.request.FeedbackMsgListRequest;
import com.lanrovan.csw.protocols.request.FinanceAccMaybeActivatedRequest;
import com.lanrovan.csw.protocols.request.FlowDetailRequest;
import com.lanrovan.csw.protocols.request.FuyouRepayRequest;
import com.lanrovan.csw.protocols.request.GetBankNameRequest;
import com.lanrovan.csw.protocols.request.GetFoundDataRequest;
import com.lanrovan.csw.protocols.request.GetPaymentInfoRequest;
import com.lanrovan.csw.protocols.request.GetShareInfoRequest;
import com.lanrovan.csw.protocols.request.GetSingleAccountRequest;
import com.lanrovan.csw.protocols.request.GetUnWithdrawedFinanceRewardRequest;
import com.lanrovan.csw.protocols.request.GetLanrovanUserSignInfoRequest;
import com.lanrovan.csw.protocols.request.ModifyAccountRequest;
import com.lanrovan.csw.protocols.request.ModifyDetailRequest;
import com.lanrovan.csw.protocols.request.ModifyMoneyPredictRequest;
import com.lanrovan.csw.protocols.request.NBKTaobaoInfoRequest;
import com.lanrovan.csw.protocols.request.NbkAccountListRequest;
import com.lanrovan.csw.protocols.request.NbkBankListRequest;
import com.lanrovan.csw.protocols.request.NbkDetailedEntryListRequest;
import com.lanrovan.csw.protocols.request.NbkEntryDisableRequest;
import com.lanrovan.csw.protocols.request.NbkImportProgressRequest;
import com.lanrovan.csw.protocols.request.NbkLoginByEntryRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRefreshCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRequest;
import com.lanrovan.csw.protocols.request.NbkLoginStatusRequest;
import com.lanrovan.csw.protocols.request.NbkLoginSubmitCaptchaRequest;
import com.lanrovan.csw.protocols.request.NbkPublickKeyRequest;
import com.lanrovan.csw.protocols.request.NotificationRequest;
import com.lanrovan.csw.protocols.request.PositionListRequest;
import com.lanrovan.csw.protocols.request.RewardInfoRequest;
import com.lanrovan.csw.protocols.request.SendPhoneVerificationCodeRequest;
import com.lanrovan.csw.protocols.request.SetSurplusRequest;
import com.lanrovan.csw.protocols.request.SubmitFeedbackRequest;
import com.lanrovan.csw.protocols.request.TotalFlowRequest;
import com.lanrovan.csw.protocols.request.UploadAppLogRequest;
import com.lanrovan.csw.protocols.request.UploadPushInfoRequest;
import com.lanrovan.csw.protocols.request.UploadUserActionLogRequest;
import com.lanrovan.csw.protocols.request.UserLoginRequest;
import com.lanrovan.csw.protocols.request.UserLogonTraceRequest;
import com.lanrovan.csw.protocols.request.UserNbkBankApplyRequest;
import com.lanrovan.csw.protocols.request.UserRegisterRequest;
import com.lanrovan.csw.protocols.request.UserThirdPartyLoginRequest;
import com.lanrovan.csw.protocols.request.VirtualCardFlowHeaderRequest;
import com.lanrovan.money.stock.request.BrokerAccountListRequest;
import com.lanrovan.money.stock.request.BrokerAccountRequest;
import com.lanrovan.money.stock.request.BrokerLoginRequest;
import com.lanrovan.money.stock.request.RefreshBrokerAccountRequest;
import com.lanrovan.money.stock.request.RemoveBrokerAccountRequest;
import com.lanrovan.money.stock.request.StockPositionDetailRequest;
import com.lanrovan.money.stock.results.BrokerAccountListResult;
import com.lanrovan.money.stock.results.BrokerAccountResult;
import com.lanrovan.money.stock.results.RefreshBrokerAccountResult;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Most execute methods declare RequestNullException, the request-side checked exception whose
 * message says the request data can't be null, so every call site must catch or rethrow it. Six
 * methods declare no checked exception: the two ToFile calls, executeNoRequest, downloadFile,
 * downloadFileAsync and executeUploadAppLogWithFlag. uploadFile declares FileNotFoundException as
 * well, for its File argument. Only the three broker calls for the account list, a single account
 * and a refresh type their callback with a result class. Every other call takes a raw
 * ResponseCallback, so the type seen in onSuccess comes from that callback's getResultClass, the
 * value ResultResponseHandler passes to its base handler.
 */
public interface ApiService
{
    // 下载文件
    public CancellableRequest downloadFile(String url, FileDownloadHandler handler);

    // 上传文件
    public CancellableRequest uploadFile(String url, String fileType, File file, final String filePath, final UploadFileResponseHandler listener) throws FileNotFoundException,
            RequestNullException;

    /**
     * Issues a call that carries no request object, only the callback, so there is no request to
     * be null and no RequestNullException is declared. The outcome still comes back through the
     * callback's onSuccess or onFailure, and the returned handle can cancel the call before it
     * completes.
     */
    public CancellableRequest executeNoRequest(ResponseCallback responseCallback);

    // 期初账户理财持仓列表

    public CancellableRequest executeAccountPositionList(AccountPositionListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 网银导入所有流水

    public CancellableRequest executeAllNbkEntryApplyRefresh(AllNbkEntryApplyRefreshRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 计算年度盈余

    public CancellableRequest executeAnnualSurplus(AnnualSurplusRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 应用激活接口

    public CancellableRequest executeAppActivation(AppActivationRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 资产统计列表展示

    public CancellableRequest executeAssetStatistics(AssetStatisticsRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 银行列表

    public CancellableRequest executeBankList(BankListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 绑定账户领取奖励

    public CancellableRequest executeBindAccountsRewardV1(BindAccountsRewardV1Request request, ResponseCallback responseCallback) throws RequestNullException;

    // 绑定手机号

    public CancellableRequest executeBindPhoneNumber(BindPhoneNumberRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 查询理财账户是否激活

    public CancellableRequest executeCheckFinancesAccActivated(CheckFinancesAccActivatedRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 判断密码是否正确

    public CancellableRequest executeCheckUserPassword(CheckUserPasswordRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 判断用户是不是绑定手机号

    public CancellableRequest executeCheckUserPhoneBind(CheckUserPhoneBindRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取最新版

    public CancellableRequest executeCheckVersion(CheckVersionRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 关闭资金同步通知

    public CancellableRequest executeCloseAutoSync(CloseAutoSyncRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 创建信用卡账户流水

    public CancellableRequest executeCreditCardFlowHeader(CreditCardFlowHeaderRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 仪表盘

    public CancellableRequest executeDashBoard(DashBoardRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 查询当前数据状态

    public CancellableRequest executeDataStatus(DataStatusRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 创建债务账户流水

    public CancellableRequest executeDebtCardFlowHeader(DebtCardFlowHeaderRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取反馈文本列表

    public CancellableRequest executeFeedbackMsgList(FeedbackMsgListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 查询用户是否可能开通理财账户

    public CancellableRequest executeFinanceAccMaybeActivated(FinanceAccMaybeActivatedRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 资产流水项目详情展示

    public CancellableRequest executeFlowDetailToFile(FlowDetailRequest request, FileDownloadHandler handler);

    // 富友充值

    public CancellableRequest executeFuyouRepay(FuyouRepayRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取银行名

    public CancellableRequest executeGetBankName(GetBankNameRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取生钱数据

    public CancellableRequest executeGetFoundData(GetFoundDataRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取支付结果

    public CancellableRequest executeGetPaymentInfo(GetPaymentInfoRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 转发分享

    public CancellableRequest executeGetShareInfo(GetShareInfoRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取单个账户信息

    public CancellableRequest executeGetSingleAccount(GetSingleAccountRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 查询是否有理财奖励未提现

    public CancellableRequest executeGetUnWithdrawedFinanceReward(GetUnWithdrawedFinanceRewardRequest request, ResponseCallback responseCallback) throws RequestNullException;

    /**
     * Has no comment of its own and follows the common shape: the parameters travel in the request
     * object and the reply reaches a raw ResponseCallback, so the callback's getResultClass
     * decides what type onSuccess receives. The returned handle lets the caller cancel the call
     * before the reply arrives.
     */
    public CancellableRequest executeGetLanrovanUserSignInfo(GetLanrovanUserSignInfoRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 修改理财账户

    public CancellableRequest executeModifyAccount(ModifyAccountRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 修改流水

    public CancellableRequest executeModifyDetail(ModifyDetailRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 修改债务预告记录

    public CancellableRequest executeModifyMoneyPredict(ModifyMoneyPredictRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // nbk-taobaoinfo

    public CancellableRequest executeNbkTaobaoInfo(NBKTaobaoInfoRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 网银账户列表

    public CancellableRequest executeNbkAccountList(NbkAccountListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 网银银行列表

    public CancellableRequest executeNbkBankList(NbkBankListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取单条状态（导入/解析的）

    public CancellableRequest executeNbkDetailedEntryList(NbkDetailedEntryListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 导入/停止

    public CancellableRequest executeNbkEntryDisable(NbkEntryDisableRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 导入状态

    public CancellableRequest executeNbkImportProgress(NbkImportProgressRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 登陆网页版

    public CancellableRequest executeNbkLoginByEntry(NbkLoginByEntryRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 刷新验证码

    public CancellableRequest executeNbkLoginRefreshCaptcha(NbkLoginRefreshCaptchaRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 网银登陆

    public CancellableRequest executeNbkLogin(NbkLoginRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 登陆状态

    public CancellableRequest executeNbkLoginStatus(NbkLoginStatusRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 提交验证码

    public CancellableRequest executeNbkLoginSubmitCaptcha(NbkLoginSubmitCaptchaRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 获取公钥

    public CancellableRequest executeNbkPublicKeyToFile(NbkPublickKeyRequest request, FileDownloadHandler handler);

    // 通知

    public CancellableRequest executeNotification(NotificationRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 期初理财账户持仓列表

    public CancellableRequest executePositionList(PositionListRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 添加理财账户时领取红包

    public CancellableRequest executeRewardInfo(RewardInfoRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 发送短信验证码

    public CancellableRequest executeSendPhoneVerificationCode(SendPhoneVerificationCodeRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 设置盈余界面盈余

    public CancellableRequest executeSetSurplus(SetSurplusRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 反馈发送

    public CancellableRequest executeSubmitFeedback(SubmitFeedbackRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 总的资金流向

    public CancellableRequest executeTotalFlow(TotalFlowRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 上传推送信息

    public CancellableRequest executeUploadPushInfo(UploadPushInfoRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 用户操作log

    public CancellableRequest executeUploadUserActionLog(UploadUserActionLogRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 登陆

    public CancellableRequest executeUserLogin(UserLoginRequest request, ResponseCallback responseCallback) throws RequestNullException;

    /**
     * Also follows the common pattern: it returns a handle rather than the result, which only the
     * callback receives, and it declares RequestNullException, so a caller must handle that
     * exception even when passing a fully built request.
     */
    public CancellableRequest executeUserLogonTrace(UserLogonTraceRequest request, ResponseCallback responseCallback) throws RequestNullException;

    /**
     * Like the other bank-related calls, it passes its data in a request object and replies
     * through a raw callback whose getResultClass sets the result type; the caller must deal with
     * RequestNullException at the call site.
     */
    public CancellableRequest executeUserNbkBankApply(UserNbkBankApplyRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 注册

    public CancellableRequest executeUserRegister(UserRegisterRequest request, ResponseCallback responseCallback) throws RequestNullException;
    
    // 第三方登录

    public CancellableRequest executeUserThirdPartyLogin(UserThirdPartyLoginRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 创建虚拟账户流水

    public CancellableRequest executeVirtualCardFlowHeader(VirtualCardFlowHeaderRequest request, ResponseCallback responseCallback) throws RequestNullException;

    /**
     * Acts on every outstanding call at once and returns nothing. To stop a single call, use
     * cancel on the CancellableRequest that call returned; isCancelled and isFinished on that
     * handle then report its state.
     */
    public void cancelAll();

    // 账户列表

    public CancellableRequest executeBrokerAccountList(BrokerAccountListRequest request, ResponseCallback<BrokerAccountListResult> responseCallback) throws RequestNullException;

    // 券商账户

    public CancellableRequest executeBrokerAccount(BrokerAccountRequest request, ResponseCallback<BrokerAccountResult> responseCallback) throws RequestNullException;

    // 选择证券账户时的登录

    public CancellableRequest executeBrokerLogin(BrokerLoginRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 刷新证券账户

    public CancellableRequest executeRefreshBrokerAccount(RefreshBrokerAccountRequest request, ResponseCallback<RefreshBrokerAccountResult> responseCallback) throws RequestNullException;

    // 删除证券账户

    public CancellableRequest executeRemoveBrokerAccount(RemoveBrokerAccountRequest request, ResponseCallback responseCallback) throws RequestNullException;

    // 证券持仓详情

    public CancellableRequest executeStockPositionDetail(StockPositionDetailRequest request, ResponseCallback responseCallback) throws RequestNullException;

    /**
     * Takes the username and password as plain strings and returns nothing, so the caller learns
     * nothing here about whether they are accepted. executeCheckUserPassword and executeUserLogin
     * are the calls that report a server answer through a callback.
     */
    public void setCredentials(String username, String password);

    /**
     * Takes four device strings in a fixed order: imei, deviceInfo, cwOsVersion, uuid. Because all
     * four are String, swapping two arguments still compiles. The call returns nothing that would
     * confirm the values.
     */
    public void setDeviceInfo(String imei, String deviceInfo, String cwOsVersion, String uuid);

    // 下载文件
    public CancellableRequest downloadFileAsync(String url, FileDownloadHandler handler);

    /**
     * Returns nothing and declares no exception, so the caller gets no signal about how it ended.
     * It is a separate method from cancelAll, and this interface does not say whether execute
     * calls may follow it.
     */
    public void shutdown();
    
    /**
     * The only call that takes a boolean, syncRequest, ahead of its request; what the flag selects
     * is left to the implementation. It omits the public modifier, which changes nothing because
     * interface methods are implicitly public. Unlike its request-taking neighbours it declares no
     * RequestNullException, so callers need not catch one.
     */
    CancellableRequest executeUploadAppLogWithFlag(boolean syncRequest,UploadAppLogRequest request,ResponseCallback  responseCallback);
}
