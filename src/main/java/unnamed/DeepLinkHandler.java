/*
 * Turns a link string into an Intent for the caller to start. http and https links open the web
 * activity; links using one of the two app schemes are routed by host to a screen, a share dialog
 * or a refresh request; anything else is rejected. The caller builds the handler with an activity
 * and a link, calls handleUri, and when it returns true reads getIntent, which stays null for
 * hosts that act directly. Every stored intent is marked as coming from a push, and bulk refreshes
 * run one at a time through refreshRequest, which EntryRefreshCallback clears when the result
 * arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvotra.moneymgr.app.act.AccountDetailActivity_;
import com.jalvotra.moneymgr.app.act.FeedBackActivity_;
import com.jalvotra.moneymgr.app.act.GiftActivity_;
import com.jalvotra.moneymgr.app.act.MainActivity_;
import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.jalvotra.moneymgr.app.act.SetActivity_;
import com.jalvotra.moneymgr.app.act.TakePhotoActivity;
import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity_;
import com.jalvotra.moneymgr.app.act.WebActivity_;
import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;

//处理 moneymgr://
//处理http:
//处理其他

public class DeepLinkHandler {

    /**
     * open web with this url
     */
    private String uri;
    /**
     * Used as the context for every intent built here and as the parent of the share dialog.
     */
    private Activity activity;
    /**
     * Result of handleUri, read through getIntent; stays null until a branch stores one.
     */
    private Intent intent;
    /**
     * When true, detail links also record tracker action 97.
     */
    private boolean statsEnabled;

    /**
     * Stats tracking is off with this constructor; use the three-argument form to enable it for
     * detail links.
     */
    public DeepLinkHandler(Activity activity, String uri) {
        this.uri = uri;
        this.activity = activity;
        this.statsEnabled = false;
    }

    public DeepLinkHandler(Activity activity, String uri, boolean statsEnabled) {
        this.uri = uri;
        this.activity = activity;
        this.statsEnabled = statsEnabled;
    }

    private boolean isAppScheme(String scheme) {
        return "moneymgr".equals(scheme) || "lanrovan".equals(scheme);
    }

    private boolean isHttpScheme(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme);
    }

    /**
     * Returns true when the link was recognized, and false for links with no host or scheme,
     * schemes that are neither web nor app, app links while the account is invalid, or any
     * exception along the way, such as a share link whose type parameter is missing or not a
     * number.
     */
    public boolean handleUri() {
        boolean flag = false;
        try {
            Uri u = Uri.parse(uri);
            String host = u.getHost();
            String scheme = u.getScheme();

            // Routing needs both parts; a bare string such as "abc" parses with no scheme and is
            // rejected here.
            if (ValidationUtils.isEmpty(host) || ValidationUtils.isEmpty(scheme)) {
                return false;
            }

            if (isHttpScheme(scheme)) {
                Intent webIntent = DeviceInfo.createActivityIntent(activity, WebActivity_.class);
                webIntent.putExtra("PushOpenUrl", uri);
                flag = true;

                // The web page runs without an action bar on the /loan and /bill/year paths, or
                // whenever the client-nav query value is anything other than "0".
                if (ValidationUtils.equals("/loan", u.getPath())
                        || ValidationUtils.equals("/bill/year", u.getPath())
                        || hidesActionBar(u)) {
                    webIntent.putExtra("hasActionBar", false);
                }
                setResultIntent(webIntent);
                return flag;
            }


            if (isAppScheme(scheme)) {
                //帐户状态无效
                AccountInfo accountInfo = AppGlobals.getUserManager();

                // App links need a valid account; an invalid one returns false and stores no
                // intent.
                if (!accountInfo.isValid()) {
                    return false;
                }

                Intent intent = null;
                // Shared by the branches that pass a main tab name; each of them calls putExtras
                // itself before leaving.
                Bundle bundle = new Bundle();

                // The tracker call runs only after the intent is built, and only when stats were
                // enabled at construction.
                if (ValidationUtils.equals(host, "detail")) {
                    intent = buildDetailIntent(u);
                    if (statsEnabled) {
                        ActionTracker.trackAction(97);
                    }
                    flag = true;

                } else if (ValidationUtils.equals(host, "cardlist")) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    bundle.putString("mainShowTab", "tabAccounts");

                    String isToWCA = u.getQueryParameter("isToLanrovanAccount");
                    // Only the exact value "1" adds the boolean extra; any other value, or no
                    // parameter, opens the plain accounts tab.
                    if (ValidationUtils.equals(isToWCA, "1")) {
                        bundle.putBoolean("toLanrovanAccount", true);
                    }

                    intent.putExtras(bundle);
                    flag = true;

                } else if (ValidationUtils.equals(host, "repayment_start")) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    flag = true;
                } else if (ValidationUtils.equals(host, "homepage")) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    flag = true;

                } else if (ValidationUtils.equals(host, "coindetail")) {
                    intent = DeviceInfo.createActivityIntent(activity, GiftActivity_.class);
                    flag = true;

                } else if (ValidationUtils.equals(host, "feedback")) {
                    intent = DeviceInfo.createActivityIntent(activity, FeedBackActivity_.class);
                    flag = true;
                }  else if ("share".equalsIgnoreCase(host)) {
                    openShare(u);
                    flag = true;

                } else if ("ebankrefresh".equalsIgnoreCase(host)) {
                    refreshEntries();
                    flag = true;

                } else if ("select_bank".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, SelectImpAccountActivity_.class);
                    intent.putExtra("ekGoLastActivitys", true);
                    flag = true;

                } else if ("select_broker".equals(host)) {
                    // Same screen as select_bank, plus ekFromShowTab 2.
                    intent = DeviceInfo.createActivityIntent(activity, SelectImpAccountActivity_.class);
                    intent.putExtra("ekGoLastActivitys", true);
                    intent.putExtra("ekFromShowTab", 2);
                    flag = true;

                } else if ("statistic".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    bundle.putString("mainShowTab", "tabFlows");
                    bundle.putInt("ekFromShowTab", 2);
                    intent.putExtras(bundle);
                    flag = true;

                } else if ("position".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    bundle.putString("mainShowTab", "tabAccounts");
                    intent.putExtras(bundle);
                    flag = true;
                } else if ("pocket".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    bundle.putString("mainShowTab", "tabFinances");
                    intent.putExtras(bundle);
                    flag = true;
                } else if ("community".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
                    bundle.putString("mainShowTab", "tabCommunity");
                    intent.putExtras(bundle);
                    flag = true;

                } else if ("setting".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, SetActivity_.class);
                    flag = true;
                } else if ("takephoto".equals(host)) {
                    intent = DeviceInfo.createActivityIntent(activity, TakePhotoActivity.class);
                    intent.putExtra("takePhotoUrl",uri);
                    flag = true;
                } else if ("ebankbing".equals(host)) {
                    // flag is true even when no intent results: only a numeric u equal to 97
                    // yields the login intent, while other numbers, an empty value or an
                    // unparsable one leave the intent null.
                    flag = true;
                    String channelTypeId = u.getQueryParameter("u");
                    if (!ValidationUtils.isEmpty(channelTypeId)) {
                        try {
                            int dif = Integer.valueOf(channelTypeId);
                            if (dif == 97) {//绑定淘宝
                                intent = DeviceInfo.createActivityIntent(activity, TaobaoLoginActivity_.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    //通知升级
                    flag = true;
                    // Any app-scheme host not matched above opens the web activity on a fixed
                    // update page, so an unknown host still counts as handled.
                    intent = DeviceInfo.createActivityIntent(activity, WebActivity_.class);
                    intent.putExtra("PushOpenUrl", "http://app.example/update.htm");
                }
                // Hosts that act directly reach here with a null intent and leave the stored
                // intent unchanged.
                if (intent != null) {
                    setResultIntent(intent);
                }
            }

        } catch (Throwable e) {
            // Any exception, including NumberFormatException from parseShareType, makes the link
            // count as unhandled.
            return false;
        }
        return flag;
    }

    /**
     * url中wacaiClientNav不为0时 不显示ActionBar.
     */
    private boolean hidesActionBar(Uri uri) {
        // True for every value of the client-nav query parameter except "0".
        return !ValidationUtils.equals("0", uri.getQueryParameter("lanrovanClientNav"));
    }

    /**
     * Stores the chosen intent and tags it with ekFromPush so the target screen can tell it was
     * opened from a link.
     */
    private void setResultIntent(Intent intent) {
        if (null != intent) {
            this.intent = intent;
            this.intent.putExtra("ekFromPush", true);
        }
    }

    /**
     * Meaningful only after handleUri returned true; null for hosts that act directly.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * A positive numeric cardId opens that account's detail screen, e.g. cardId=42 puts 42 under
     * EKHeaderID. A missing, non-numeric, zero or negative value, such as "abc" or "-3", leaves
     * cardId at 0 or below and falls back to the main screen on the flows tab.
     */
    private Intent buildDetailIntent(Uri u) {
        String cardIdValue = u.getQueryParameter("cardId");
        Intent intent = null;
        if (!ValidationUtils.isEmpty(cardIdValue)) {
            long cardId = 0;
            try {
                cardId = Long.valueOf(cardIdValue);
            } catch (Exception e) {
            }
            if (cardId > 0) {
                //跳转到资金页面我的帐户
                intent = DeviceInfo.createActivityIntent(activity, AccountDetailActivity_.class);
                intent.putExtra("EKHeaderID", cardId);
                return intent;
            }
        }

        //跳转到资金页面流水帐单
        intent = DeviceInfo.createActivityIntent(activity, MainActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("mainShowTab", "tabFlows");
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Pending bulk refresh; while non-null, new refresh links are ignored. EntryRefreshCallback
     * sets it back to null, which is why it is package-visible.
     */
    CancellableRequest refreshRequest;

    private void refreshEntries() {
        if (refreshRequest != null) {
            return;
        }

        AllNbkEntryApplyRefreshRequest req = new AllNbkEntryApplyRefreshRequest();
        try {
            // If the call throws RequestNullException the field stays null, so the next refresh
            // link tries again.
            refreshRequest = AppGlobals.getAccountStore().executeAllNbkEntryApplyRefresh(req, new EntryRefreshCallback(this));
        } catch (RequestNullException e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks an auth object for the share data's type; for any type other than 1, 12, 13, 2 or 8 no
     * dialog opens.
     */
    private void openShare(Uri u) {
        ShareData data = buildShareData(u);
        BaseAccount account = null;
        int type = data.getType();
        switch (type) {
            case 1:
                account = new WeiboShareAuth();
                break;
            case 12:
                account = new WeChatAuth();
                break;
            case 13:
                account = new WeChatMomentsAuth();
                break;
            case 2:
                account = new QqLoginAuth();
                break;
            case 8:
                account = new QqShareAuth();
                break;
        }

        if (account != null) {
            ShareController.openShareDialog(activity, data, account, new DeepLinkShareResultListener());
        }
    }

    private ShareData buildShareData(Uri u) {
        ShareData data = new ShareData();
        String type = u.getQueryParameter("type");
        String url = u.getQueryParameter("url");
        String title = u.getQueryParameter("title");
        String image = u.getQueryParameter("imgurl");
        String shareStyle = u.getQueryParameter("sharestyle");

        // The title doubles as the share content.
        data.setType(parseShareType(type));
        data.setTitle(title);
        data.setContent(title);

        // Style "2" shares a local image: the cached tmp.png when FileUtils.ensureFile succeeds,
        // otherwise the imgurl value. No link url is set in this case.
        if (ValidationUtils.equals(shareStyle, "2")) {
            String tmpFile = CacheFileUtils.getCacheDirPath() + "/tmp.png";
            boolean ok = FileUtils.ensureFile(activity, tmpFile);
            if (ok) {
                data.setLocalImagePath(tmpFile);
            } else {
                data.setLocalImagePath(image);
            }
        } else {
            data.setUrl(url);
            data.setLocalImagePath(image);
        }
        return data;
    }

    /**
     * Maps "1" to 12 and "2" to 13; any other number gives 0. A null or non-numeric string throws
     * NumberFormatException, which handleUri turns into false.
     */
    private int parseShareType(String typeStr) {
        int type = 0;
        switch (Integer.parseInt(typeStr)) {
            case 1:
                type = 12;
                break;
            case 2:
                type = 13;
                break;
        }
        return type;
    }

}
