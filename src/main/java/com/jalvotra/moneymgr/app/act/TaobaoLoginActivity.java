package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;
import com.lanrovan.csw.protocols.request.NBKTaobaoInfoRequest;
import com.lanrovan.csw.protocols.request.NbkLoginRequest;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AccountChangedEvent;
import unnamed.AppGlobals;
import unnamed.BankEntry;
import unnamed.BankRecord;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.DeviceInfo;
import unnamed.DismissLoginDialogRunnable;
import unnamed.FeedbackDialog;
import unnamed.GesturePasswordSetupDialog;
import unnamed.MessageLoadingDialog;
import unnamed.LoginCallback;
import unnamed.LoginInfo;
import unnamed.LoginWebHelper;
import unnamed.RequestNullException;
import unnamed.ShowLoginDialogRunnable;
import unnamed.Task;
import unnamed.TaobaoInfoCallback;
import unnamed.TaobaoLoginDownloadHandler;
import unnamed.TaobaoLoginFlowListener;
import unnamed.TaobaoLoginInitRunnable;
import unnamed.TaobaoLoginListener;
import unnamed.TaobaoLoginReadyCallback;
import unnamed.ValidationUtils;
import unnamed.ViewUtils;

/**
 * 登陆页面
 */
@EActivity(R.layout.act_taobao_login_layout)
public class TaobaoLoginActivity extends BaseFragmentActivity {
    // 对方登陆页面
    private String loginUrl;
    @ViewById(R.id.webview)
    public WebView webView;
    private CancellableRequest loginTask;
    private boolean loginInProgress = false;
    // 从Intent传入的淘宝账号
    private String account;
    private GesturePasswordSetupDialog popupHelper;
    private MessageLoadingDialog progressDialog;
    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.txt_hint)
    TextView hintView;
    @ViewById(R.id.layout_content)
    public View mainPanel;
    @ViewById(R.id.progress_layout)
    public View loadingPanel;
    private TaobaoLoginFlowListener loginListener;
    private CancellableRequest infoTask;
    // 线程安全标记，为true时在销毁时发送账户变更事件
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private LoginWebHelper webLoginHelper;
    private LoginCallback webCallback = new TaobaoLoginListener(this);

    // Static accessors for the helper objects in package unnamed, which cannot reach private members.
    public static AtomicBoolean getCancelledFlag(TaobaoLoginActivity activity) {
        return activity.cancelled;
    }

    public static MessageLoadingDialog getProgressDialog(TaobaoLoginActivity activity) {
        return activity.progressDialog;
    }

    public static void hideProgress(TaobaoLoginActivity activity) {
        activity.hideProgressDialog();
    }

    public static void downloadFileFor(TaobaoLoginActivity activity, String url) {
        activity.downloadFile(url);
    }

    public static void startLoginFrom(TaobaoLoginActivity activity, LoginInfo loginInfo) {
        activity.startLogin(loginInfo);
    }

    public static void showLoginError(TaobaoLoginActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void doLogin(TaobaoLoginActivity activity, String loginName, String password, String aliCookie, String tbCookie) {
        activity.doLogin(loginName, password, aliCookie, tbCookie);
    }

    @AfterViews
    void setupView() {
        getTitleBar().setTitleVisible(false); // 标题栏
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.cancel, true);
        getTitleBar().setRightVisible(false);
        loginUrl = getConfigValue("TaobaoAlipayUrl",
                "https://login.taobao.com/member/login.jhtml?style=alipay&" +
                        "goto=https%3A%2F%2Flab.alipay.com%3A443%2Fuser%2Fnavigate.htm%3Fsign_from%3D3000");
        // 初始化参数
        initFromIntent();
        // 获取淘宝信息
        fetchTaobaoInfo();
    }

    @Override
    protected void onDestroy() {
        if (cancelled.get()) {
            // 通知刷新账户列表
            getEventBus().post(new AccountChangedEvent());
        }
        if (loginListener != null) {
            getAppModules().getCurrencySync().removeFilterListener(loginListener);
        }
        super.onDestroy();
    }

    /**
     * 初始化参数
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            account = intent.getStringExtra("taobaoAccount");
        }
        if (!ValidationUtils.isEmpty(account)) {
            hintView.setText(R.string.taobao_hint_fetch_failed);
            getTitleBar().setRightItem(R.id.titlebar_action, R.string.taobao_option_help, true);
            getTitleBar().setRightVisible(true);
        } else {
            hintView.setText(R.string.taobao_hint_saving_info);
            getTitleBar().setRightVisible(false);
        }
        ViewUtils.setGone(loadingPanel);
        // 加载淘宝登陆页面
        webLoginHelper = new LoginWebHelper(webView, account);
        webLoginHelper.load(loginUrl, webCallback);
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url) {
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        showProgress();
        Uri uri = Uri.parse(url);
        File fileToDownload = new File(CacheFileUtils.getDownloadDir(),
                ValidationUtils.fileName(uri.getPath()));
        loginTask = getApiService().downloadFile(url, new TaobaoLoginDownloadHandler(this, fileToDownload));
    }

    /**
     * 执行获取淘宝信息
     */
    void fetchTaobaoInfo() {
        if (infoTask != null) {
            infoTask.cancel(true);
        }
        showProgress();
        // 设置最后更新时间
        NBKTaobaoInfoRequest request = new NBKTaobaoInfoRequest();
        request.lastUptTime = getPreferences().getLong("TaobaoLastupdataTime", 0L);

        try {
            infoTask = getApiService().executeNbkTaobaoInfo(request, new TaobaoInfoCallback(this, null));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示进度条
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MessageLoadingDialog(getContext(), true);
        }
        if (!progressDialog.isShowing()) {
            if (isHelperReady()) {
                progressDialog.show();
            } else {
                runOnHelper(new ShowLoginDialogRunnable(this));
            }
        }
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MessageLoadingDialog(getContext(), true);
        }
        if (progressDialog.isShowing()) {
            if (isHelperReady()) {
                progressDialog.dismiss();
            } else {
                runOnHelper(new DismissLoginDialogRunnable(this));
            }
        }
    }

    /**
     * 获取配置值，为空时使用默认值
     */
    private String getConfigValue(String key, String defValue) {
        String value = AppGlobals.getComponent().getPrefs().getString(key, null);
        return ValidationUtils.nullToEmpty(ValidationUtils.isBlank(value) ?
                defValue : value);
    }

    /**
     * 切换页面视图的显示状态
     */
    public void showWebView() {
        if (isHelperReady()) {
            ViewUtils.setVisible(mainPanel);
            ViewUtils.setGone(webView);
        } else {
            runOnHelper(new TaobaoLoginInitRunnable(this));
        }
    }

    /**
     * 展示错误信息
     */
    public void showMessage(String message) {
        // 显示信息提示
        titleView.setText(ValidationUtils.nullToEmpty(message));
        ViewUtils.setVisible(titleView);
        ViewUtils.setVisible(webView);
        ViewUtils.setGone(mainPanel);
        ViewUtils.setGone(loadingPanel);
        // 重新加载
        webLoginHelper.load(loginUrl, webCallback);
        loginInProgress = false;
    }

    /**
     * 开始登陆
     */
    private void startLogin(LoginInfo loginInfo) {
        if (loginInProgress || loginInfo == null) {
            return;
        }
        loginInProgress = true;
        String password = getAppModules().getUserSync().encryptWithPublicKey(loginInfo.password);
        if (ValidationUtils.isNotEmpty(password)) {
            doLogin(loginInfo.account, password, loginInfo.aliCookie,
                    loginInfo.tbCookie);
        } else {
            getAppModules().getUserSync().addListener(new TaobaoLoginReadyCallback(this, loginInfo));
        }
    }

    /**
     * 执行登陆
     */
    private void doLogin(String loginName, String password, String aliCookie, String tbCookie) {
        // 登陆
        final NbkLoginRequest request = new NbkLoginRequest();
        request.bankId = 97L;
        request.entryName = loginName;
        request.password = password;
        request.identification = AppGlobals.createIdentificationInfo();
        request.alipayCookies = aliCookie;
        request.taobaoCookies = tbCookie;
        // 是否记住密码
        request.isSavePwd = ValidationUtils.isNotEmpty(password);
        // 加载bank记录
        BankRecord bank = (BankRecord) getDatabaseController().getDaoSession().getNBKBanksDao().load(97L);
        if (bank != null && bank.getEntries() != null && bank.getEntries().size() > 0) {
            // 设置账户类型
            request.accType = ((BankEntry) bank.getEntries().get(0)).getType();
        } else {
            request.accType = 3;
        }
        if (isRequestValid(request)) {
            // 移除原有监听器
            if (loginListener != null) {
                getAppModules().getCurrencySync().removeFilterListener(loginListener);
                loginListener = null;
            }
            // 创建session
            Task task = new Task();
            task.setMessage(request.entryName);
            String bankName = "淘宝";
            if (bank != null && !ValidationUtils.isEmpty(bank.getName())) {
                bankName = bank.getName();
            }
            task.setFileInfo(97L, bankName);
            // 监听session变化
            loginListener = new TaobaoLoginFlowListener(this,
                    null, task.getUuid());
            getAppModules().getCurrencySync().startLogin(task, loginListener, request);
        } else {
            loginInProgress = false;
            showMessage("登陆错误");
        }
    }

    /**
     * 判定请求是否合法
     */
    private boolean isRequestValid(NbkLoginRequest request) {
        return !(request == null || request.entryName == null || request.password == null
                || request.alipayCookies == null);
    }

    /**
     * 获取弹窗辅助对象并设置模式
     */
    private GesturePasswordSetupDialog getPopupHelper(final int mode) {
        if (popupHelper == null) {
            popupHelper = new GesturePasswordSetupDialog(TaobaoLoginActivity.this);
        }
        popupHelper.setMode(mode);
        return popupHelper;
    }

    @Click(R.id.txt_privacy)
    public void onStatementClick() {
        startActivity(DeviceInfo.createActivityIntent(getContext(), SecurityStatementActivity_.class));
        overridePendingTransition(R.anim.take_photo_enter, R.anim.take_photo_exit);
    }

    @Click(R.id.txt_privacy_help)
    public void onHelpClick() {
        new FeedbackDialog(getContext(), TaobaoLoginActivity.this, getPopupHelper(2)).show();
    }

    @Click(R.id.retry)
    public void onRetryClick() {
        ViewUtils.setGone(loadingPanel);
        // 重新加载
        webLoginHelper.load(loginUrl, webCallback);
    }

    @Override
    public boolean requiresLogin() {
        return true;
    }

    @Override
    public boolean onTitleButtonClick(int resId) {
        boolean handled = false;
        if (R.id.title_left_button == resId) { // 处理返回
            onBackPressed();
            handled = true;
        } else {
            handled = super.onTitleButtonClick(resId);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.take_photo_exit, R.anim.take_photo_exit_reversed);
    }

}
