package com.jalvotra.moneymgr;

/**R类，保存应用中的资源id
 * */
@SuppressWarnings("all")
public final class R {
    public static final class plurals {
        public static final int abbrev_in_num_days=0x7f0e0000;
        public static final int abbrev_in_num_hours=0x7f0e0001;
        public static final int abbrev_in_num_minutes=0x7f0e0002;
        public static final int abbrev_in_num_seconds=0x7f0e0003;
        public static final int abbrev_num_days_ago=0x7f0e0004;
        public static final int abbrev_num_hours_ago=0x7f0e0005;
        public static final int abbrev_num_minutes_ago=0x7f0e0006;
        public static final int abbrev_num_seconds_ago=0x7f0e0007;
        public static final int duration_hours=0x7f0e0008;
        public static final int duration_minutes=0x7f0e0009;
        public static final int duration_seconds=0x7f0e000a;
        public static final int in_num_days=0x7f0e000b;
        public static final int in_num_hours=0x7f0e000c;
        public static final int in_num_minutes=0x7f0e000d;
        public static final int in_num_seconds=0x7f0e000e;
        public static final int num_days_ago=0x7f0e000f;
        public static final int num_hours_ago=0x7f0e0010;
        public static final int num_minutes_ago=0x7f0e0011;
        public static final int num_seconds_ago=0x7f0e0012;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f100000;
        public static final int AppTheme=0x7f100001;
        public static final int BaseDialog=0x7f100002;
        public static final int BasePwdDialog=0x7f100003;
        public static final int BlackDialog=0x7f100004;
        public static final int CustomDialog=0x7f100005;
        public static final int ExternalTheme=0x7f100006;
        public static final int LodingDialog=0x7f100007;
        public static final int MyCheckBox=0x7f100008;
        public static final int MyCheckBoxNike=0x7f100009;
        public static final int Theme_SmoothProgressBarDefaults=0x7f10000a;
        public static final int Theme_Translucent=0x7f10000b;
        public static final int Theme_Transparent=0x7f10000c;
        public static final int TransluPralse=0x7f10000d;
        public static final int WhiteDialog=0x7f10000e;
        public static final int autoCompleteTextView=0x7f10000f;
        public static final int cp_Animation=0x7f100010;
        public static final int cp_AnimationActivity=0x7f100011;
        public static final int cpay_MyDialog=0x7f100012;
        public static final int cs_CustomDialog=0x7f100013;
        public static final int cs_DialogAnim=0x7f100014;
        public static final int cs_Dialog_Fullscreen=0x7f100015;
        public static final int cs_dialogWindowAnim=0x7f100016;
        public static final int cs_editTextView=0x7f100017;
        public static final int cs_listTitleText=0x7f100018;
        public static final int cs_whiteDownShadow=0x7f100019;
        public static final int dialogWindowAnim=0x7f10001a;
        public static final int fin_sdk_ActivityAnimation=0x7f10001b;
        public static final int fin_sdk_AppBaseTheme=0x7f10001c;
        public static final int fin_sdk_DialogAnim=0x7f10001d;
        public static final int fin_sdk_Dialog_Fullscreen=0x7f10001e;
        public static final int fin_sdk_FinancesTheme=0x7f10001f;
        public static final int fin_sdk_LodingDialog=0x7f100020;
        public static final int fin_sdk_PopActivityTheme=0x7f100021;
        public static final int fin_sdk_ShumiSdk=0x7f100022;
        public static final int fin_sdk_SmoothProgressBar=0x7f100023;
        public static final int fin_sdk_dialogWindowAnim=0x7f100024;
        public static final int fin_sdk_titleBar=0x7f100025;
        public static final int fin_sdk_titleBarMidText=0x7f100026;
        public static final int fin_sdk_titleBarText=0x7f100027;
        public static final int fin_sdk_lanrovanLoginItem=0x7f100028;
        public static final int noExitdialogWindowAnim=0x7f100029;
        public static final int tab_left=0x7f10002a;
        public static final int tab_right=0x7f10002b;
        public static final int tab_type=0x7f10002c;
        public static final int fin_sdk_MyActionBar = 0x7f10002d;
    }
    public static final class styleable {
        public static final int[] AntiColorTroughView={
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        public static final int AntiColorTroughView_antiColor=1;
        public static final int AntiColorTroughView_lebTxt=4;
        public static final int AntiColorTroughView_lebTxtSize=3;
        public static final int AntiColorTroughView_normalColor=0;
        public static final int AntiColorTroughView_troughPercentage=2;
        public static final int[] Button={
            0x01010095, 0x01010098, 0x010100af, 0x01010107,
            0x0101014f, 0x01010161, 0x01010162, 0x01010163,
            0x01010164, 0x01010171, 0x7f010009, 0x7f01000a,
            0x7f01000b
        };
        public static final int Button_android_button=3;
        public static final int Button_android_drawablePadding=9;
        public static final int Button_android_gravity=2;
        public static final int Button_android_shadowColor=5;
        public static final int Button_android_shadowDx=6;
        public static final int Button_android_shadowDy=7;
        public static final int Button_android_shadowRadius=8;
        public static final int Button_android_text=4;
        public static final int Button_android_textColor=1;
        public static final int Button_android_textSize=0;
        public static final int Button_drawableHeight=11;
        public static final int Button_drawableWidth=10;
        public static final int Button_maxTextLength=12;
        public static final int[] CalibrationView={
            0x7f01000c, 0x7f01000d
        };
        public static final int CalibrationView_calibrationColor=1;
        public static final int CalibrationView_isDownward=0;
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x010100d4, 0x0101018d, 0x7f010000,
            0x7f010002, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_layout_alignParentRight=2;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=3;
        public static final int CirclePageIndicator_fillColor=5;
        public static final int CirclePageIndicator_pageColor=6;
        public static final int CirclePageIndicator_radius=7;
        public static final int CirclePageIndicator_snap=8;
        public static final int CirclePageIndicator_strokeColor=9;
        public static final int CirclePageIndicator_strokeWidth=4;
        public static final int[] DashedLine={
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017
        };
        public static final int DashedLine_dashGap=0;
        public static final int DashedLine_dashWidth=1;
        public static final int DashedLine_lineColor=3;
        public static final int DashedLine_lineWidth=2;
        public static final int DashedLine_orientation=4;
        public static final int[] FundButton={
            0x01010095, 0x01010098, 0x010100af, 0x01010107,
            0x0101014f, 0x01010161, 0x01010162, 0x01010163,
            0x01010164, 0x01010171, 0x7f010018
        };
        public static final int FundButton_android_button=3;
        public static final int FundButton_android_drawablePadding=9;
        public static final int FundButton_android_gravity=2;
        public static final int FundButton_android_shadowColor=5;
        public static final int FundButton_android_shadowDx=6;
        public static final int FundButton_android_shadowDy=7;
        public static final int FundButton_android_shadowRadius=8;
        public static final int FundButton_android_text=4;
        public static final int FundButton_android_textColor=1;
        public static final int FundButton_android_textSize=0;
        public static final int FundButton_fundMaxTextLength=10;
        public static final int[] FundChangeShadowRaidoButton={
            0x01010161, 0x01010162, 0x01010163, 0x01010164,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int FundChangeShadowRaidoButton_android_shadowColor=0;
        public static final int FundChangeShadowRaidoButton_android_shadowDx=1;
        public static final int FundChangeShadowRaidoButton_android_shadowDy=2;
        public static final int FundChangeShadowRaidoButton_android_shadowRadius=3;
        public static final int FundChangeShadowRaidoButton_fundPressShadowColor=4;
        public static final int FundChangeShadowRaidoButton_fundPressShadowDx=5;
        public static final int FundChangeShadowRaidoButton_fundPressShadowDy=6;
        public static final int FundChangeShadowRaidoButton_fundPressShadowRadius=7;
        public static final int[] LumpSumFlowLayout={
            0x7f01001d
        };
        public static final int LumpSumFlowLayout_lumpSize=0;
        public static final int[] MonthlySimpleAssetsChart={
            0x7f01001e, 0x7f01001f, 0x7f010020
        };
        public static final int MonthlySimpleAssetsChart_lebSize=1;
        public static final int MonthlySimpleAssetsChart_lebTxtColor=0;
        public static final int MonthlySimpleAssetsChart_paddingChart=2;
        public static final int[] MonthlyStatisticalChart={
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028
        };
        public static final int MonthlyStatisticalChart_categoryInterval=6;
        public static final int MonthlyStatisticalChart_childInterval=5;
        public static final int MonthlyStatisticalChart_groupingPointSize=4;
        public static final int MonthlyStatisticalChart_lebNormalColor=0;
        public static final int MonthlyStatisticalChart_lineWide=2;
        public static final int MonthlyStatisticalChart_midlineColor=1;
        public static final int MonthlyStatisticalChart_txtPadding=7;
        public static final int MonthlyStatisticalChart_txtSize=3;
        public static final int[] ProgressWheel={
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032
        };
        public static final int ProgressWheel_barColor=1;
        public static final int ProgressWheel_barSpinCycleTime=5;
        public static final int ProgressWheel_barWidth=8;
        public static final int ProgressWheel_circleRadius=6;
        public static final int ProgressWheel_fillRadius=7;
        public static final int ProgressWheel_linearProgress=9;
        public static final int ProgressWheel_progressIndeterminate=0;
        public static final int ProgressWheel_rimColor=2;
        public static final int ProgressWheel_rimWidth=3;
        public static final int ProgressWheel_spinSpeed=4;
        public static final int[] ShareButton={
            0x01010095, 0x01010098, 0x010100af, 0x01010107,
            0x0101014f, 0x01010161, 0x01010162, 0x01010163,
            0x01010164, 0x01010171, 0x7f010033
        };
        public static final int ShareButton_android_button=3;
        public static final int ShareButton_android_drawablePadding=9;
        public static final int ShareButton_android_gravity=2;
        public static final int ShareButton_android_shadowColor=5;
        public static final int ShareButton_android_shadowDx=6;
        public static final int ShareButton_android_shadowDy=7;
        public static final int ShareButton_android_shadowRadius=8;
        public static final int ShareButton_android_text=4;
        public static final int ShareButton_android_textColor=1;
        public static final int ShareButton_android_textSize=0;
        public static final int ShareButton_shareMaxTextLength=10;
        public static final int[] SimpleFixedWeightListView={
            0x7f010034
        };
        public static final int SimpleFixedWeightListView_childWeight=0;
        public static final int[] SlidingMenu={
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
            0x7f010041, 0x7f010042
        };
        public static final int SlidingMenu_behindOffset=3;
        public static final int SlidingMenu_behindScrollScale=5;
        public static final int SlidingMenu_behindWidth=4;
        public static final int SlidingMenu_fadeDegree=11;
        public static final int SlidingMenu_fadeEnabled=10;
        public static final int SlidingMenu_mode=0;
        public static final int SlidingMenu_selectorDrawable=13;
        public static final int SlidingMenu_selectorEnabled=12;
        public static final int SlidingMenu_shadowDrawable=8;
        public static final int SlidingMenu_shadowWidth=9;
        public static final int SlidingMenu_touchModeAbove=6;
        public static final int SlidingMenu_touchModeBehind=7;
        public static final int SlidingMenu_viewAbove=1;
        public static final int SlidingMenu_viewBehind=2;
        public static final int[] SmoothProgressBar={
            0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046,
            0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
            0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e,
            0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052
        };
        public static final int SmoothProgressBar_spbStyle=0;
        public static final int SmoothProgressBar_spb_background=13;
        public static final int SmoothProgressBar_spb_color=1;
        public static final int SmoothProgressBar_spb_colors=11;
        public static final int SmoothProgressBar_spb_generate_background_with_colors=14;
        public static final int SmoothProgressBar_spb_gradients=15;
        public static final int SmoothProgressBar_spb_interpolator=8;
        public static final int SmoothProgressBar_spb_mirror_mode=10;
        public static final int SmoothProgressBar_spb_progressiveStart_activated=12;
        public static final int SmoothProgressBar_spb_progressiveStart_speed=6;
        public static final int SmoothProgressBar_spb_progressiveStop_speed=7;
        public static final int SmoothProgressBar_spb_reversed=9;
        public static final int SmoothProgressBar_spb_sections_count=4;
        public static final int SmoothProgressBar_spb_speed=5;
        public static final int SmoothProgressBar_spb_stroke_separator_length=3;
        public static final int SmoothProgressBar_spb_stroke_width=2;
        public static final int[] SwipeLayout={
            0x7f010053, 0x7f010054
        };
        public static final int SwipeLayout_drag_edge=0;
        public static final int SwipeLayout_show_mode=1;
        public static final int[] ViewPagerIndicator={
            0x7f010055
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int[] WidgetPie={
            0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
            0x7f01005a, 0x7f01005b
        };
        public static final int WidgetPie_monthTextSize=2;
        public static final int WidgetPie_ringColor=5;
        public static final int WidgetPie_showList=3;
        public static final int WidgetPie_textColor=0;
        public static final int WidgetPie_textSize=1;
        public static final int WidgetPie_typeText=4;
    }
    public static final class layout {
        public static final int act_account_detail=0x7f030000;
        public static final int act_account_edit=0x7f030001;
        public static final int act_account_mgr=0x7f030002;
        public static final int act_assets_calendar=0x7f030003;
        public static final int act_assets_overview=0x7f030004;
        public static final int act_base_webview=0x7f030005;
        public static final int act_broker_account_detail=0x7f030006;
        public static final int act_broker_login=0x7f030007;
        public static final int act_jalvotra_fund_show=0x7f030008;
        public static final int act_call_praise=0x7f030009;
        public static final int act_feedback=0x7f03000a;
        public static final int act_flow_detail_content=0x7f03000b;
        public static final int act_found=0x7f03000c;
        public static final int act_fuyou_repay=0x7f03000d;
        public static final int act_global_color=0x7f03000e;
        public static final int act_guide=0x7f03000f;
        public static final int act_launcher=0x7f030010;
        public static final int act_login=0x7f030011;
        public static final int act_nbk_login=0x7f030012;
        public static final int act_nbk_login_track=0x7f030013;
        public static final int act_other_account_add=0x7f030014;
        public static final int act_position_deposit=0x7f030015;
        public static final int act_position_financing=0x7f030016;
        public static final int act_position_fund=0x7f030017;
        public static final int act_position_stock=0x7f030018;
        public static final int act_register=0x7f030019;
        public static final int act_repay_explain=0x7f03001a;
        public static final int act_security_statement=0x7f03001b;
        public static final int act_select_imp_acc=0x7f03001c;
        public static final int act_set=0x7f03001d;
        public static final int act_set_budget=0x7f03001e;
        public static final int act_taobao_login=0x7f03001f;
        public static final int act_test=0x7f030020;
        public static final int act_verify_phone=0x7f030021;
        public static final int act_lanrovan_account_detail=0x7f030022;
        public static final int chinapay_bank_item=0x7f030023;
        public static final int chinapay_help_main=0x7f030024;
        public static final int chinapay_info_main=0x7f030025;
        public static final int chinapay_keyboard_dialog=0x7f030026;
        public static final int chinapay_keyboard_letter=0x7f030027;
        public static final int chinapay_keyboard_num=0x7f030028;
        public static final int chinapay_keyboard_symbol=0x7f030029;
        public static final int chinapay_main=0x7f03002a;
        public static final int chinapay_result_info=0x7f03002b;
        public static final int chinapay_sujestion_info=0x7f03002c;
        public static final int chinapay_sustainbanklist=0x7f03002d;
        public static final int choose_share_activity=0x7f03002e;
        public static final int choose_share_item=0x7f03002f;
        public static final int dig_acc_pwd_authen=0x7f030030;
        public static final int dig_account_delete=0x7f030031;
        public static final int dig_agreement=0x7f030032;
        public static final int dig_app_update_relogin_problem=0x7f030033;
        public static final int dig_base=0x7f030034;
        public static final int dig_base_black=0x7f030035;
        public static final int dig_base_white=0x7f030036;
        public static final int dig_custom=0x7f030037;
        public static final int dig_explain_name=0x7f030038;
        public static final int dig_explain_pwd=0x7f030039;
        public static final int dig_explain_query_pwd=0x7f03003a;
        public static final int dig_list=0x7f03003b;
        public static final int dig_local_pwd_setting=0x7f03003c;
        public static final int dig_loding=0x7f03003d;
        public static final int dig_nbk_login_verify=0x7f03003e;
        public static final int dig_problem=0x7f03003f;
        public static final int dig_reward=0x7f030040;
        public static final int dig_reward_explain=0x7f030041;
        public static final int dig_share=0x7f030042;
        public static final int dig_update_version=0x7f030043;
        public static final int dig_verifyid=0x7f030044;
        public static final int dig_warn_sms=0x7f030045;
        public static final int fin_sdk_acc_bind_phone=0x7f030046;
        public static final int fin_sdk_bind_fill_phone=0x7f030047;
        public static final int fin_sdk_custom_dialog_2=0x7f030048;
        public static final int fin_sdk_dig_loding=0x7f030049;
        public static final int fin_sdk_financial_web_view=0x7f03004a;
        public static final int fin_sdk_find_password=0x7f03004b;
        public static final int fin_sdk_fragment_container=0x7f03004c;
        public static final int fin_sdk_fund_trade=0x7f03004d;
        public static final int fin_sdk_person_info_auth=0x7f03004e;
        public static final int fin_sdk_progress_bar=0x7f03004f;
        public static final int fin_sdk_reset_pwd=0x7f030050;
        public static final int fin_sdk_title_bar=0x7f030051;
        public static final int fra_flows_display=0x7f030052;
        public static final int fra_flows_filter=0x7f030053;
        public static final int fra_flows_statistical=0x7f030054;
        public static final int fra_get_user_sign_info=0x7f030055;
        public static final int fra_guide1=0x7f030056;
        public static final int fra_guide2=0x7f030057;
        public static final int fra_guide3=0x7f030058;
        public static final int fra_guide4=0x7f030059;
        public static final int fra_guide5=0x7f03005a;
        public static final int fra_main_container=0x7f03005b;
        public static final int fra_my_account=0x7f03005c;
        public static final int fra_select_broker=0x7f03005d;
        public static final int fra_select_nbkbank=0x7f03005e;
        public static final int fra_tab_accounts=0x7f03005f;
        public static final int fra_tab_finances=0x7f030060;
        public static final int fra_tab_flows=0x7f030061;
        public static final int fra_tab_home=0x7f030062;
        public static final int frg_fuyou_again_repay=0x7f030063;
        public static final int frg_fuyou_first_repay=0x7f030064;
        public static final int frg_tab_community=0x7f030065;
        public static final int frg_third_party_login=0x7f030066;
        public static final int inc_add_frequently_credit=0x7f030067;
        public static final int inc_add_frequently_deposit=0x7f030068;
        public static final int inc_add_frequently_virtual=0x7f030069;
        public static final int inc_home_split=0x7f03006a;
        public static final int inc_safe_hard=0x7f03006b;
        public static final int inc_type_selecet=0x7f03006c;
        public static final int lay_account_detail_head=0x7f03006d;
        public static final int lay_account_detail_nbkentry_refreshstatus=0x7f03006e;
        public static final int lay_account_pos_tab=0x7f03006f;
        public static final int lay_action_bar=0x7f030070;
        public static final int lay_asset_statistics=0x7f030071;
        public static final int lay_assets_collect_info=0x7f030072;
        public static final int lay_assets_detail_controw=0x7f030073;
        public static final int lay_assets_overview_foot=0x7f030074;
        public static final int lay_assets_overview_head=0x7f030075;
        public static final int lay_assets_recommend_has_product_item=0x7f030076;
        public static final int lay_assets_recommend_item=0x7f030077;
        public static final int lay_assets_recommend_top=0x7f030078;
        public static final int lay_btn_add_account_award=0x7f030079;
        public static final int lay_btn_addacounts=0x7f03007a;
        public static final int lay_budget_head=0x7f03007b;
        public static final int lay_budget_log_item=0x7f03007c;
        public static final int lay_content_frame=0x7f03007d;
        public static final int lay_drop_down_item=0x7f03007e;
        public static final int lay_exlist_item_accflow_child=0x7f03007f;
        public static final int lay_exlist_item_accflow_group_articleblood=0x7f030080;
        public static final int lay_exlist_item_accflow_group_bill=0x7f030081;
        public static final int lay_exlist_item_accflow_group_simpleassets=0x7f030082;
        public static final int lay_exlist_item_accflow_group_spending=0x7f030083;
        public static final int lay_exlist_item_flow_filter_child=0x7f030084;
        public static final int lay_exlist_item_flow_filter_group=0x7f030085;
        public static final int lay_exlist_item_flow_statistical_child=0x7f030086;
        public static final int lay_exlist_item_flow_statistical_group=0x7f030087;
        public static final int lay_financial_experts_hotline=0x7f030088;
        public static final int lay_flow_filter_childtab=0x7f030089;
        public static final int lay_flow_filter_grouptab=0x7f03008a;
        public static final int lay_fragment_action_bar=0x7f03008b;
        public static final int lay_have_no_flows=0x7f03008c;
        public static final int lay_home_annual_consum=0x7f03008d;
        public static final int lay_home_assets=0x7f03008e;
        public static final int lay_home_cash=0x7f03008f;
        public static final int lay_home_consume=0x7f030090;
        public static final int lay_home_credit=0x7f030091;
        public static final int lay_home_money_events=0x7f030092;
        public static final int lay_imp_progress=0x7f030093;
        public static final int lay_item_account_import_status=0x7f030094;
        public static final int lay_item_main_tab=0x7f030095;
        public static final int lay_item_nbk_login_track_child=0x7f030096;
        public static final int lay_item_nbk_login_track_group=0x7f030097;
        public static final int lay_last_nbk_imp_date=0x7f030098;
        public static final int lay_list_item_acccountinfo=0x7f030099;
        public static final int lay_list_item_accountmgr=0x7f03009a;
        public static final int lay_list_item_assets_info=0x7f03009b;
        public static final int lay_list_item_chat_my_msg=0x7f03009c;
        public static final int lay_list_item_customer_service_msg=0x7f03009d;
        public static final int lay_list_item_flow_events=0x7f03009e;
        public static final int lay_list_item_nbkentry_error=0x7f03009f;
        public static final int lay_list_item_problem_child=0x7f0300a0;
        public static final int lay_list_item_problem_group=0x7f0300a1;
        public static final int lay_load_account_flowheader=0x7f0300a2;
        public static final int lay_loading_item=0x7f0300a3;
        public static final int lay_menu_frame=0x7f0300a4;
        public static final int lay_pager_item_banner=0x7f0300a5;
        public static final int lay_position_below=0x7f0300a6;
        public static final int lay_slidingmenumain=0x7f0300a7;
        public static final int lay_tab_detailfilter_child=0x7f0300a8;
        public static final int lay_tab_detailfilter_group=0x7f0300a9;
        public static final int list_add_accont=0x7f0300aa;
        public static final int list_calendar_item=0x7f0300ab;
        public static final int list_repay_bank=0x7f0300ac;
        public static final int list_safe_child_cfca=0x7f0300ad;
        public static final int list_safe_child_info=0x7f0300ae;
        public static final int list_safe_child_money=0x7f0300af;
        public static final int list_safe_child_lanrovan=0x7f0300b0;
        public static final int list_safe_group=0x7f0300b1;
        public static final int list_text_item=0x7f0300b2;
        public static final int pull_to_load_footer=0x7f0300b3;
        public static final int pull_to_refresh_header=0x7f0300b4;
        public static final int pull_to_refresh_money=0x7f0300b5;
        public static final int share_progress_around=0x7f0300b6;
        public static final int shumi_sdk_bg=0x7f0300b7;
        public static final int weibo_publish=0x7f0300b8;
    }
    public static final class xml {
        public static final int symbols=0x7f060000;
    }
}
