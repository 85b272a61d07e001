/*
 * Holds the ids of string resources, type 0x0F, which getString or setText turn into text for the
 * current locale. Two families share the type. The cp_ and cpay_keyboard_ ids fill 2131689773 to
 * 2131689825 without a gap, with values that rise in the character order of their names. The
 * fin_sdk_ ids occupy a later span. As in the other resource classes, the values are compile-time
 * constants copied into callers, so callers must be rebuilt when a value changes.
 */
package com.jalvotra.financessdk;

public final class R$string {
    /**
     * The 53 cp_ and cpay_keyboard_ fields take every value from 2131689773 (entry 0x12D) to
     * 2131689825 (entry 0x161) once each, so a new string in this family needs a value outside
     * that span. Id order follows the names sorted by character code, not their order here. For
     * example, cp_back2shanghu is the lowest id because it sorts first.
     */
    public static final int cp_back2shanghu = 2131689773;
    public static final int cp_et_name_hint = 2131689789;
    public static final int cp_phone_hint = 2131689802;
    public static final int cp_et_pan_hint = 2131689790;
    public static final int cp_cvn2_hint = 2131689781;
    public static final int cp_pay_failed = 2131689799;
    public static final int cp_btn_submit = 2131689774;
    /**
     * cp_et_idNo_hint (2131689787) precedes cp_et_idtype_hint (2131689788) in id order because
     * uppercase N sorts before lowercase t.
     */
    public static final int cp_et_idNo_hint = 2131689787;
    public static final int cp_version_2 = 2131689819;
    public static final int cp_tel_3 = 2131689818;
    /**
     * The four cp_tel_ ids run 2131689815 to 2131689818 in the order tel_1, tel_2, tel_2_1, tel_3.
     * So cp_tel_3 is cp_tel_1 + 3, not + 2.
     */
    public static final int cp_tel_2_1 = 2131689817;
    public static final int cp_tel_1 = 2131689815;
    public static final int cp_sujestion = 2131689808;
    public static final int cp_company_info = 2131689780;
    public static final int cp_oauth_failed = 2131689795;
    public static final int cp_reason_unknow = 2131689803;
    public static final int cp_shanghu_name = 2131689804;
    public static final int cp_money_unit = 2131689793;
    public static final int cp_dingdan_money = 2131689782;
    public static final int cp_shangpin_name = 2131689805;
    public static final int cp_oauth_sucess = 2131689796;
    public static final int cp_shenfen_info = 2131689806;
    public static final int cp_shenfen_type = 2131689807;
    public static final int cp_name = 2131689794;
    /**
     * cp_card_type_0 and cp_card_type_1 are adjacent ids, 2131689778 and 2131689779, so an index n
     * of 0 or 1 maps to cp_card_type_0 + n. The next value, 2131689780, is cp_company_info, so the
     * pattern cannot extend to a third card type.
     */
    public static final int cp_card_type_0 = 2131689778;
    public static final int cp_card_number = 2131689777;
    public static final int cp_pay_sucess = 2131689800;
    public static final int cp_faile_reason = 2131689791;
    public static final int cp_email_hint = 2131689786;
    public static final int cp_dingdan_time = 2131689784;
    public static final int cp_dingdan_number = 2131689783;
    public static final int cp_zhengjian_number = 2131689821;
    public static final int cp_phone = 2131689801;
    public static final int cp_loading = 2131689792;
    public static final int cp_et_idtype_hint = 2131689788;
    public static final int cp_sujestion_hint = 2131689809;
    public static final int cp_support_bank = 2131689813;
    public static final int cp_youxiaoqi_hint = 2131689820;
    public static final int cp_sujestion_hint_phone = 2131689810;
    /**
     * The four cpay_keyboard_ ids close the family at 2131689822 to 2131689825, in the order
     * clear, letter, number, symbol. They sort after every cp_ name because an underscore sorts
     * before the letter a.
     */
    public static final int cpay_keyboard_letter = 2131689823;
    public static final int cp_password_hint = 2131689798;
    public static final int cp_card_type_1 = 2131689779;
    public static final int cp_ok = 2131689797;
    public static final int cp_support_bank_info = 2131689814;
    public static final int cp_card_info = 2131689776;
    public static final int cp_sujestion_info_1 = 2131689811;
    public static final int cp_email = 2131689785;
    public static final int cp_sujestion_info_2 = 2131689812;
    public static final int cp_cancel = 2131689775;
    public static final int cp_tel_2 = 2131689816;
    public static final int cpay_keyboard_number = 2131689824;
    public static final int cpay_keyboard_symbol = 2131689825;
    public static final int cpay_keyboard_clear = 2131689822;
    /**
     * The fin_sdk_* strings rise by one in declaration order, from fin_sdk_aboutUs at 2131690008
     * to fin_sdk_lanrovanWorkTime at 2131690187. Each value is 2131690008 plus the entry's offset in
     * this list; fin_sdk_appErr, for example, is offset 1.
     */
    public static final int fin_sdk_aboutUs = 2131690008;
    public static final int fin_sdk_appErr = 2131690009;
    public static final int fin_sdk_bindingPhoneSucceed = 2131690010;
    public static final int fin_sdk_bindingShumiSucceed = 2131690011;
    public static final int fin_sdk_checkUpdate = 2131690012;
    public static final int fin_sdk_curVersion = 2131690013;
    public static final int fin_sdk_differencePwd = 2131690014;
    public static final int fin_sdk_downLoadLater = 2131690015;
    public static final int fin_sdk_downLoadNow = 2131690016;
    public static final int fin_sdk_emptyEmail = 2131690017;
    public static final int fin_sdk_emptyIdCard = 2131690018;
    public static final int fin_sdk_emptyLoginPwd = 2131690019;
    public static final int fin_sdk_emptyOldPwd = 2131690020;
    public static final int fin_sdk_emptyPhone = 2131690021;
    public static final int fin_sdk_emptyRealName = 2131690022;
    public static final int fin_sdk_emptySurePwd = 2131690023;
    public static final int fin_sdk_emptyVerify = 2131690024;
    public static final int fin_sdk_errorName = 2131690025;
    /**
     * This field is offset 18 in the fin_sdk_ run, so its value is 2131690008 + 18 = 2131690026,
     * one above fin_sdk_errorName.
     */
    public static final int fin_sdk_fin_sdk_promptPersonAuth = 2131690026;
    public static final int fin_sdk_fin_sdk_promptRestPwd2 = 2131690027;
    public static final int fin_sdk_forgotPasswordPrompt = 2131690028;
    public static final int fin_sdk_hintAccount = 2131690029;
    public static final int fin_sdk_hintInputLoginPwd = 2131690030;
    public static final int fin_sdk_hintInputOldPwd = 2131690031;
    public static final int fin_sdk_hintPasswordLength = 2131690032;
    public static final int fin_sdk_hintPwd = 2131690033;
    public static final int fin_sdk_invalidAccount = 2131690034;
    public static final int fin_sdk_invalidEmail = 2131690035;
    public static final int fin_sdk_invalidIdCard = 2131690036;
    public static final int fin_sdk_invalidPassword = 2131690037;
    public static final int fin_sdk_invalidPhone = 2131690038;
    public static final int fin_sdk_inviteFriend = 2131690039;
    public static final int fin_sdk_networkNoAPN = 2131690040;
    public static final int fin_sdk_networkOffline = 2131690041;
    public static final int fin_sdk_notFindPhoneApp = 2131690042;
    public static final int fin_sdk_noticeUpdate = 2131690043;
    public static final int fin_sdk_noticeWebUpdate = 2131690044;
    public static final int fin_sdk_promptAccBindPhone = 2131690045;
    public static final int fin_sdk_promptAccBindPhone1 = 2131690046;
    public static final int fin_sdk_promptAccBindPhone2 = 2131690047;
    public static final int fin_sdk_promptAccBindPhone3 = 2131690048;
    public static final int fin_sdk_promptChangeErr = 2131690049;
    public static final int fin_sdk_promptChangeSuc = 2131690050;
    public static final int fin_sdk_promptCheckLoginPwd = 2131690051;
    public static final int fin_sdk_promptCheckPersonInfo = 2131690052;
    public static final int fin_sdk_promptCheckPwdFailed = 2131690053;
    public static final int fin_sdk_promptCheckPwdSuc = 2131690054;
    public static final int fin_sdk_promptExit = 2131690055;
    public static final int fin_sdk_promptExitAgain = 2131690056;
    public static final int fin_sdk_promptFeedBack = 2131690057;
    public static final int fin_sdk_promptFeedBackEmail = 2131690058;
    public static final int fin_sdk_promptFillPhone = 2131690059;
    public static final int fin_sdk_promptGesturePassword = 2131690060;
    public static final int fin_sdk_promptIsNewestVersion = 2131690061;
    public static final int fin_sdk_promptPersonAuth2 = 2131690062;
    public static final int fin_sdk_promptPersonAuth3 = 2131690063;
    public static final int fin_sdk_promptPhoneIsAcc = 2131690064;
    public static final int fin_sdk_promptPwdSafeLv = 2131690065;
    public static final int fin_sdk_promptResetLoginPwd = 2131690066;
    public static final int fin_sdk_promptResetLoginPwdSuccess = 2131690067;
    public static final int fin_sdk_promptSendSms = 2131690068;
    public static final int fin_sdk_promptSetLoginPwd = 2131690069;
    public static final int fin_sdk_promptUseLanrovanLogin = 2131690070;
    public static final int fin_sdk_pwdPrompt = 2131690071;
    public static final int fin_sdk_pwdPrompt1 = 2131690072;
    public static final int fin_sdk_pwdPrompt2 = 2131690073;
    public static final int fin_sdk_pwdPrompt3 = 2131690074;
    public static final int fin_sdk_pwdPrompt4 = 2131690075;
    public static final int fin_sdk_pwdPrompt5 = 2131690076;
    public static final int fin_sdk_pwdPrompt6 = 2131690077;
    public static final int fin_sdk_pwdPrompt7 = 2131690078;
    public static final int fin_sdk_secondGetVerify = 2131690079;
    public static final int fin_sdk_shareFriendCircle = 2131690080;
    public static final int fin_sdk_shareManager = 2131690081;
    public static final int fin_sdk_shareQWeibo = 2131690082;
    public static final int fin_sdk_shareSina = 2131690083;
    public static final int fin_sdk_shareWeixinFriend = 2131690084;
    public static final int fin_sdk_shumiError = 2131690085;
    public static final int fin_sdk_smsVerify = 2131690086;
    /**
     * Although its name mentions a speed, this id is a string resource at offset 79 (2131690087).
     * getString returns text, so any numeric use requires parsing that text.
     */
    public static final int fin_sdk_spb_default_speed = 2131690087;
    public static final int fin_sdk_textUnSet = 2131690088;
    public static final int fin_sdk_titleAgree = 2131690089;
    public static final int fin_sdk_titleAssets = 2131690090;
    public static final int fin_sdk_titleBindPhone = 2131690091;
    public static final int fin_sdk_titleChoice = 2131690092;
    public static final int fin_sdk_titleFeedBack = 2131690093;
    public static final int fin_sdk_titleFillPhone = 2131690094;
    public static final int fin_sdk_titleFinances = 2131690095;
    public static final int fin_sdk_titleFindLoginPwd = 2131690096;
    public static final int fin_sdk_titleFundPurchase = 2131690097;
    public static final int fin_sdk_titleLoginException = 2131690098;
    public static final int fin_sdk_titleMyAssets = 2131690099;
    public static final int fin_sdk_titleNews = 2131690100;
    public static final int fin_sdk_titleNewsCenter = 2131690101;
    public static final int fin_sdk_titleNewsDetail = 2131690102;
    public static final int fin_sdk_titleOkGesturePwd = 2131690103;
    public static final int fin_sdk_titlePersonAuth = 2131690104;
    public static final int fin_sdk_titlePersonCenter = 2131690105;
    public static final int fin_sdk_titlePhoneRegister = 2131690106;
    public static final int fin_sdk_titleRecommend = 2131690107;
    public static final int fin_sdk_titleResetLoginPwd = 2131690108;
    public static final int fin_sdk_titleSetLoginPwd = 2131690109;
    public static final int fin_sdk_titleSetting = 2131690110;
    public static final int fin_sdk_titleSystem = 2131690111;
    public static final int fin_sdk_titleLanrovanLogin = 2131690112;
    public static final int fin_sdk_txtAccountName = 2131690113;
    public static final int fin_sdk_txtAgree = 2131690114;
    public static final int fin_sdk_txtAgreeOn = 2131690115;
    public static final int fin_sdk_txtAgreeTitle = 2131690116;
    public static final int fin_sdk_txtAllProduct = 2131690117;
    public static final int fin_sdk_txtAppAuthorizeError = 2131690118;
    public static final int fin_sdk_txtAuthError = 2131690119;
    public static final int fin_sdk_txtBack = 2131690120;
    public static final int fin_sdk_txtBand = 2131690121;
    public static final int fin_sdk_txtChangeGesturePassword = 2131690122;
    public static final int fin_sdk_txtChangeLoginPassword = 2131690123;
    public static final int fin_sdk_txtClear = 2131690124;
    public static final int fin_sdk_txtContact = 2131690125;
    public static final int fin_sdk_txtCooperAccount = 2131690126;
    public static final int fin_sdk_txtDel = 2131690127;
    public static final int fin_sdk_txtEmail = 2131690128;
    public static final int fin_sdk_txtErrServerBad = 2131690129;
    public static final int fin_sdk_txtFeedBackWordNum = 2131690130;
    public static final int fin_sdk_txtForgetPassword = 2131690131;
    public static final int fin_sdk_txtGesturePassword = 2131690132;
    public static final int fin_sdk_txtGetVerify = 2131690133;
    public static final int fin_sdk_txtHide = 2131690134;
    public static final int fin_sdk_txtHigh = 2131690135;
    public static final int fin_sdk_txtHotProduct = 2131690136;
    public static final int fin_sdk_txtIAgree = 2131690137;
    public static final int fin_sdk_txtIdCard = 2131690138;
    public static final int fin_sdk_txtInvalidEmail = 2131690139;
    public static final int fin_sdk_txtIsBind = 2131690140;
    public static final int fin_sdk_txtLogin = 2131690141;
    public static final int fin_sdk_txtLoginAgain = 2131690142;
    public static final int fin_sdk_txtLoginExceptionDes = 2131690143;
    public static final int fin_sdk_txtLoginOutSafe = 2131690144;
    public static final int fin_sdk_txtLoginPassword = 2131690145;
    public static final int fin_sdk_txtLook = 2131690146;
    public static final int fin_sdk_txtLookAgain = 2131690147;
    public static final int fin_sdk_txtLow = 2131690148;
    public static final int fin_sdk_txtMid = 2131690149;
    public static final int fin_sdk_txtMyAssets = 2131690150;
    public static final int fin_sdk_txtName = 2131690151;
    public static final int fin_sdk_txtNextStep = 2131690152;
    public static final int fin_sdk_txtNoNetworkPrompt = 2131690153;
    public static final int fin_sdk_txtOk = 2131690154;
    public static final int fin_sdk_txtOldPassword = 2131690155;
    public static final int fin_sdk_txtParamError = 2131690156;
    public static final int fin_sdk_txtPhone = 2131690157;
    public static final int fin_sdk_txtReadyGetVerify = 2131690158;
    public static final int fin_sdk_txtRealName = 2131690159;
    public static final int fin_sdk_txtSendFeedBack = 2131690160;
    public static final int fin_sdk_txtSinaWeibo = 2131690161;
    public static final int fin_sdk_txtSurePassword = 2131690162;
    public static final int fin_sdk_txtTencentWeibo = 2131690163;
    public static final int fin_sdk_txtUnbind = 2131690164;
    public static final int fin_sdk_txtUnzipError = 2131690165;
    public static final int fin_sdk_txtUpdate = 2131690166;
    public static final int fin_sdk_txtUpdateNow = 2131690167;
    public static final int fin_sdk_txtUpdateResource = 2131690168;
    public static final int fin_sdk_txtLanrovanAcc = 2131690169;
    public static final int fin_sdk_txtLanrovanEmail = 2131690170;
    public static final int fin_sdk_txtLanrovanNet = 2131690171;
    public static final int fin_sdk_txtLanrovanTel = 2131690172;
    public static final int fin_sdk_txtLanrovanWap = 2131690173;
    public static final int fin_sdk_txtWait = 2131690174;
    public static final int fin_sdk_unSupportedFundROM = 2131690175;
    public static final int fin_sdk_unknownError = 2131690176;
    public static final int fin_sdk_useAgreement = 2131690177;
    public static final int fin_sdk_userUnmatched = 2131690178;
    public static final int fin_sdk_validFeedBackContent = 2131690179;
    public static final int fin_sdk_validFeedBackEmail = 2131690180;
    public static final int fin_sdk_validLoginPwd = 2131690181;
    public static final int fin_sdk_validSurePwd = 2131690182;
    public static final int fin_sdk_lanrovanEmail = 2131690183;
    public static final int fin_sdk_lanrovanNet = 2131690184;
    public static final int fin_sdk_lanrovanUserAgree = 2131690185;
    public static final int fin_sdk_lanrovanWap = 2131690186;
    public static final int fin_sdk_lanrovanWorkTime = 2131690187;
}
