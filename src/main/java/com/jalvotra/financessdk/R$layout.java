/*
 * Holds the ids of layout resources, type 0x03, for setContentView or a LayoutInflater to build a
 * view tree from. The first eleven ids rise by one in declaration order from 2130903075. The
 * fin_sdk_ layouts fill 2130903110 to 2130903121 without a gap, but in scrambled order.
 */
package com.jalvotra.financessdk;

public final class R$layout {
    public static final int chinapay_bank_item = 2130903075;
    public static final int chinapay_help_main = 2130903076;
    public static final int chinapay_info_main = 2130903077;
    public static final int chinapay_keyboard_dialog = 2130903078;
    public static final int chinapay_keyboard_letter = 2130903079;
    public static final int chinapay_keyboard_num = 2130903080;
    public static final int chinapay_keyboard_symbol = 2130903081;
    public static final int chinapay_main = 2130903082;
    public static final int chinapay_result_info = 2130903083;
    public static final int chinapay_sujestion_info = 2130903084;
    public static final int chinapay_sustainbanklist = 2130903085;
    public static final int fin_sdk_custom_dialog_2 = 2130903112;
    public static final int fin_sdk_dig_loding = 2130903113;
    /**
     * This id, 2130903223, lies far outside both runs around it.
     */
    public static final int shumi_sdk_bg = 2130903223;
    public static final int fin_sdk_person_info_auth = 2130903118;
    public static final int fin_sdk_progress_bar = 2130903119;
    public static final int fin_sdk_fund_trade = 2130903117;
    public static final int fin_sdk_bind_fill_phone = 2130903111;
    public static final int fin_sdk_acc_bind_phone = 2130903110;
    public static final int fin_sdk_fragment_container = 2130903116;
    public static final int fin_sdk_reset_pwd = 2130903120;
    public static final int fin_sdk_financial_web_view = 2130903114;
    public static final int fin_sdk_find_password = 2130903115;
    public static final int fin_sdk_title_bar = 2130903121;
}
