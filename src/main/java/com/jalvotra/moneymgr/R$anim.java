/*
 * Maps animation resource names to fixed int IDs in the Android 0xPPTTEEEE layout: 0x7f is the
 * package byte, 0x04 is the type byte shared by every field here, and the low 16 bits are the
 * entry index. The fields are compile-time constants, so classes compiled against them carry the
 * numbers inline, and a changed value only reaches those classes when they are recompiled.
 */
package com.jalvotra.moneymgr;

public final class R$anim {
    public static final int ban = 0x7f040002;
    /**
     * Example: 0x7f04000b splits into package 0x7f, type 0x04 and entry 0x000b, which is index 11.
     */
    public static final int fin_sdk_alpha_hide = 0x7f04000b;
    public static final int fin_sdk_alpha_show = 0x7f04000c;
    public static final int fin_sdk_dialog_enter_anim = 0x7f04000d;
    public static final int fin_sdk_dialog_exit_anim = 0x7f04000e;
    public static final int fin_sdk_push_left_in = 0x7f04000f;
    public static final int fin_sdk_push_left_out = 0x7f040010;
    public static final int fin_sdk_push_right_in = 0x7f040011;
    public static final int fin_sdk_push_right_out = 0x7f040012;
    public static final int fin_sdk_slide_right_in = 0x7f040013;
    public static final int fin_sdk_slide_right_out = 0x7f040014;
    public static final int horizontal2left_enter = 0x7f040015;
    public static final int horizontal2left_exit = 0x7f040016;
    public static final int horizontal2right_enter = 0x7f040017;
    public static final int horizontal2right_exit = 0x7f040018;
    public static final int keyboard_in_anim = 0x7f040019;
    public static final int keyboard_out_anim = 0x7f04001a;
    public static final int slide_in_up = 0x7f04001b;
    public static final int slide_out_down = 0x7f04001c;
    public static final int update_loading_progressbar_anim = 0x7f04001d;
    public static final int caimifund_slide_in_up = 0x7f040003;
    public static final int caimifund_slide_out_down = 0x7f040004;
    public static final int cpay_push_left_in = 0x7f040005;
    public static final int cpay_push_left_out = 0x7f040006;
    public static final int cpay_slide_down_out = 0x7f040007;
    public static final int cpay_slide_up_in = 0x7f040008;
    public static final int dialog_enter_anim = 0x7f040009;
    public static final int dialog_exit_anim = 0x7f04000a;
    /**
     * Source order is not ID order. alpha_hide holds the lowest entry, 0x0000, and the 30 fields
     * fill 0x0000–0x001d with no gaps or repeats, following the alphabetical order of the names.
     */
    public static final int alpha_show = 0x7f040001;
    public static final int alpha_hide = 0x7f040000;
}
