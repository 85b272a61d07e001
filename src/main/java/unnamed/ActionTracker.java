/*
 * Records user actions in a local action-log table and, outside debug builds, sends them to Flurry
 * analytics. There are two ways in. trackEvent and trackEventWithType store the caller's key as
 * given and send its decimal text to Flurry. trackAction, trackActionWithValue and
 * trackActionWithType instead look the code up in two tables, which the private constructor of the
 * static singleton fills once. They send a Flurry event under the mapped name and store a record
 * under the mapped id. Every stored row is a ScheduleItem: the repeat type holds the id, the title
 * holds the optional type text, the due time holds epoch seconds, and the parent id holds the
 * user's uid when it is positive.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class ActionTracker {

    /**
     * Built when the class loads, and its constructor fills both tables. The static lookups below
     * therefore always read fully populated tables; the shown code never writes to them after
     * that.
     */
    private final static ActionTracker instance = new ActionTracker();

    // Returns 0 when the event has no record id.
    private static int getEventId(int event) {
	// saveRecord uses this 0 to skip writing. For example, action 30 has no entry in eventIds, so
	// it is never stored.
	return instance.eventIds.get(event);
    }

    private static String getEventName(int event) {
	// SparseArray.get gives null for a code with no name, such as 30. Both Flurry helpers test the
	// result with ValidationUtils.isEmpty before sending, so unnamed codes are dropped silently.
	return instance.eventNames.get(event);
    }

    /**
     * Direct path with no table lookup: any int key is stored as is, whether or not the tables
     * know it. The Flurry event name is the key's decimal text, so key 2035 is logged as "2035",
     * not "2035_repay_end".
     */
    public final static void trackEvent(int key) {
	ScheduleItem item = new ScheduleItem();
	item.setRepeatType(key);
	// Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 s. Every
	// insert in this class uses this same seconds scale.
	item.setDueTime(System.currentTimeMillis() / 1000);
	long uid = AppGlobals.getUserManager().getUid();
	// With a uid of 0 or below, the parent id stays unset, so the row is not tied to any user.
	if (uid > 0) {
	    item.setParentId(uid);
	}
	// The local insert runs before the debug check, so debug builds still write rows and only skip
	// Flurry.
	AppGlobals.getDatabaseHelper().getDaoSession().getUserActionLogDao().insert(item);
	Logger.verbose("ActionRecord", "ledger { key = " + key + ", type = " + ", time = " + item.getDueTime() + ", uid = " + uid
		+ " }");

	// Flurry is skipped in debug builds so that test runs do not reach the analytics service.
	if (!AppGlobals.isDebug()) {
	    String title = Integer.toString(key);
	    FlurryAgent.logEvent(title);
	    Logger.verbose("ActionRecord", "flurry { type = " + title + " }");
	}
    }

    /**
     * Same flow as trackEvent, but the type text is also kept as the row title. When the type is
     * non-empty, it goes to Flurry as a "type" parameter.
     */
    public final static void trackEventWithType(int key, String type) {
	ScheduleItem item = new ScheduleItem();
	item.setRepeatType(key);
	item.setTitle(type);
	item.setDueTime(System.currentTimeMillis() / 1000);
	long uid = AppGlobals.getUserManager().getUid();
	if (uid > 0) {
	    item.setParentId(uid);
	}
	AppGlobals.getDatabaseHelper().getDaoSession().getUserActionLogDao().insert(item);
	Logger.verbose("ActionRecord", "ledger { key = " + key + ", type = " + type + ", time = " + item.getDueTime() + ", uid = " + uid
		+ " }");

	if (!AppGlobals.isDebug()) {
	    // With an empty type, the plain event is sent without parameters, matching trackEvent. No
	    // empty "type" value is ever sent.
	    if (ValidationUtils.isEmpty(type)) {
		String title = Integer.toString(key);
		FlurryAgent.logEvent(title);
		Logger.verbose("ActionRecord", "flurry { type = " + title + " }");
	    } else {
		String title = Integer.toString(key);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		FlurryAgent.logEvent(title, params);
		Logger.verbose("ActionRecord", "flurry { key = " + title + ", type = " + type + " }");
	    }
	}
    }

    /**
     * Mapped path. Flurry is sent first, then the row is saved, and each step skips itself if its
     * own table lacks the code. For example, action 35 sends "2035_repay_end" and stores id 2035.
     * The title is null because no type is given.
     */
    public static void trackAction(int action) {
	logFlurryEvent(action);
	saveRecord(action, null);
    }

    public static void trackActionWithValue(int event, long value) {
	// The number becomes decimal text and is then handled like a type string: value 500 is sent as
	// type "500" and stored as title "500".
	String type = Long.toString(value);
	logFlurryEventWithType(event, type);
	saveRecord(event, type);
    }

    /**
     * Same as trackActionWithValue, but the caller supplies the type text directly. The name
     * lookup and the id lookup happen independently in the two helpers.
     */
    public static void trackActionWithType(int event, String type) {
	logFlurryEventWithType(event, type);
	saveRecord(event, type);
    }

    private static void logFlurryEvent(int event) {
	// Debug builds return at once, so they never do the name lookup or send anything.
	if (!AppGlobals.isDebug()) {
	    String title = getEventName(event);
	    if (!ValidationUtils.isEmpty(title)) {
		FlurryAgent.logEvent(title);
		Logger.verbose("ActionRecord", "flurry { type = " + title + " }");
	    }
	}
    }

    /**
     * Sends the mapped name with a "type" parameter. An empty type falls back to logFlurryEvent,
     * so an unmapped code sends nothing on either branch.
     */
    private static void logFlurryEventWithType(int event, String type) {
	if (!AppGlobals.isDebug()) {
	    if (ValidationUtils.isEmpty(type)) {
		logFlurryEvent(event);
	    } else {
		String name = getEventName(event);
		if (!ValidationUtils.isEmpty(name)) {
		    HashMap<String, String> params = new HashMap<String, String>();
		    params.put("type", type);
		    FlurryAgent.logEvent(name, params);
		    Logger.verbose("ActionRecord", "flurry { key = " + name + ", type = " + type + " }");
		}
	    }
	}
    }

    /**
     * Stores the mapped id, not the caller's code. For example, action 60 is written with repeat
     * type 2127 and action 57 with 2056. A null type from trackAction leaves the title null.
     */
    private static void saveRecord(int event, String type) {
	int id = getEventId(event);
	// Only positive ids are written, so codes missing from eventIds never create rows even when
	// Flurry still gets their name.
	if (id > 0) {
	    ScheduleItem item = new ScheduleItem();
	    item.setRepeatType(id);
	    item.setTitle(type);
	    item.setDueTime(System.currentTimeMillis() / 1000);
	    long uid = AppGlobals.getUserManager().getUid();
	    if (uid > 0) {
		item.setParentId(uid);
	    }
	    AppGlobals.getDatabaseHelper().getDaoSession().getUserActionLogDao().insert(item);
	    Logger.verbose("ActionRecord", "ledger { key = " + id + ", type = " + type + ", time = " + item.getDueTime()
		    + ", uid = " + uid + " }");
	}
    }

    /**
     * Action code to Flurry event name. It has no effect on local storage.
     */
    private final SparseArray<String> eventNames = new SparseArray<String>();
    /**
     * Action code to stored record id. It has no effect on Flurry.
     */
    private final SparseIntArray eventIds = new SparseIntArray();

    /**
     * Instance field initializers run before this body even though they are declared below it, so
     * both tables exist when the init methods append to them.
     */
    private ActionTracker() {
	initEventIds();
	initEventNames();
    }

    /**
     * SparseIntArray.append adds at the end when the key is larger than every key so far and
     * otherwise inserts in sorted order. Out-of-order lines such as 44 after 48, or 117 before 76,
     * still look up correctly. Codes 30, 39, 41, 45, 49 to 54 and anything above 117 have no id,
     * so saveRecord stores nothing for them.
     */
    private final void initEventIds() {
	// For codes 1 to 55 the id is 2000 plus the code, for example 35 gives 2035. Codes from 56 on
	// do not follow that pattern.
	eventIds.append(1, 2001); // User_start
	eventIds.append(2, 2002); // Registration_start
	eventIds.append(3, 2003); // Registration_end
	eventIds.append(4, 2004); // Landing
	eventIds.append(5, 2005); // Landing_start
	eventIds.append(6, 2006); // Landing_end
	eventIds.append(7, 2007); // Landing_QQ_start
	eventIds.append(8, 2008); // Landing_QQ_end
	eventIds.append(9, 2009); // Landing_sina_start
	eventIds.append(10, 2010); // Landing_sina_end
	eventIds.append(11, 2011); // Bank_list
	eventIds.append(12, 2012); // Choose_bank
	eventIds.append(13, 2013); // Choose_banner
	eventIds.append(14, 2014); // Landing_bank_enter crad
	eventIds.append(15, 2015); // Landing_bank_enter password
	eventIds.append(16, 2016); // Landing_bank_start
	eventIds.append(17, 2017); // Landing_bank_end
	eventIds.append(18, 2018); // Landing_error
	eventIds.append(19, 2019); // Landing_agreement
	eventIds.append(20, 2020); // cancel auto update
	eventIds.append(21, 2021); // detail
	eventIds.append(22, 2022); // detail_jumbo
	eventIds.append(23, 2023); // change category
	eventIds.append(24, 2024); // set budget
	eventIds.append(25, 2025); // complete budget
	eventIds.append(26, 2026); // into repay
	eventIds.append(27, 2027); // repay start
	eventIds.append(28, 2028); // enter credit card
	eventIds.append(29, 2029); // enter debit card
	eventIds.append(31, 2031); // enter idcard
	eventIds.append(32, 2032); // enter phone_num
	eventIds.append(33, 2033); // read repay agreement
	eventIds.append(34, 2034); // repay next step
	eventIds.append(35, 2035); // repay_end
	eventIds.append(36, 2036); // repay_error
	eventIds.append(37, 2037); // again repay_end
	eventIds.append(38, 2038); // again repay_error
	eventIds.append(40, 2040); // guide chick sign out
	eventIds.append(42, 2042); // NBK feedback
	eventIds.append(43, 2043); // NBK FAQs
	eventIds.append(47, 2047); // app open
	eventIds.append(48, 2048); // app close
	eventIds.append(44, 2044); // call praise confirm
	eventIds.append(46, 2046); // call praise cancel
	eventIds.append(55, 2055); // assets supermarket
	// Ids here do not follow the code order: 57 maps to 2056, 58 to 2057 and 56 to 2058. Look each
	// code up rather than computing it.
	eventIds.append(57, 2056); // ToBorrowMoney
	eventIds.append(58, 2057); // InstantlyIncreaseLimit
	eventIds.append(56, 2058); // AgainInstantlyIncreaseLimit
	eventIds.append(59, 2059); // BorrowingTheDetails

	// From this point, ids are assigned one by one with no arithmetic link to the code. For
	// example, 62 gives 2130 while 63 gives 2129.
	eventIds.append(60, 2127); // ShowMainTabHome
	eventIds.append(61, 2128); // ShowMainTabAccount
	eventIds.append(62, 2130); // ShowMainTabAssets
	eventIds.append(63, 2129); // ShowMainTabFlows
	eventIds.append(64, 2131); // ShowMainTabCommunity
	eventIds.append(65, 2133); // TabAssetsClickPosition
	eventIds.append(66, 2136); // TabAssetsClickRecommend
	eventIds.append(67, 2134); // TabAssetsAddAccount
	eventIds.append(68, 2135); // TabAssetsRecommendBuy
	eventIds.append(69, 2140); // TabFlowsShowStatistical
	eventIds.append(70, 2141); // TabFlowsShowStatisticalFilter
	eventIds.append(71, 2143); // TabAccountClickSetting
	eventIds.append(72, 2142); // TabAccountClickRefresh
	eventIds.append(73, 2152); // TabAccountClickAccount
	eventIds.append(74, 2156); // TabAccountClickError
	eventIds.append(75, 2157); // TabAccountRemoveAllError
	eventIds.append(117, 2154); // DetailClickEdit
	eventIds.append(76, 2155); // DetailClickFlow
	eventIds.append(77, 2144); // SettingClickExit
	eventIds.append(78, 2145); // SettingClickAccountSafe
	eventIds.append(79, 2146); // SettingClickLocalPwd
	eventIds.append(80, 2148); // SettingClickNbkMgr
	eventIds.append(81, 2170); // SettingClickBaoling
	eventIds.append(82, 2149); // SettingClickFeedback
	eventIds.append(83, 2150); // SettingClickAgreement
	eventIds.append(84, 2158); // TabHomeMyProperty
	eventIds.append(85, 2160); // TabHomeMoneyFlow
	eventIds.append(86, 2161); // TabHomeConsumption
	eventIds.append(88, 2163); // TabHomeMyAssetsEvent
	eventIds.append(87, 2164); // TabHomeMyAssets
	eventIds.append(89, 2165); // TabHomeGoFinances
	eventIds.append(90, 2169); // TabHomeNbkLoginTrack
	eventIds.append(91, 2191); // FinancialHotline
	eventIds.append(92, 2171); // TabHomeService
	eventIds.append(93, 2172); // ServiceBanner
	eventIds.append(94, 2173); // ServiceFinances
	eventIds.append(95, 2174); // ServiceLend

	eventIds.append(96, 2180); // PushReceiveNewDetail
	eventIds.append(97, 2181); // PushOpenNewDetail
	eventIds.append(98, 2182); // PushReceiveCreditcardPay
	eventIds.append(99, 2183); // PushOpenCreditcardPay
	eventIds.append(100, 2188); // PushReceiveAD
	eventIds.append(101, 2189); // PushOpenAD

	eventIds.append(102, 2193); // GoSelectBrokerList
	eventIds.append(103, 2194); // ClickBindBroker
	eventIds.append(104, 2195); // BrokerAgreement
	eventIds.append(105, 2196); // InputBrokerAccount
	eventIds.append(106, 2197); // InputBrokerPassword
	eventIds.append(107, 2198); // ClickBrokerLogin
	eventIds.append(108, 2199); // BrokerLoginSucc
	eventIds.append(109, 2200); // BrokerLoginFail
	eventIds.append(110, 2207); // TabAccountGoBroker
	eventIds.append(111, 2208); // Show Stock
	eventIds.append(112, 2203); // SettingShowBindPhone
	eventIds.append(113, 2204); // SettingGoVaildPhone
	eventIds.append(114, 2205); // SettingGoSetColor
	eventIds.append(115, 2206); // SettingSetStockColor
	eventIds.append(116, 2209); // SettingDelBrokerAccount
    }

    /**
     * A code needs an entry here to reach Flurry and an entry in eventIds to be stored. The two
     * tables are kept separately, so adding a new action means adding it to both. The strings are
     * sent exactly as written, so changing one changes the Flurry event name.
     */
    private final void initEventNames() {
	eventNames.append(1, "2001_User_start"); // User_start
	eventNames.append(2, "2002_Registration_start"); // Registration_start
	eventNames.append(3, "2003_Registration_end"); // Registration_end
	eventNames.append(4, "2004_Landing_lanrovan"); // Landing
	eventNames.append(5, "2005_Landing_lanrovan_start"); // Landing_start
	eventNames.append(6, "2006_Landing_lanrovan_end"); // Landing_end
	eventNames.append(7, "2007_Landing_QQ_start"); // Landing_QQ_start
	eventNames.append(8, "2008_Landing_QQ_end"); // Landing_QQ_end
	eventNames.append(9, "2009_Landing_sina_start"); // Landing_sina_start
	eventNames.append(10, "2010_Landing_sina_end"); // Landing_sina_end
	eventNames.append(11, "2011_Bank_list"); // Bank_list
	eventNames.append(12, "2012_Choose_bank"); // Choose_bank
	eventNames.append(13, "2013_Choose_banner"); // Choose_banner
	eventNames.append(14, "2014_Landing_bank_enter_crad"); // Landing_bank_enter_crad
	eventNames.append(15, "2015_Landing_bank_enter_password"); // Landing_bank_enter_password
	eventNames.append(16, "2016_Landing_bank_start"); // Landing_bank_start
	eventNames.append(17, "2017_Landing_bank_end"); // Landing_bank_end
	eventNames.append(18, "2018_Landing_error"); // Landing_error
	eventNames.append(19, "2019_Landing_agreement"); // Landing_agreement
	eventNames.append(20, "2020_cancel_auto_update"); // cancel auto_update
	eventNames.append(21, "2021_detail"); // detail
	eventNames.append(22, "2022_detail_jumbo"); // detail jumbo
	eventNames.append(23, "2023_chang_category"); // change category
	eventNames.append(24, "2024_set_budget"); // set budget
	eventNames.append(25, "2025_complete_budget"); // complete budget
	eventNames.append(26, "2026_into_repay"); // into repay
	eventNames.append(27, "2027_repay_start"); // repay start
	eventNames.append(28, "2028_enter_credit_card"); // enter credit card
	eventNames.append(29, "2029_enter_debit_card"); // enter debit card
	eventNames.append(31, "2031_enter_idcard"); // enter idcard
	eventNames.append(32, "2032_enter_phone_num"); // enter phone_num
	eventNames.append(33, "2033_read_repay_agreement"); // read repay agreement
	eventNames.append(34, "2034_repay_next_step"); // repay next step
	eventNames.append(35, "2035_repay_end"); // repay end
	eventNames.append(36, "2036_repay_error"); // repay error
	eventNames.append(37, "2037_again_repay_end"); // again repay end
	eventNames.append(38, "2038_again_repay_error"); // again repay error
	eventNames.append(40, "2040_guide_chick_sign_out"); // guide chick sign out
	eventNames.append(42, "2042_nbk_feedback"); // NBK feedback
	eventNames.append(43, "2043_nbk_FAQs"); // FAQs
	eventNames.append(47, "2047_app_open"); // app open
	eventNames.append(48, "2048_app_close"); // app close
	eventNames.append(44, "2044_call_praise_confirm"); // call praise confirm
	eventNames.append(46, "2046_call_praise_cancel"); // call praise cancel
	eventNames.append(55, "2055_assets_supermarket"); // assets supermarket
	eventNames.append(57, "2056_ToBorrowMoney"); // ToBorrowMoney
	eventNames.append(58, "2057_InstantlyIncreaseLimit");
	eventNames.append(56, "2058_AgainInstantlyIncreaseLimit");
	eventNames.append(59, "2059_BorrowingTheDetails");

	eventNames.append(60, "2127_ShowMainTabHome"); // ShowMainTabHome
	eventNames.append(61, "2128_ShowMainTabAccount"); // ShowMainTabAccount
	eventNames.append(62, "2130_ShowMainTabAssets"); // ShowMainTabAssets
	eventNames.append(63, "2129_ShowMainTabFlows"); // ShowMainTabFlows
	eventNames.append(64, "2131_ShowMainTabCommunity"); // ShowMainTabCommunity

	eventNames.append(65, "2133_TabAssetsClickPosition"); // TabAssetsClickPosition
	eventNames.append(66, "2136_TabAssetsClickRecommend"); // TabAssetsClickRecommend
	eventNames.append(67, "2134_TabAssetsAddAccount"); // TabAssetsAddAccount
	eventNames.append(68, "2135_TabAssetsRecommendBuy"); // TabAssetsRecommendBuy
	eventNames.append(69, "2140_TabFlowsShowStatistical"); // TabFlowsShowStatistical
	eventNames.append(70, "2141_TabFlowsShowStatisticalFilter"); // TabFlowsShowStatisticalFilter
	eventNames.append(71, "2143_TabAccountClickSetting"); // TabAccountClickSetting
	eventNames.append(72, "2142_TabAccountClickRefresh"); // TabAccountClickRefresh
	eventNames.append(73, "2152_TabAccountClickAccount"); // TabAccountClickAccount
	eventNames.append(74, "2156_TabAccountClickError"); // TabAccountClickError
	eventNames.append(75, "2157_TabAccountRemoveAllError"); // TabAccountRemoveAllError
	eventNames.append(76, "2155_DetailClickFlow"); // DetailClickFlow
	eventNames.append(117, "2154_DetailClickEdit"); // DetailClickEdit

	eventNames.append(77, "2144_SettingClickExit"); // SettingClickExit
	eventNames.append(78, "2145_SettingClickAccountSafe"); // SettingClickAccountSafe
	eventNames.append(79, "2146SettingClickLocalPwd"); // SettingClickLocalPwd
	eventNames.append(80, "2148_SettingClickNbkMgr"); // SettingClickNbkMgr
	eventNames.append(81, "2170SettingClickWacaiBaoling"); // SettingClickBaoling
	eventNames.append(82, "2149_SettingClickFeedback"); // SettingClickFeedback
	eventNames.append(83, "2150_SettingClickAgreement"); // SettingClickAgreement

	eventNames.append(84, "2158_TabHomeMyProperty"); // TabHomeMyProperty
	eventNames.append(85, "2160_TabHomeMoneyFlow"); // TabHomeMoneyFlow
	eventNames.append(86, "2161_TabHomeConsumption"); // TabHomeConsumption
	eventNames.append(88, "2163_TabHomeMyAssetsEvent"); // TabHomeMyAssetsEvent
	eventNames.append(87, "2164_TabHomeMyAssets"); // TabHomeMyAssets
	eventNames.append(89, "2165_TabHomeGoFinances"); // TabHomeGoFinances
	eventNames.append(90, "2169_TabHomeNbkLoginTrack"); // TabHomeNbkLoginTrack
	eventNames.append(91, "2190_FinancialHotline"); // FinancialHotline
	eventNames.append(92, "2171_TabHomeService"); // TabHomeService
	eventNames.append(93, "2172_ServiceBanner"); // ServiceBanner
	eventNames.append(94, "2173_ServiceFinances"); // ServiceFinances
	eventNames.append(95, "2174_ServiceLend"); // ServiceLend

	eventNames.append(96, "2180_PushReceiveNewDetail"); // PushReceiveNewDetail
	eventNames.append(97, "2181_PushOpenNewDetail"); // PushOpenNewDetail
	eventNames.append(98, "2182_PushReceiveCreditcardPay"); // PushReceiveCreditcardPay
	eventNames.append(99, "2183_PushOpenCreditcardPay"); // PushOpenCreditcardPay
	eventNames.append(100, "2188_PushReceiveAD"); // PushReceiveAD
	eventNames.append(101, "2189_PushOpenAD"); // PushOpenAD

	eventNames.append(102, "2193_GoSelectBrokerList"); // GoSelectBrokerList
	eventNames.append(103, "2194_ClickBindBroker"); // ClickBindBroker
	eventNames.append(104, "2195_BrokerAgreement"); // BrokerAgreement
	eventNames.append(105, "2196_InputBrokerAccount"); // InputBrokerAccount
	eventNames.append(106, "2197_InputBrokerPassword"); // InputBrokerPassword
	eventNames.append(107, "2198_ClickBrokerLogin"); // ClickBrokerLogin
	eventNames.append(108, "2199_BrokerLoginSucc"); // BrokerLoginSucc
	eventNames.append(109, "2200_BrokerLoginFail"); // BrokerLoginFail
	eventNames.append(110, "2207_TabAccountGoBroker"); // TabAccountGoBroker
	eventNames.append(111, "2208_ShowStock"); // Show Stock
	eventNames.append(112, "2203_SettingShowBindPhone"); // SettingShowBindPhone
	eventNames.append(113, "2204_SettingGoVaildPhone"); // SettingGoVaildPhone
	eventNames.append(114, "2205_SettingGoSetColor"); // SettingGoSetColor
	eventNames.append(115, "2206_SettingSetStockColor"); // SettingSetStockColor
	eventNames.append(116, "2209_SettingDelBrokerAccount"); // SettingDelBrokerAccount
    }

}
