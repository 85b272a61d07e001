/*
 * Drives the "my" tab screen: it inflates and injects the layout, and each time the page is shown
 * it redraws the login-dependent header and counters. It then starts remote loads for points,
 * avatar, invitation hint and a version check. The results arrive through callbacks that write
 * straight into the injected views. The two RefreshHandle fields hold the in-flight points and
 * invitation requests, so a new load or onPageHidden can cancel them. versionDialog is filled by
 * the version check and read later by the check-version row, and several click handlers send a
 * logged-out user to login instead of opening their target.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.app.act.AgreementActivity;
import com.jalvotra.moneymgr.app.act.CallPraiseActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.PersonInformationActivity;
import com.jalvotra.moneymgr.app.act.SetActivity_;
import com.jalvotra.moneymgr.app.act.TestActivity_;
import com.jalvotra.moneymgr.mode.remote.result.IntegralItem;
import com.jalvotra.moneymgr.vo.InvitationFriend;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.treasuresdk.ui.treasurechest.TreasureChestActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityNavigator;
import unnamed.AppServices;
import unnamed.AppGlobals;
import unnamed.Analytics;
import unnamed.ApiConfig;
import unnamed.CheckNewVersionResult;
import unnamed.IntentFactory;
import unnamed.LoginHelper;
import unnamed.ActionDialog;
import unnamed.LogoutListener;
import unnamed.RefreshHandle;
import unnamed.RequestCallback;
import unnamed.ValidationUtils;
import unnamed.UserManager;
import unnamed.VersionDialog;
import unnamed.VersionService;
import unnamed.ViewVisibility;
import unnamed.WebNavigator;
import rx.Subscriber;

public class TabMyFragment extends BaseActionBarFragment {
    /**
     * The view fields are package-private because the generated TabMyFragment$$ViewInjector
     * assigns them directly. They are null again after its reset.
     */
    @InjectView(R.id.tvVersion)
    TextView mTvVersion;

    @InjectView(R.id.rlTestManage)
    LinearLayout mRlTestManage;

    @InjectView(R.id.ivHasNewVersion)
    View mHasNewVersionView;

    @InjectView(R.id.ivHeadPortrait)
    RoundedImageView ivHeadPortrait;

    @InjectView(R.id.tvAccountName)
    TextView tvAccountName;

    @InjectView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @InjectView(R.id.tvHaveProtect)
    TextView tvHaveProtect;

    @InjectView(R.id.tvGoldCoins)
    TextView tvGoldCoins;

    @InjectView(R.id.tvGoldCoinsCount)
    TextView tvGoldCoinsCount;

    @InjectView(R.id.tvCoupons)
    TextView tvCoupons;

    @InjectView(R.id.tvCouponsCount)
    TextView tvCouponsCount;

    @InjectView(R.id.tvHaveNotLogin)
    TextView tvHaveNotLogin;

    @InjectView(R.id.tvGoToLogin)
    TextView tvGoToLogin;

    @InjectView(R.id.tvSettingNeedLogin)
    TextView tvSettingNeedLogin;

    @InjectView(R.id.tvUserQuit)
    LinearLayout tvUserQuit;

    @InjectView(R.id.tvInvitationHint)
    TextView tvInvitationHint;

    /**
     * Handle of the current points request. It is cancelled before loadIntegral replaces it and
     * when the page hides.
     */
    RefreshHandle integralRequest;

    /**
     * Handle of the current invitation-hint request, managed the same way by loadInvitation and
     * onPageHidden.
     */
    RefreshHandle invitationRequest;

    /**
     * Built from the latest version result that carried data. It stays null until such a result
     * arrives, and checkVersion treats null as no update.
     */
    VersionDialog versionDialog;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        View view = inflater.inflate(R.layout.fra_tab_my, container, false);
        // Injection must happen here, before onViewCreated calls setupViews, which reads
        // mTvVersion.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    protected void onPageShown() {
        super.onPageShown();
        // Runs first so the counters are reset to their defaults; loadIntegral overwrites them
        // only when its response arrives.
        refreshLoginState();
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            getControlCenter().getTabController().refresh();
            loadHeadPortrait();
            loadIntegral();
        }
        // The invitation hint and the version check are requested even when no user is logged in.
        loadInvitation();
        checkForUpdate();
    }

    /**
     * Switches the header between the account layout and the not-logged-in layout. When logged in,
     * tvHaveProtect and the quit row are shown. When logged out, the not-logged-in text, the
     * go-to-login hint and the settings-need-login hint are shown instead.
     */
    private void refreshLoginState() {
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            showLoggedInAccount();
        } else {
            hideAccountInfo();
        }
        resetCounts();
        tvHaveNotLogin.setVisibility(AppServices.getLoginManager().getState().isLoggedIn() ? View.GONE : View.VISIBLE);
        tvHaveProtect.setVisibility(AppServices.getLoginManager().getState().isLoggedIn() ? View.VISIBLE : View.GONE);
        tvGoToLogin.setVisibility(AppServices.getLoginManager().getState().isLoggedIn() ? View.GONE : View.VISIBLE);
        tvSettingNeedLogin.setVisibility(AppServices.getLoginManager().getState().isLoggedIn() ? View.GONE : View.VISIBLE);
        tvUserQuit.setVisibility(AppServices.getLoginManager().getState().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void resetCounts() {
        // A logged-out user sees a description string in the gold-coin count instead of a number.
        // The coupon count is always "0" until a points response replaces it.
        tvGoldCoinsCount.setText(AppServices.getLoginManager().getState().isLoggedIn()? String.valueOf(0) : getString(R.string.gold_coin_description));
        tvCouponsCount.setText(String.valueOf(0));
    }

    private void loadIntegral() {
        // Cancelling first keeps at most one points request tracked in integralRequest.
        cancelIntegralRequest();
        integralRequest = getRemoteClient().fetchIntegral(new RequestCallback<IntegralItem>() {
            @Override
            public Class<IntegralItem> getResponseClass() {
                return IntegralItem.class;
            }

            @Override
            public void onSuccess(IntegralItem response) {
                // A null response leaves both counters at "0", like a failure, but without a
                // toast.
                if (response != null) {
                    tvGoldCoinsCount.setText(String.valueOf(response.getTotalConinNum()));
                    tvCouponsCount.setText(String.valueOf(response.getTotalCardNum()));
                } else {
                    showZeroCounts();
                }
            }

            @Override
            public void onFailure(int retCode, String msg) {
                // A failure also shows the message passed in with the failure.
                showZeroCounts();
                showToast(msg);
            }
        });
    }


    private void loadHeadPortrait() {
        // Two asynchronous steps: the avatar URL is fetched first, and only its callback loads the
        // image into ivHeadPortrait.
        LoginHelper.fetchAvatarUrl(getActivity(), new LoginHelper.AvatarCallback() {
            @Override
            public void onAvatarUrl(String url) {
                LoginHelper.loadAvatar(ivHeadPortrait, url, getContext());
            }
        });
    }


    private void cancelIntegralRequest() {
        // Does nothing if no points request has been started yet.
        if (integralRequest != null) {
            integralRequest.cancel(true);
        }
    }

    private void showZeroCounts() {
        tvGoldCoinsCount.setText(String.valueOf(0));
        tvCouponsCount.setText(String.valueOf(0));
    }

    @Override
    protected void onPageHidden() {
        super.onPageHidden();
        // Only the two tracked requests are cancelled; the avatar fetch and the version check
        // started by onPageShown are not.
        cancelIntegralRequest();
        cancelInvitationRequest();
    }

    private void setupViews() {
        setupActionBar();
        String versionName = AppServices.getAppInfo().getVersionName();
        // The version name fills the placeholder of the formatted string resource.
        mTvVersion.setText(getString(R.string.set_app_current_version, versionName));
        // The test-manage row is hidden here unconditionally, whatever the login state.
        mRlTestManage.setVisibility(View.GONE);
    }

    @Override
    public boolean onMenuItemSelected(int menuId) {
        // Only the news item is handled here; every id, including this one, still reaches super at
        // the end.
        if (R.id.newsMenu == menuId) {
            Activity act = getActivity();
            if (act != null) {
                Analytics.logEvent("click_message_center");
                Intent intent = new Intent(act, MessageCenterActivity.class);
                ArrayList<MessageCenterActivity.TabData> tabDataList = new ArrayList<MessageCenterActivity.TabData>();
                // The message center gets two tabs, keyed "system" and "news", each with its
                // display label.
                tabDataList.add(new MessageCenterActivity.TabData("system", "系统通知"));
                tabDataList.add(new MessageCenterActivity.TabData("news", "推荐活动"));
                intent.putExtra("tab_data", tabDataList);
                ActivityNavigator.openMessageCenter(act,tabDataList);
            }
        }

        return super.onMenuItemSelected(menuId);
    }

    private void setupActionBar() {
        getActionBar().setBackgroundColor(R.color.global2_0TitleBgRed);
        getActionBar().setIndicator(R.drawable.action_bar_txt_white_indicator);
        // Resource 0 clears the back icon, and with setShowBack(false) this tab shows no back
        // control while the home view stays visible.
        getActionBar().setBackIconResource(0);

        getActionBar().setShowBack(false);
        getActionBar().setTitle(R.string.tab_go_my, R.color.globalTxtWhite);
        getActionBar().setShowDivider(false);
        getActionBar().setHomeVisible(true);
        // Adds the news menu item that onMenuItemSelected handles.
        getActionBar().addMenuItem(R.id.newsMenu, -1, R.drawable.action_bar_news);

        // The light status bar is requested only on API 21 (Lollipop) and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActionBar().setLightStatusBar(true);
        }
    }

    private void hideAccountInfo() {
        tvPhoneNumber.setVisibility(View.GONE);
        tvAccountName.setVisibility(View.GONE);
    }

    private void showLoggedInAccount() {
        // With both a user name and a phone, identical values show once as the masked phone, and
        // different values show the name plus the masked phone. If either is empty, the login
        // state's display name is shown alone.
        String userName = UserManager.getInstance().getCurrentUser().getUserName();
        String phoneNumber = UserManager.getInstance().getCurrentUser().getPhone();
        if (ValidationUtils.isNotEmpty(userName) && ValidationUtils.isNotEmpty(phoneNumber)) {
            if (userName.equals(phoneNumber)) {
                showAccountName(ValidationUtils.maskSensitive(phoneNumber));
            } else {
                showAccountAndPhone(userName, phoneNumber);
            }
        } else {
            showAccountName(AppServices.getLoginManager().getState().getDisplayName());
        }
    }

    private void showAccountAndPhone(String userName, String phoneNumber) {
        tvAccountName.setText(userName);
        tvPhoneNumber.setText(ValidationUtils.maskSensitive(phoneNumber));
        tvPhoneNumber.setVisibility(View.VISIBLE);
        tvAccountName.setVisibility(View.VISIBLE);
    }

    private void showAccountName(String accountName) {
        tvAccountName.setText(accountName);
        tvPhoneNumber.setVisibility(View.GONE);
        tvAccountName.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rlHeadPortrait)
    void clickRlHeadPortrait() {
        // A logged-in user opens the personal information screen; anyone else is sent to login
        // first.
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            startActivity(IntentFactory.createIntent(getContext(), PersonInformationActivity.class));
        } else {
            LoginHelper.startLogin(getActivity());
        }
    }

    @OnClick(R.id.llGoldCoins)
    void clickLlGoldCoin() {
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            // The page URL is the configured base URL with a fixed path and query appended.
            WebNavigator.openUrl(getActivity(), ApiConfig.getBaseUrl() + "/integral/coinPage/index?need_zinfo=1&lanrovanClientNav=0&need_login=1");
        } else {
            LoginHelper.startLogin(getActivity());
        }
    }

    @OnClick(R.id.llCoupons)
    void clickLlCoupons() {
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            WebNavigator.openUrl(getActivity(), WebNavigator.COUPONS_URL);
        } else {
            LoginHelper.startLogin(getActivity());
        }
    }

    @OnClick(R.id.llMoreService)
    void toMoreService() {
        openTreasureChest();
    }

    @OnClick(R.id.rlFeedback)
    void toFeedback() {
        WebNavigator.openFeedback(getActivity());
    }

    @OnClick(R.id.rlSetting)
    void toSetting() {
        // Settings are gated on login like the account entries, so a logged-out user goes to login
        // instead.
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            startActivity(IntentFactory.createIntent(getActivity(), SetActivity_.class));
        } else {
            LoginHelper.startLogin(getActivity());
        }
    }

    @OnClick(R.id.rlProtocol)
    void toProtocol() {
        // Logs the numeric analytics event before opening the agreement screen.
        Analytics.logEvent(2150);
        startActivity(IntentFactory.createIntent(getActivity(), AgreementActivity.class));
    }

    @OnClick(R.id.rlTestManage)
    void toTestManage() {
        startActivity(IntentFactory.createIntent(getContext(), TestActivity_.class));
    }

    @OnClick(R.id.tvUserQuit)
    void userQuit() {
        Analytics.logEvent(2144);
        // Logout runs only if the dialog's listener fires, so dismissing the dialog leaves the
        // session untouched.
        ActionDialog dialog = new ActionDialog(getContext(), new LogoutListener() {
            @Override
            public void onLogout() {
                AppServices.getLoginManager().logout();
                Intent intent = IntentFactory.createIntent(getActivity(), MainActivity_.class);
                // NEW_TASK together with CLEAR_TASK discards the existing task, so the main
                // activity starts as the only activity after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.llLanrovanLogo)
    void callTelphone() {
        try {
            // The dial URI comes from a string resource. ACTION_VIEW on a tel: URI opens the
            // dialer and does not place the call.
            Uri data = Uri.parse("tel:" + getString(R.string.set_phone_no_fomalt));
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, getActivity().getPackageName());
            startActivity(intent);
        } catch (Throwable t) {
            showToast(R.string.not_support_call);
        }
    }

    @OnClick(R.id.rlCheckVersion)
    void checkVersion() {
        // Depends on checkForUpdate having built versionDialog. The dialog is shown only when it
        // reports a new version and is not already on screen.
        if (versionDialog != null && versionDialog.hasNewVersion()) {
            if (!versionDialog.isShowing()) {
                versionDialog.show();
            }
        } else {
            // Reached when no version result with data has arrived yet or the result has no new
            // version.
            AppGlobals.setStatus(R.string.set_app_update_none);
        }
    }

    @OnClick(R.id.llInvitation)
    void invitation() {
        if (AppServices.getLoginManager().getState().isLoggedIn()) {
            // The URL is the tag that loadInvitation stored on the hint. If no hint has loaded
            // yet, the tag is empty and the click does nothing.
            String url = (String) tvInvitationHint.getTag();
            if (!TextUtils.isEmpty(url)) {
                WebNavigator.openUrl(getActivity(), url);
            }
        } else {
            LoginHelper.startLogin(getActivity());
        }

    }

    public void checkForUpdate() {
        // Each emitted result goes to handleVersionResult; completion needs no work.
        VersionService.getInstance().checkVersion(new Subscriber<CheckNewVersionResult>() {
            @Override
            public void onNext(CheckNewVersionResult result) {
                handleVersionResult(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors with a null or empty message fail silently.
                if (e != null && !ValidationUtils.isEmpty(e.getMessage())) {
                    AppGlobals.showToast(e.getMessage());
                }
            }
        });
    }

    private void handleVersionResult(CheckNewVersionResult result) {
        // A null result or null data is ignored, so the previous dialog and the badge state stay
        // as they were.
        if (result != null && result.getData() != null) {
            versionDialog = new VersionDialog(getActivity(), result);
            if (versionDialog.hasNewVersion()) {
                // The new-version badge follows the newest dialog's hasNewVersion.
                ViewVisibility.show(mHasNewVersionView);
            } else {
                ViewVisibility.hide(mHasNewVersionView);
            }
        }
    }

    @OnClick(R.id.rlPraise)
    void gotoPraise() {
        startActivity(IntentFactory.createIntent(getActivity(), CallPraiseActivity_.class));
    }


    private void openTreasureChest() {
        // Logs the numeric analytics event before opening the treasure chest screen.
        Analytics.logEvent(2171);
        final Intent intent = IntentFactory.createIntent(getContext(), TreasureChestActivity.class);
        startActivity(intent);
    }


    private void loadInvitation() {
        // Cancelling first keeps at most one invitation request tracked.
        cancelInvitationRequest();
        invitationRequest = getRemoteClient().fetchInvitation(new RequestCallback<InvitationFriend>() {
            @Override
            public Class<InvitationFriend> getResponseClass() {
                return InvitationFriend.class;
            }

            @Override
            public void onSuccess(InvitationFriend response) {
                // With null or empty copywriting, nothing changes: the hint keeps its previous
                // visibility, text and tag.
                if (response != null && !TextUtils.isEmpty(response.copywriting)) {
                    ViewVisibility.show(tvInvitationHint);
                    String txt = response.copywriting;

                    // Highlight the number in the hint text
                    Pattern pattern = Pattern.compile("[^0-9.]");
                    // Removing every character that is not a digit or dot leaves all the numbers
                    // joined in order. For example, "Invite and earn 20 coins" gives "20".
                    Matcher matcher = pattern.matcher(txt);
                    String str = matcher.replaceAll("");
                    String[] arr = txt.split(str);
                    // Exactly two pieces means the joined digits occur as one run inside the text.
                    // For "Earn 5 for 3 friends", str is "53", which does not occur, so the text
                    // is shown plain.
                    if (arr.length != 2) {
                        tvInvitationHint.setText(txt);
                    } else {
                        Resources res = getResources();
                        SpannableString spanString = new SpannableString(txt);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(res.getColor(R.color.homeTxtGray));
                        ForegroundColorSpan span2 = new ForegroundColorSpan(res.getColor(R.color.global_color_yellow_1));
                        // For "Invite and earn 20 coins", arr[0] has length 16. The spans are gray
                        // 0–16, yellow 16–18 and gray 18–24.
                        spanString.setSpan(span1, 0, arr[0].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.setSpan(span2, arr[0].length(), arr[0].length() + str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.setSpan(new ForegroundColorSpan(res.getColor(R.color.homeTxtGray)), arr[0].length() + str.length(), txt.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvInvitationHint.setText(spanString);
                    }
                    // The tag carries the invitation URL that invitation() opens on click.
                    tvInvitationHint.setTag(response.url);
                }
            }

            @Override
            public void onFailure(int retCode, String msg) {
                // A failure hides the hint but leaves its old tag in place.
                ViewVisibility.hide(tvInvitationHint);
            }
        });
    }

    private void cancelInvitationRequest() {
        if (null != invitationRequest) {
            // cancel(true) is applied only to a request that was started earlier.
            invitationRequest.cancel(true);
        }
    }
}
