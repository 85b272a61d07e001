/*
 * Maps colour resource names to int IDs with type byte 0x0a in the 0xPPTTEEEE layout. The values
 * are resource IDs, not ARGB colours, so each one must be resolved through the resources before it
 * is used as a colour. Fields are listed in no numeric order, and names of one group are spread
 * apart, so to find a name from an ID, search by value. As compile-time constants, the values are
 * copied into every class compiled against them.
 */
package com.jalvotra.moneymgr;

public final class R$color {
        /**
         * Example: homeBackground 0x7f0a0081 splits into package 0x7f, type 0x0a and entry 0x0081,
         * which is index 129 in the colour table.
         */
        public static final int homeBackground = 0x7f0a0081;
        /**
         * The 28 names starting with global, including global2_0, occupy the consecutive entries
         * 0x61–0x7c, although they are written in many places across the class.
         */
        public static final int globalBgGray = 0x7f0a0065;
        public static final int homeTxtBlack = 0x7f0a0083;
        public static final int homeTxtGray = 0x7f0a0084;
        public static final int globalNumberRed = 0x7f0a0072;
        public static final int globalNumberGreen = 0x7f0a0071;
        public static final int homeLineGray = 0x7f0a0082;
        public static final int globalLineGray = 0x7f0a0069;
        public static final int listLineGray = 0x7f0a0086;
        public static final int positionTopBg = 0x7f0a008a;
        public static final int positionTopText = 0x7f0a008b;
        /**
         * global2_0TitleBgRed and its _p variant are adjacent entries, 0x62 and 0x63.
         */
        public static final int global2_0TitleBgRed = 0x7f0a0062;
        public static final int global2_0TitleBgRed_p = 0x7f0a0063;
        public static final int global2_0BgBlue = 0x7f0a0061;
        public static final int globalLineGrayDeep = 0x7f0a006b;
        public static final int globalLineGrayThin = 0x7f0a006e;
        public static final int globalSplitLineGray = 0x7f0a0073;
        /**
         * The nine detail colours fill 0x41–0x49: detailEventMoneyGray is 0x41, detailYear is
         * 0x49, and the two detailFilter names near the end of the class are 0x42 and 0x43.
         */
        public static final int detailYear = 0x7f0a0049;
        public static final int detailMonth = 0x7f0a0044;
        public static final int detailEventMoneyGray = 0x7f0a0041;
        public static final int globalLineGrayGroup = 0x7f0a006c;
        /**
         * The repay colours span 0x8e–0x94 and are written out of entry order: repayBgGray 0x8e,
         * repay_blue 0x8f, the grays 0x90–0x91, orange 0x92 and the reds 0x93–0x94.
         */
        public static final int repayBgGray = 0x7f0a008e;
        public static final int repay_red_deep = 0x7f0a0093;
        public static final int repay_red_thin = 0x7f0a0094;
        public static final int repay_gray_deep = 0x7f0a0090;
        public static final int repay_gray_thin = 0x7f0a0091;
        public static final int repay_orange = 0x7f0a0092;
        public static final int repay_blue = 0x7f0a008f;
        public static final int transparentFFF20 = 0x7f0a0097;
        public static final int welcomeBgGray = 0x7f0a0098;
        public static final int setTextBlue = 0x7f0a0096;
        public static final int globalLineGrayAccount = 0x7f0a006a;
        /**
         * Holds entry 0x0000, the lowest colour ID in this class.
         */
        public static final int accounsTxtUpdateInfoPrompt = 0x7f0a0000;
        public static final int accounsTxtUpdateInfoWarn = 0x7f0a0001;
        public static final int detailTextGray = 0x7f0a0045;
        public static final int accountsTypeDepositTxt = 0x7f0a0006;
        public static final int accountsTypeCreditTxt = 0x7f0a0005;
        public static final int accountsTypeVirtualTxt = 0x7f0a0007;
        public static final int accountsTypeBrokerTxt = 0x7f0a0004;
        public static final int detailTextWhite = 0x7f0a0048;
        public static final int pwdDialogBg = 0x7f0a008c;
        public static final int pwdNmu = 0x7f0a008d;
        public static final int edit_color = 0x7f0a004a;
        public static final int edit_hint = 0x7f0a004b;
        public static final int bgAssetsState = 0x7f0a0015;
        /**
         * The six assets_color entries fill 0x0f–0x14 in name order (bond 0x0f through stock
         * 0x14), and bgAssetsState follows directly at 0x15.
         */
        public static final int assets_color_deposit = 0x7f0a0011;
        public static final int assets_color_fund = 0x7f0a0013;
        public static final int assets_color_current = 0x7f0a0010;
        public static final int assets_color_stock = 0x7f0a0014;
        public static final int assets_color_bond = 0x7f0a000f;
        public static final int assets_color_finialcial = 0x7f0a0012;
        public static final int globalTxtGray = 0x7f0a0078;
        /**
         * textview_enable and textview_gray, together with fin_sdk_box_red and fin_sdk_dialog_btn,
         * hold the four highest colour entries, 0x9a–0x9d.
         */
        public static final int textview_enable = 0x7f0a009c;
        public static final int textview_gray = 0x7f0a009d;
        public static final int globalTxtBlack = 0x7f0a0074;
        public static final int globalTxtBlue = 0x7f0a0075;
        public static final int globalTxtWhite = 0x7f0a007c;
        public static final int globalTxtRed = 0x7f0a007b;
        public static final int globalBgBlue = 0x7f0a0064;
        public static final int globalTxtBlueDeep = 0x7f0a0076;
        public static final int globalClickTipBlue = 0x7f0a0068;
        public static final int action_bar_tab_light = 0x7f0a0008;
        /**
         * The six annual_chart colours fill 0x09–0x0e, from budget at 0x09 to predictincome at
         * 0x0e.
         */
        public static final int annual_chart_predictconsume = 0x7f0a000d;
        public static final int annual_chart_consume = 0x7f0a000a;
        public static final int annual_chart_income = 0x7f0a000c;
        public static final int annual_chart_predictincome = 0x7f0a000e;
        public static final int annual_chart_convention = 0x7f0a000b;
        public static final int annual_chart_budget = 0x7f0a0009;
        public static final int detailTextGreen = 0x7f0a0046;
        public static final int detailTextRed = 0x7f0a0047;
        public static final int globalBgRed = 0x7f0a0066;
        public static final int budget_value_grey = 0x7f0a0016;
        /**
         * These four holo names hold app-package IDs 0x7d–0x80. They are separate from the Android
         * platform's holo colours, which carry package byte 0x01.
         */
        public static final int holo_blue_bright = 0x7f0a007d;
        public static final int holo_red_light = 0x7f0a0080;
        public static final int holo_green_light = 0x7f0a007e;
        public static final int holo_orange_light = 0x7f0a007f;
        /**
         * The 21 fin_sdk colours from here through fundFootShadowColor2 fill 0x4c–0x60 and are
         * written in descending entry order. fin_sdk_box_red and fin_sdk_dialog_btn lie outside
         * this block, at 0x9a and 0x9b.
         */
        public static final int fin_sdk_whiteItemClick = 0x7f0a0060;
        public static final int fin_sdk_white = 0x7f0a005f;
        public static final int fin_sdk_txtProgress = 0x7f0a005e;
        public static final int fin_sdk_txtDialogDesc = 0x7f0a005d;
        public static final int fin_sdk_txtDialogBtn = 0x7f0a005c;
        public static final int fin_sdk_titleBar = 0x7f0a005b;
        public static final int fin_sdk_spb_default_color = 0x7f0a005a;
        public static final int fin_sdk_safeMid = 0x7f0a0059;
        public static final int fin_sdk_safeLow = 0x7f0a0058;
        public static final int fin_sdk_safeHigh = 0x7f0a0057;
        public static final int fin_sdk_progressStart2 = 0x7f0a0056;
        public static final int fin_sdk_progressStart = 0x7f0a0055;
        public static final int fin_sdk_progressEnd = 0x7f0a0054;
        public static final int fin_sdk_opacity50 = 0x7f0a0053;
        public static final int fin_sdk_holo_yellow_dark = 0x7f0a0052;
        public static final int fin_sdk_holo_red_dark = 0x7f0a0051;
        public static final int fin_sdk_holo_purple_dark = 0x7f0a0050;
        public static final int fin_sdk_holo_green_dark = 0x7f0a004f;
        public static final int fin_sdk_holo_blue_dark = 0x7f0a004e;
        public static final int fin_sdk_black = 0x7f0a004c;
        public static final int fin_sdk_fundFootShadowColor2 = 0x7f0a004d;
        /**
         * The main_tab_txt entries also run downward as written: press 0x89, normal 0x88, disable
         * 0x87.
         */
        public static final int main_tab_txt_press = 0x7f0a0089;
        public static final int main_tab_txt_normal = 0x7f0a0088;
        public static final int main_tab_txt_disable = 0x7f0a0087;
        /**
         * The twelve cs_ colours fill 0x32–0x3d, from cs_black at 0x32 to cs_white at 0x3d.
         */
        public static final int cs_lightGrayD = 0x7f0a0038;
        public static final int cs_shareText = 0x7f0a003b;
        public static final int cs_txtComment = 0x7f0a003c;
        public static final int cs_black = 0x7f0a0032;
        public static final int cs_darkBrown = 0x7f0a0033;
        public static final int cs_white = 0x7f0a003d;
        public static final int cs_lightBlue = 0x7f0a0037;
        public static final int cs_opacity80 = 0x7f0a003a;
        public static final int cs_opacity60 = 0x7f0a0039;
        public static final int cs_dialogContent = 0x7f0a0034;
        public static final int cs_dialogTitle = 0x7f0a0035;
        public static final int cs_divider = 0x7f0a0036;
        /**
         * The 17 category colours fill 0x17–0x27. The number in a name does not track its entry:
         * in_ names run 2–5 at 0x20–0x23, and out_ names run 1, 3, 4, 5 at 0x24–0x27, so out_3 is
         * 0x25.
         */
        public static final int category_color_out_1 = 0x7f0a0024;
        public static final int category_color_out_3 = 0x7f0a0025;
        public static final int category_color_out_4 = 0x7f0a0026;
        public static final int category_color_out_5 = 0x7f0a0027;
        public static final int category_color_5003 = 0x7f0a0017;
        public static final int category_color_in_2 = 0x7f0a0020;
        public static final int category_color_in_3 = 0x7f0a0021;
        public static final int category_color_in_4 = 0x7f0a0022;
        public static final int category_color_in_5 = 0x7f0a0023;
        /**
         * The eight consumed colours 1001–1008 take the consecutive entries 0x18–0x1f, so 1001 is
         * 0x18 and 1008 is 0x1f.
         */
        public static final int category_color_consumed_1001 = 0x7f0a0018;
        public static final int category_color_consumed_1002 = 0x7f0a0019;
        public static final int category_color_consumed_1003 = 0x7f0a001a;
        public static final int category_color_consumed_1004 = 0x7f0a001b;
        public static final int category_color_consumed_1005 = 0x7f0a001c;
        public static final int category_color_consumed_1006 = 0x7f0a001d;
        public static final int category_color_consumed_1007 = 0x7f0a001e;
        public static final int category_color_consumed_1008 = 0x7f0a001f;
        public static final int cp_light_white = 0x7f0a002b;
        public static final int cp_red = 0x7f0a002c;
        public static final int globalTxtBlueThin = 0x7f0a0077;
        /**
         * The five credit_color entries fill 0x2d–0x31: asset 0x2d, consumption 0x2e, credit 0x2f,
         * engagement 0x30 and income 0x31.
         */
        public static final int credit_color_consumption = 0x7f0a002e;
        public static final int consume_chart_left_null = 0x7f0a0029;
        public static final int consume_chart_right_null = 0x7f0a002a;
        public static final int globalBgYellow = 0x7f0a0067;
        public static final int globalTxtGrayDeep = 0x7f0a0079;
        public static final int globalTxtGrayDepth = 0x7f0a007a;
        public static final int globalNollBgGray = 0x7f0a0070;
        public static final int credit_color_engagement = 0x7f0a0030;
        public static final int credit_color_asset = 0x7f0a002d;
        public static final int credit_color_income = 0x7f0a0031;
        public static final int credit_color_credit = 0x7f0a002f;
        public static final int globalLineGrayPullToRefresh = 0x7f0a006d;
        /**
         * The three default_circle_indicator colours are adjacent entries 0x3e–0x40.
         */
        public static final int default_circle_indicator_fill_color = 0x7f0a003e;
        public static final int default_circle_indicator_page_color = 0x7f0a003f;
        public static final int default_circle_indicator_stroke_color = 0x7f0a0040;
        public static final int celeste_dialog_background = 0x7f0a0028;
        public static final int white_dialog_background = 0x7f0a0099;
        public static final int globalLineGrayxxxx = 0x7f0a006f;
        public static final int fin_sdk_box_red = 0x7f0a009a;
        public static final int fin_sdk_dialog_btn = 0x7f0a009b;
        public static final int account_add_btn_color_before = 0x7f0a0003;
        public static final int account_add_btn_color_after = 0x7f0a0002;
        public static final int detailFilterBlue = 0x7f0a0042;
        public static final int detailFilterBlueDeep = 0x7f0a0043;
        public static final int securityTxtColorGray = 0x7f0a0095;
        public static final int home_category_more = 0x7f0a0085;
}
