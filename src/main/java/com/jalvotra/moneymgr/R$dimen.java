/*
 * Maps dimension resource names to int IDs with type byte 0x0b in the 0xPPTTEEEE layout. The 65
 * fields use each entry from 0x0000 to 0x0040 exactly once. Each field holds only an ID, and the
 * actual size has to be resolved through the resources. As compile-time constants, the values are
 * copied into every class compiled against them.
 */
package com.jalvotra.moneymgr;

public final class R$dimen {
        /**
         * Example: tab_RoundedCorners 0x7f0b0040 splits into package 0x7f, type 0x0b and entry
         * 0x0040, which is index 64 and the highest dimension entry here.
         */
        public static final int tab_RoundedCorners = 0x7f0b0040;
        public static final int slidingmenu_offset = 0x7f0b003f;
        public static final int global_margin = 0x7f0b0027;
        public static final int globalRoundedCorners = 0x7f0b0026;
        public static final int globalDivider = 0x7f0b0025;
        public static final int home_title_size = 0x7f0b0028;
        /**
         * cf_txtSizeF2 to F4 follow straight after the cf_size block, at 0x17–0x19.
         */
        public static final int cf_txtSizeF2 = 0x7f0b0017;
        public static final int cf_txtSizeF3 = 0x7f0b0018;
        public static final int cf_txtSizeF4 = 0x7f0b0019;
        /**
         * The number inside a cf_size name is part of the name and does not give its entry. The 21
         * cf_size IDs fill 0x02–0x16 in the text order of the names, so cf_size10 is 0x02,
         * cf_size120 is 0x04, cf_size4 is 0x10 and cf_size95 is 0x16.
         */
        public static final int cf_size95 = 0x7f0b0016;
        public static final int cf_size120 = 0x7f0b0004;
        public static final int cf_size127 = 0x7f0b0005;
        public static final int cf_size172 = 0x7f0b0009;
        public static final int cf_size296 = 0x7f0b000c;
        public static final int cf_size6 = 0x7f0b0015;
        public static final int cf_size5 = 0x7f0b0013;
        public static final int cf_size4 = 0x7f0b0010;
        public static final int cf_size48 = 0x7f0b0012;
        public static final int cf_size42 = 0x7f0b0011;
        public static final int cf_size13 = 0x7f0b0006;
        public static final int cf_size12 = 0x7f0b0003;
        public static final int cf_size10 = 0x7f0b0002;
        public static final int cf_size36 = 0x7f0b000f;
        public static final int cf_size24 = 0x7f0b000b;
        public static final int cf_size20 = 0x7f0b000a;
        public static final int cf_size16 = 0x7f0b0007;
        public static final int cf_size17 = 0x7f0b0008;
        public static final int cf_size30 = 0x7f0b000d;
        public static final int cf_size32 = 0x7f0b000e;
        public static final int cf_size50 = 0x7f0b0014;
        public static final int detail_no_focus = 0x7f0b001d;
        public static final int detail_is_focus = 0x7f0b001c;
        /**
         * The 19 picture dimensions fill 0x2a–0x3c. pciture_view_pager_margin holds 0x2a because
         * its name, as written, sorts before every picture_ name.
         */
        public static final int picture_action_bar_height = 0x7f0b002c;
        public static final int pciture_view_pager_margin = 0x7f0b002a;
        public static final int picture_pull_to_refresh_footer_height = 0x7f0b0037;
        public static final int picture_action_bar_button_margin = 0x7f0b002b;
        public static final int picture_album_view_margin = 0x7f0b0033;
        public static final int picture_album_column_margin = 0x7f0b002e;
        public static final int picture_album_view_margin_bottom = 0x7f0b0034;
        public static final int picture_album_text_margin = 0x7f0b0030;
        public static final int picture_album_top_margin = 0x7f0b0032;
        public static final int picture_album_item_title_height = 0x7f0b002f;
        public static final int picture_user_guide_margin = 0x7f0b003c;
        public static final int picture_loading_text_top_margin = 0x7f0b0036;
        public static final int picture_action_bar_page_index_text_size = 0x7f0b002d;
        public static final int picture_pull_to_refresh_loading_text_size = 0x7f0b003a;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f0b0038;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f0b0039;
        public static final int picture_album_title_text_size = 0x7f0b0031;
        public static final int picture_count_text_size = 0x7f0b0035;
        public static final int picture_reload_text_size = 0x7f0b003b;
        public static final int key_height = 0x7f0b0029;
        /**
         * The seven fin_sdk dimensions fill 0x1e–0x24, from fin_sdk_TextView_MinSize at 0x1e to
         * fin_sdk_txtSizeF4 at 0x24.
         */
        public static final int fin_sdk_TextView_MinSize = 0x7f0b001e;
        public static final int share_text_top = 0x7f0b003e;
        public static final int fin_sdk_spb_default_stroke_width = 0x7f0b0021;
        public static final int fin_sdk_spb_default_stroke_separator_length = 0x7f0b0020;
        public static final int default_circle_indicator_radius = 0x7f0b001a;
        public static final int default_circle_indicator_stroke_width = 0x7f0b001b;
        public static final int fin_sdk_txtSizeF2 = 0x7f0b0022;
        public static final int fin_sdk_txtSizeF3 = 0x7f0b0023;
        public static final int fin_sdk_txtSizeF4 = 0x7f0b0024;
        public static final int fin_sdk_dividerHeight = 0x7f0b001f;
        /**
         * The two activity margins hold the lowest entries, 0x00 and 0x01, even though they are
         * written near the end.
         */
        public static final int activity_horizontal_margin = 0x7f0b0000;
        public static final int activity_vertical_margin = 0x7f0b0001;
        public static final int shadow_width = 0x7f0b003d;
}
