/*
 * Holds the ids of drawable resources, type 0x02, for calls such as setImageResource or
 * setBackgroundResource. Each field is a static final int with a constant initializer, so javac
 * copies its value into every class that reads it. Changing a value here therefore does not reach
 * callers that were already compiled until they are rebuilt. Ids must stay unique within the type,
 * and declaration order does not follow id order.
 */
package com.jalvotra.financessdk;

public final class R$drawable {
    /**
     * The first fifteen drawables rise by one in declaration order, from 2130837692 (entry 0xBC)
     * to 2130837706 (entry 0xCA). The cpay_ block then continues directly at 2130837707.
     */
    public static final int chinapay__help_botitem_click = 2130837692;
    public static final int chinapay__help_miditem_click = 2130837693;
    public static final int chinapay__help_telitem_click = 2130837694;
    public static final int chinapay__help_topitem_click = 2130837695;
    public static final int chinapay_btn_letter = 2130837696;
    public static final int chinapay_btn_number = 2130837697;
    public static final int chinapay_btn_symbol = 2130837698;
    public static final int chinapay_enter_click = 2130837699;
    public static final int chinapay_help_bank_list_icon1 = 2130837700;
    public static final int chinapay_help_bank_list_icon2 = 2130837701;
    public static final int chinapay_help_click = 2130837702;
    public static final int chinapay_keyboard_btn_clear = 2130837703;
    public static final int chinapay_keyboard_btn_enter = 2130837704;
    public static final int chinapay_keyboard_btn_l_clear = 2130837705;
    public static final int chinapay_return_click = 2130837706;
    /**
     * From here to cpay_xx, each id is one above the line before it, ending at 2130837763 (entry
     * 0x103). Every value in this span is already taken, so a new drawable needs a value outside
     * it.
     */
    public static final int cpay_btn_enter = 2130837707;
    public static final int cpay_btn_enter_on = 2130837708;
    public static final int cpay_frame_bg = 2130837709;
    public static final int cpay_frame_bot = 2130837710;
    public static final int cpay_frame_icon1 = 2130837711;
    public static final int cpay_frame_icon2 = 2130837712;
    public static final int cpay_frame_title = 2130837713;
    public static final int cpay_frame_top = 2130837714;
    public static final int cpay_help_bank_list_icon1 = 2130837715;
    public static final int cpay_help_bank_list_icon2 = 2130837716;
    public static final int cpay_help_input = 2130837717;
    public static final int cpay_help_item_bot = 2130837718;
    public static final int cpay_help_item_bot_on = 2130837719;
    public static final int cpay_help_item_mid = 2130837720;
    public static final int cpay_help_item_mid_on = 2130837721;
    public static final int cpay_help_item_top = 2130837722;
    public static final int cpay_help_item_top_on = 2130837723;
    public static final int cpay_help_list_jt = 2130837724;
    public static final int cpay_help_tel_bg = 2130837725;
    public static final int cpay_help_tel_bg_on = 2130837726;
    public static final int cpay_ic_launcher = 2130837727;
    public static final int cpay_info_bot = 2130837728;
    public static final int cpay_info_bot_down = 2130837729;
    public static final int cpay_info_bot_up = 2130837730;
    public static final int cpay_input = 2130837731;
    public static final int cpay_jy_icon1 = 2130837732;
    public static final int cpay_jy_icon2 = 2130837733;
    public static final int cpay_keyboard_bg = 2130837734;
    public static final int cpay_keyboard_btn1_default = 2130837735;
    public static final int cpay_keyboard_btn1_on = 2130837736;
    public static final int cpay_keyboard_btn_clear_default = 2130837737;
    public static final int cpay_keyboard_btn_clear_on = 2130837738;
    public static final int cpay_keyboard_btn_enter_default = 2130837739;
    public static final int cpay_keyboard_btn_enter_on = 2130837740;
    public static final int cpay_keyboard_fh_bg = 2130837741;
    public static final int cpay_keyboard_fh_bg_on = 2130837742;
    public static final int cpay_keyboard_input_bg = 2130837743;
    public static final int cpay_keyboard_letter_a1 = 2130837744;
    public static final int cpay_keyboard_letter_a2 = 2130837745;
    public static final int cpay_keyboard_letter_bg = 2130837746;
    public static final int cpay_keyboard_letter_bg_on = 2130837747;
    public static final int cpay_keyboard_letter_clear_bg = 2130837748;
    public static final int cpay_keyboard_letter_clear_bg_on = 2130837749;
    public static final int cpay_keyboard_nav_bg = 2130837750;
    public static final int cpay_keyboard_number_bg = 2130837751;
    public static final int cpay_keyboard_number_bg_on = 2130837752;
    public static final int cpay_keyboard_pw_bg = 2130837753;
    public static final int cpay_loading_bg = 2130837754;
    public static final int cpay_loading_logo = 2130837755;
    public static final int cpay_logo = 2130837756;
    public static final int cpay_title_bg = 2130837757;
    public static final int cpay_title_btn1 = 2130837758;
    public static final int cpay_title_btn1_on = 2130837759;
    public static final int cpay_title_btn2 = 2130837760;
    public static final int cpay_title_btn2_on = 2130837761;
    public static final int cpay_toast_bg = 2130837762;
    public static final int cpay_xx = 2130837763;
    /**
     * This run, from fin_sdk_load_bg to fin_sdk_white_item_click, covers entries 0x12C to 0x13D.
     * The run declared after it, from fin_sdk_back_btn to fin_sdk_icon_gou, sits just below at
     * 0x11A to 0x12B. Together the two runs form one unbroken span of 36 ids.
     */
    public static final int fin_sdk_load_bg = 2130837804;
    public static final int fin_sdk_loading_bg = 2130837805;
    public static final int fin_sdk_loding_dialog_radius = 2130837806;
    /**
     * The eight fin_sdk_progress_ ids are consecutive, so the id for frame n equals
     * fin_sdk_progress_1 plus (n - 1). For n = 5 this gives 2130837807 + 4 = 2130837811, which is
     * fin_sdk_progress_5. That arithmetic holds only while the eight stay adjacent.
     */
    public static final int fin_sdk_progress_1 = 2130837807;
    public static final int fin_sdk_progress_2 = 2130837808;
    public static final int fin_sdk_progress_3 = 2130837809;
    public static final int fin_sdk_progress_4 = 2130837810;
    public static final int fin_sdk_progress_5 = 2130837811;
    public static final int fin_sdk_progress_6 = 2130837812;
    public static final int fin_sdk_progress_7 = 2130837813;
    public static final int fin_sdk_progress_8 = 2130837814;
    public static final int fin_sdk_progress_bg = 2130837815;
    public static final int fin_sdk_progress_bg2 = 2130837816;
    public static final int fin_sdk_progress_large_anim2 = 2130837817;
    public static final int fin_sdk_progress_large_ic2 = 2130837818;
    public static final int fin_sdk_progress_round = 2130837819;
    public static final int fin_sdk_special_bg = 2130837820;
    public static final int fin_sdk_white_item_click = 2130837821;
    /**
     * fin_sdk_back_btn (2130837786) opens the lower half of the fin_sdk_ span. Every line through
     * fin_sdk_icon_gou (2130837803) is one above the line before it.
     */
    public static final int fin_sdk_back_btn = 2130837786;
    public static final int fin_sdk_box_login = 2130837787;
    public static final int fin_sdk_box_red_btn = 2130837788;
    public static final int fin_sdk_box_red_btn_f = 2130837789;
    public static final int fin_sdk_box_red_btn_n = 2130837790;
    public static final int fin_sdk_box_red_btn_p = 2130837791;
    public static final int fin_sdk_box_white_bg = 2130837792;
    public static final int fin_sdk_dialog_btn_left = 2130837793;
    public static final int fin_sdk_dialog_btn_left_n = 2130837794;
    public static final int fin_sdk_dialog_btn_left_p = 2130837795;
    public static final int fin_sdk_dialog_btn_right = 2130837796;
    public static final int fin_sdk_dialog_btn_right_n = 2130837797;
    public static final int fin_sdk_dialog_btn_right_p = 2130837798;
    public static final int fin_sdk_gray_round_boder = 2130837799;
    public static final int fin_sdk_gray_round_boder_f = 2130837800;
    public static final int fin_sdk_gray_round_boder_n = 2130837801;
    public static final int fin_sdk_gray_round_boder_p = 2130837802;
    public static final int fin_sdk_icon_gou = 2130837803;
    /**
     * fin_sdk_transparent (entry 0x251) and the field after it (entry 0x231) lie far above every
     * other drawable here, and they are not adjacent to each other.
     */
    public static final int fin_sdk_transparent = 2130838097;
    public static final int shumi_sdk_loading_logo = 2130838065;
}
