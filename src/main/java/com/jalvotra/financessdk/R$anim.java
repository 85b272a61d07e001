/*
 * Holds the integer ids of the package's animation resources, for Android calls that take an
 * animation id. Each id packs a package byte, a type byte and a 16-bit entry: 2130968581 is
 * 0x7F040005, so package 0x7F, type 0x04, entry 5.
 */
package com.jalvotra.financessdk;

public final class R$anim {
    public static final int cpay_push_left_in = 2130968581;
    public static final int cpay_push_left_out = 2130968582;
    public static final int cpay_slide_down_out = 2130968583;
    public static final int cpay_slide_up_in = 2130968584;
    public static final int fin_sdk_push_left_in = 2130968591;
    public static final int fin_sdk_push_left_out = 2130968592;
    public static final int fin_sdk_push_right_in = 2130968593;
    public static final int fin_sdk_push_right_out = 2130968594;
    public static final int fin_sdk_slide_right_in = 2130968595;
    public static final int fin_sdk_slide_right_out = 2130968596;
    /**
     * fin_sdk_alpha_show is entry 12, and fin_sdk_alpha_hide, declared after it, is entry 11, so
     * declaration order says nothing about id order.
     */
    public static final int fin_sdk_alpha_show = 2130968588;
    public static final int fin_sdk_alpha_hide = 2130968587;
    public static final int fin_sdk_dialog_exit_anim = 2130968590;
    public static final int fin_sdk_dialog_enter_anim = 2130968589;
}
