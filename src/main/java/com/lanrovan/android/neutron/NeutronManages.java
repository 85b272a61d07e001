/*
 * Maps string route keys to handlers that forward a call to one of several SDK service objects.
 * The constructor fills proxyMap once, pairing each route key with a NeutronAction. A caller looks
 * an action up by exact key and calls execute with a NeutronInvocation. Every action reads the
 * activity, request and callback from that invocation and passes all three unchanged to one method
 * on a newly built service object. Eleven of the sixty actions return that method's result; the
 * rest return null.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;

import com.lanrovan.android.CalendarOpenApi;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.FinanceMemberNeutronService;
import com.lanrovan.android.FinanceShelfNeutronService;
import com.lanrovan.android.FinanceWaxNeutronService;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.messagecentersdk.MessageCenterNeutronService;
import com.lanrovan.sdk.assets.app.config.NeutronService;
import com.soltabex.share.ShareSdkNeutronService;

import java.util.HashMap;

import unnamed.NeutronAction;
import unnamed.NeutronInvocation;
import unnamed.NeutronCallback;
import unnamed.NeutronRequest;

/**
 * The map is a raw HashMap, so its String keys and NeutronAction values are kept only by how the
 * constructor fills it. A caller must cast what get returns, and an unknown key gives back null
 * rather than an action. The field is public and mutable, so any holder can add or replace routes
 * after construction.
 */
public class NeutronManages {
    // Route key -> action that forwards the invocation to the owning SDK service
    public HashMap proxyMap = new HashMap();

    /**
     * Each new NeutronManages builds its own table of sixty fresh action objects. Keys must match
     * the caller's string exactly, including the trailing _1 or _2. HashMap.put replaces on a
     * repeated key, so a second entry with the same key would silently drop the earlier action.
     */
    public NeutronManages() {
        // Twenty-eight sdk-user routes, from here down to updateNickName, all delegate to
        // LoginRegisterNeutronService.
        proxyMap.put("sdk-user_getHistoryAccounts_1500274906187_1", new HistoryAccountsAction());
        proxyMap.put("sdk-user_getUserAvatarURL_1506395100633_1", new UserAvatarUrlAction());
        proxyMap.put("sdk-user_getAgreement_1498808158398_1", new AgreementAction());
        proxyMap.put("sdk-user_register_1477044343714_1", new RegisterActAction());
        proxyMap.put("sdk-user_loginWithThirdMethod_1498808128186_1", new ThirdMethodLoginAction());
        proxyMap.put("sdk-user_chooseUser_1500281099103_1", new ChooseUserAction());
        proxyMap.put("sdk-user_changepassword_1492065996223_1", new ChangePasswordAction());
        proxyMap.put("sdk-user_getCurrentUserModel_1498807289185_1", new CurrentUserModelAction());
        proxyMap.put("sdk-user_loginWithSMSVercode_1498808218166_1", new SmsVercodeLoginAction());
        proxyMap.put("sdk-user_chooseAvatar_1498808452985_1", new ChooseAvatarAction());
        proxyMap.put("sdk-user_getuserinfo_1486974195119_1", new UserInfoAction());
        proxyMap.put("sdk-user_mobile_1492157308554_1", new BindMobileAction());
        proxyMap.put("sdk-user_getAgreements_1517197235463_2", new AgreementsAction());
        proxyMap.put("sdk-user_getSupportThirdMethods_1498808178459_1", new SupportThirdMethodsAction());
        proxyMap.put("sdk-user_fetchUserAvatarURL_1506409274586_1", new FetchUserAvatarUrlAction());
        proxyMap.put("sdk-user_activeR360_1498808387367_1", new ActiveR360Action());
        proxyMap.put("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1", new BindMobileVercodeAction());
        proxyMap.put("sdk-user_bindMobileNumberWithVercode_1502866293762_1", new BindMobileWithVercodeAction());
        proxyMap.put("sdk-user_getLastUserModel_1498807785358_1", new LastUserModelAction());
        proxyMap.put("sdk-user_fetchCurrentUserModel_1506406456015_1", new FetchCurrentUserModelAction());
        proxyMap.put("sdk-user_getLoginSMSVercode_1498808196971_1", new LoginSmsVercodeAction());
        proxyMap.put("sdk-user_logout_1487159210160_1", new LogoutAction());
        proxyMap.put("sdk-user_forgetPassword_1500281049434_1", new ForgetPasswordAction());
        proxyMap.put("sdk-user_login_1477040750144_1", new LoginActAction());
        proxyMap.put("sdk-user_refreshtoken_1482565434248_1", new RefreshTokenAction());
        proxyMap.put("sdk-user_loginWithUsernameAndPassword_1498808018510_1", new PasswordLoginAction());
        proxyMap.put("sdk-user_updateCurrentUserModel_1500284386632_2", new UpdateCurrentUserModelAction());
        proxyMap.put("sdk-user_updateNickName_1498808605059_1", new UpdateNickNameAction());
        // Seven sdk-finance-asset routes go to FinanceAssetNeutronService. The two member routes
        // after them use FinanceMemberNeutronService instead, although they share the
        // sdk-finance-asset prefix.
        proxyMap.put("sdk-finance-asset_open-trade-record_1511679330232_1", new TradeRecordAction());
        proxyMap.put("sdk-finance-asset_member_1524133258910_1", new AssetMemberAction());
        proxyMap.put("sdk-finance-asset_open-licaijin_1512009054484_1", new LicaijinAction());
        proxyMap.put("sdk-finance-asset_open-settings_1511683885530_1", new AssetSettingsAction());
        proxyMap.put("sdk-finance-asset_open-asset_1511679274805_1", new AssetAction());
        proxyMap.put("sdk-finance-asset_open-asset-detail_1511953604092_1", new AssetDetailAction());
        proxyMap.put("sdk-finance-asset_get-asset_1511679292703_1", new AssetFragmentAction());
        // The member module's two pages (its stand-in is in stubs/); their route ids are unknown, 0 here.
        proxyMap.put("sdk-finance-asset_member-info_0_1", new MemberInfoAction());
        proxyMap.put("sdk-finance-asset_member-shop_0_1", new MemberShopAction());
        // Three sdk-share routes go to ShareSdkNeutronService. The route named login maps to its
        // auth method and unify-share maps to its share method.
        proxyMap.put("sdk-share_login_1478071513310_1", new ShareAuthAction());
        proxyMap.put("sdk-share_repay_1497429115508_1", new ShareRepayAction());
        proxyMap.put("sdk-share_unify-share_1484905617827_1", new ShareUnifyAction());
        // fund-calendar_home goes through CalendarOpenApi, while fund-calendar_detail at the end
        // of this table uses a different service class.
        proxyMap.put("fund-calendar_home_1519699034318_1", new FundCalendarAction());
        // Four sdk-message routes go to MessageCenterNeutronService. Only showmessages returns a
        // value to the caller.
        proxyMap.put("sdk-message_newmsgcount_1478262201989_1", new MessageNewCountAction());
        proxyMap.put("sdk-message_add-message_1490876295830_1", new AddMessageAction());
        proxyMap.put("sdk-message_showmessages_1478176388363_1", new MessageCenterActAction());
        proxyMap.put("sdk-message_promotion_1478490902941_1", new PromotionMessageAction());
        // Six sdk-finance-shelf routes go to FinanceShelfNeutronService. Only get-shelf returns a
        // value to the caller.
        proxyMap.put("sdk-finance-shelf_request-product-list-data_1511442097490_2", new ShelfProductListAction());
        proxyMap.put("sdk-finance-shelf_request-banner-data_1511438503940_2", new ShelfBannerAction());
        proxyMap.put("sdk-finance-shelf_get-shelf_1511165324516_1", new ShelfFragmentAction());
        proxyMap.put("sdk-finance-shelf_request-entrance-data_1511440563319_1", new ShelfEntranceAction());
        proxyMap.put("sdk-finance-shelf_open-shelf_1511165270084_1", new ShelfOpenAction());
        proxyMap.put("sdk-finance-shelf_identify-account_1511253220353_1", new IdentifyAccountAction());
        // Two sdk-finance-wax routes: get-finance returns the service result, and open-finance
        // returns null.
        proxyMap.put("sdk-finance-wax_get-finance_1511854024629_1", new FinanceWaxFragmentAction());
        proxyMap.put("sdk-finance-wax_open-finance_1511854037277_1", new FinanceWaxOpenAction());
        // Six sdk-assets routes use the imported NeutronService. The first three return the
        // service result and the last three return null.
        proxyMap.put("sdk-assets_add-assets_1479980370823_1", new AddAssetsAction());
        proxyMap.put("sdk-assets_home_1480407633443_1", new AssetsHomeAction());
        proxyMap.put("sdk-assets_add-fund-redeem_1481619882373_1", new FundRedeemAction());
        proxyMap.put("sdk-assets_asset-login_1481619989303_1", new AssetLoginAction());
        proxyMap.put("sdk-assets_get-last-income_1480407833977_1", new LastIncomeAction());
        proxyMap.put("sdk-assets_housing-fund_1480407712299_1", new HousingFundAction());
        // Served by com.lanrovan.android.NeutronService, which is a different class from the imported
        // NeutronService used by the sdk-assets routes above.
        proxyMap.put("fund-calendar_detail_1519703257088_2", new FundCalendarSkipAction());
    }

    /**
     * Template for every action below: read the three parts of the invocation, build a new
     * service, delegate, and either return the service's result or null. The class has no fields,
     * so the single instance stored in proxyMap can serve repeated calls.
     */
    public static class HistoryAccountsAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            // A new LoginRegisterNeutronService is created on every call, so this side keeps
            // nothing between calls. execute returns null, which leaves the callback as the only
            // object handed on that could carry a reply.
            new LoginRegisterNeutronService().getHistoryAccounts(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to getUserAvatarURL and returns null. Compare FetchUserAvatarUrlAction, which calls
     * the separate fetchUserAvatarUrl method.
     */
    public static class UserAvatarUrlAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getUserAvatarURL(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls getAgreement, the singular form. AgreementsAction below calls getAgreements under its
     * own key.
     */
    public static class AgreementAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getAgreement(activity, request, callback);
            return null;
        }
    }

    /**
     * One of the eleven actions whose execute passes through the service's return value instead of
     * discarding it.
     */
    public static class RegisterActAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            // Whatever openRegisterAct returns, including null, goes straight back to the caller
            // of execute.
            return new LoginRegisterNeutronService().openRegisterAct(activity, request, callback);
        }
    }

    /**
     * Route loginWithThirdMethod; forwards to the method of the same name and returns null.
     */
    public static class ThirdMethodLoginAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().loginWithThirdMethod(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to chooseUser and returns null.
     */
    public static class ChooseUserAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().chooseUser(activity, request, callback);
            return null;
        }
    }

    /**
     * Route key changepassword is all lower case, while the service method is changePassword. The
     * lookup is by key only, so the casing matters in the key alone.
     */
    public static class ChangePasswordAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().changePassword(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls getCurrentUserModel. Separate keys route to fetchCurrentUserModel, getLastUserModel
     * and updateCurrentUserModel.
     */
    public static class CurrentUserModelAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getCurrentUserModel(activity, request, callback);
            return null;
        }
    }

    /**
     * Logs in with an SMS code through loginWithSMSVercode. LoginSmsVercodeAction requests that
     * code through a different method.
     */
    public static class SmsVercodeLoginAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().loginWithSMSVercode(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to chooseAvatar and returns null.
     */
    public static class ChooseAvatarAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().chooseAvatar(activity, request, callback);
            return null;
        }
    }

    /**
     * Route key getuserinfo is lower case, and the method called is getUserInfo.
     */
    public static class UserInfoAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getUserInfo(activity, request, callback);
            return null;
        }
    }

    /**
     * Route key ends in mobile alone and calls bindMobile. Two other actions handle the
     * vercode-based binding steps.
     */
    public static class BindMobileAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().bindMobile(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls getAgreements. Its key ends in _2 rather than _1, and a caller must use that exact
     * suffix.
     */
    public static class AgreementsAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getAgreements(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to getSupportThirdMethods and returns null.
     */
    public static class SupportThirdMethodsAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getSupportThirdMethods(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls fetchUserAvatarUrl, a different method from the getUserAvatarURL used by
     * UserAvatarUrlAction.
     */
    public static class FetchUserAvatarUrlAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().fetchUserAvatarUrl(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to activeR360 with the unchanged invocation parts and returns null.
     */
    public static class ActiveR360Action implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().activeR360(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls getSMSVercodeForBindMobileNumber. BindMobileWithVercodeAction below calls the separate
     * bindMobileNumberWithVercode method.
     */
    public static class BindMobileVercodeAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getSMSVercodeForBindMobileNumber(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to bindMobileNumberWithVercode and returns null.
     */
    public static class BindMobileWithVercodeAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().bindMobileNumberWithVercode(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls getLastUserModel, a different method from getCurrentUserModel.
     */
    public static class LastUserModelAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getLastUserModel(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls fetchCurrentUserModel and returns null.
     */
    public static class FetchCurrentUserModelAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().fetchCurrentUserModel(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls getLoginSMSVercode, the request step that pairs with SmsVercodeLoginAction.
     */
    public static class LoginSmsVercodeAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().getLoginSMSVercode(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to logout and returns null.
     */
    public static class LogoutAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().logout(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to forgetPassword and returns null.
     */
    public static class ForgetPasswordAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().forgetPassword(activity, request, callback);
            return null;
        }
    }

    /**
     * Like RegisterActAction, returns the service value, here from openLoginAct.
     */
    public static class LoginActAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new LoginRegisterNeutronService().openLoginAct(activity, request, callback);
        }
    }

    /**
     * Route key refreshtoken is lower case, and the method is refreshToken.
     */
    public static class RefreshTokenAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().refreshToken(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls loginWithUsernameAndPassword, one of several login methods, each reached under its own
     * key.
     */
    public static class PasswordLoginAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().loginWithUsernameAndPassword(activity, request, callback);
            return null;
        }
    }

    /**
     * Calls updateCurrentUserModel; its key ends in _2.
     */
    public static class UpdateCurrentUserModelAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().updateCurrentUserModel(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to updateNickName and returns null.
     */
    public static class UpdateNickNameAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new LoginRegisterNeutronService().updateNickName(activity, request, callback);
            return null;
        }
    }

    /**
     * First of the FinanceAssetNeutronService actions; open-trade-record maps to gotoTradeRecord
     * and returns null.
     */
    public static class TradeRecordAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceAssetNeutronService().gotoTradeRecord(activity, request, callback);
            return null;
        }
    }

    /**
     * Route sdk-finance-asset_member calls gotoAssetMember on FinanceAssetNeutronService. It
     * differs from MemberInfoAction and MemberShopAction, which use FinanceMemberNeutronService.
     */
    public static class AssetMemberAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceAssetNeutronService().gotoAssetMember(activity, request, callback);
            return null;
        }
    }

    /**
     * Route open-licaijin forwards to gotoLicaijin and returns null.
     */
    public static class LicaijinAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceAssetNeutronService().gotoLicaijin(activity, request, callback);
            return null;
        }
    }

    /**
     * Route open-settings forwards to gotoSettings and returns null.
     */
    public static class AssetSettingsAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceAssetNeutronService().gotoSettings(activity, request, callback);
            return null;
        }
    }

    /**
     * Route open-asset forwards to gotoAsset and returns null.
     */
    public static class AssetAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceAssetNeutronService().gotoAsset(activity, request, callback);
            return null;
        }
    }

    /**
     * Route open-asset-detail forwards to gotoAssetDetail and returns null.
     */
    public static class AssetDetailAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceAssetNeutronService().gotoAssetDetail(activity, request, callback);
            return null;
        }
    }

    /**
     * Route get-asset returns the result of getAssetFragment, while the open-asset route returns
     * null.
     */
    public static class AssetFragmentAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new FinanceAssetNeutronService().getAssetFragment(activity, request, callback);
        }
    }

    /**
     * Handles member-info by returning the member page the member module answers.
     */
    public static class MemberInfoAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            // The FinanceMemberNeutronService result is returned unchanged.
            return new FinanceMemberNeutronService().getMemberInfoFragment(activity, request, callback);
        }
    }

    /**
     * Handles member-shop by returning the coin shop page the member module answers.
     */
    public static class MemberShopAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            // Same shape as MemberInfoAction, but it calls getMemberShopFragment.
            return new FinanceMemberNeutronService().getMemberShopFragment(activity, request, callback);
        }
    }

    /**
     * The share route named login calls auth on ShareSdkNeutronService and returns null.
     */
    public static class ShareAuthAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new ShareSdkNeutronService().auth(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to repay and returns null.
     */
    public static class ShareRepayAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new ShareSdkNeutronService().repay(activity, request, callback);
            return null;
        }
    }

    /**
     * Route unify-share calls share and returns null.
     */
    public static class ShareUnifyAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new ShareSdkNeutronService().share(activity, request, callback);
            return null;
        }
    }

    /**
     * Uses CalendarOpenApi rather than a NeutronService class; it calls openFundCalendarActivity
     * and returns null.
     */
    public static class FundCalendarAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new CalendarOpenApi().openFundCalendarActivity(activity, request, callback);
            return null;
        }
    }

    /**
     * Route newmsgcount calls MCTexecute on MessageCenterNeutronService and returns null.
     */
    public static class MessageNewCountAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new MessageCenterNeutronService().MCTexecute(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to addMessage and returns null.
     */
    public static class AddMessageAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new MessageCenterNeutronService().addMessage(activity, request, callback);
            return null;
        }
    }

    /**
     * The only message action that returns a value, namely whatever openMessageCenterAct gives
     * back.
     */
    public static class MessageCenterActAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new MessageCenterNeutronService().openMessageCenterAct(activity, request, callback);
        }
    }

    /**
     * Route promotion calls MPTexecute and returns null.
     */
    public static class PromotionMessageAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new MessageCenterNeutronService().MPTexecute(activity, request, callback);
            return null;
        }
    }

    /**
     * Route request-product-list-data calls requestProductsData; its key ends in _2.
     */
    public static class ShelfProductListAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceShelfNeutronService().requestProductsData(activity, request, callback);
            return null;
        }
    }

    /**
     * Route request-banner-data calls requestBannerData; its key also ends in _2.
     */
    public static class ShelfBannerAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceShelfNeutronService().requestBannerData(activity, request, callback);
            return null;
        }
    }

    /**
     * Returns the result of getShelfFragment, while the open-shelf route returns null.
     */
    public static class ShelfFragmentAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new FinanceShelfNeutronService().getShelfFragment(activity, request, callback);
        }
    }

    /**
     * Route request-entrance-data calls requestEntranceData; unlike the other two request routes,
     * its key ends in _1.
     */
    public static class ShelfEntranceAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceShelfNeutronService().requestEntranceData(activity, request, callback);
            return null;
        }
    }

    /**
     * Route open-shelf forwards to gotoShelf and returns null.
     */
    public static class ShelfOpenAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceShelfNeutronService().gotoShelf(activity, request, callback);
            return null;
        }
    }

    /**
     * Forwards to identifyAccount and returns null.
     */
    public static class IdentifyAccountAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceShelfNeutronService().identifyAccount(activity, request, callback);
            return null;
        }
    }

    /**
     * Route get-finance returns the result of getFinanceWaxFragment.
     */
    public static class FinanceWaxFragmentAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new FinanceWaxNeutronService().getFinanceWaxFragment(activity, request, callback);
        }
    }

    /**
     * Route open-finance forwards to gotoFinanceWax and returns null.
     */
    public static class FinanceWaxOpenAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new FinanceWaxNeutronService().gotoFinanceWax(activity, request, callback);
            return null;
        }
    }

    /**
     * Handles add-assets with the imported com.lanrovan.sdk.assets.app.config.NeutronService. Returns
     * the value from gotoAddAssets.
     */
    public static class AddAssetsAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            // The simple name NeutronService here binds to the imported class, as it does in the
            // five actions after this one.
            return new NeutronService().gotoAddAssets(activity, request, callback);
        }
    }

    /**
     * Route sdk-assets_home returns the result of openHome.
     */
    public static class AssetsHomeAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new NeutronService().openHome(activity, request, callback);
        }
    }

    /**
     * Route add-fund-redeem returns the result of openFundRedeem.
     */
    public static class FundRedeemAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            return new NeutronService().openFundRedeem(activity, request, callback);
        }
    }

    /**
     * Route asset-login calls openAssetLogin and discards its result, returning null.
     */
    public static class AssetLoginAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new NeutronService().openAssetLogin(activity, request, callback);
            return null;
        }
    }

    /**
     * Route get-last-income calls openGetLastIncome and returns null.
     */
    public static class LastIncomeAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new NeutronService().openGetLastIncome(activity, request, callback);
            return null;
        }
    }

    /**
     * Route housing-fund calls openHousingFund and returns null.
     */
    public static class HousingFundAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            new NeutronService().openHousingFund(activity, request, callback);
            return null;
        }
    }

    /**
     * Serves the fund-calendar detail route by calling FundCalendarSkip, unlike
     * FundCalendarAction, which goes through CalendarOpenApi. It returns null.
     */
    public static class FundCalendarSkipAction implements NeutronAction {
        @Override
        public Object execute(NeutronInvocation neutronInvocation) {
            Activity activity = neutronInvocation.getActivity();
            NeutronRequest request = neutronInvocation.getRequest();
            NeutronCallback callback = neutronInvocation.getCallback();
            // The package must stay written out. The simple name NeutronService resolves to the
            // imported com.lanrovan.sdk.assets.app.config.NeutronService, so shortening this line
            // would bind to that class instead.
            new com.lanrovan.android.NeutronService().FundCalendarSkip(activity, request, callback);
            return null;
        }
    }
}
