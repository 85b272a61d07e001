/*
 * Holds the ids of color resources, type 0x0A, which the platform resolves to color values. Ids
 * are unique within the type but not contiguous. The two cp_ colors are entries 0x2B and 0x2C, and
 * the fin_sdk_ run starts at 0x4C. fin_sdk_box_red and fin_sdk_dialog_btn jump to 0x9A and 0x9B.
 */
package com.jalvotra.financessdk;

public final class R$color {
    public static final int cp_light_white = 2131361835;
    public static final int cp_red = 2131361836;
    /**
     * fin_sdk_white is entry 0x5F, just below fin_sdk_whiteItemClick (0x60), even though it is
     * declared first.
     */
    public static final int fin_sdk_white = 2131361887;
    public static final int fin_sdk_black = 2131361868;
    public static final int fin_sdk_fundFootShadowColor2 = 2131361869;
    public static final int fin_sdk_holo_blue_dark = 2131361870;
    public static final int fin_sdk_holo_green_dark = 2131361871;
    public static final int fin_sdk_holo_purple_dark = 2131361872;
    public static final int fin_sdk_holo_red_dark = 2131361873;
    public static final int fin_sdk_holo_yellow_dark = 2131361874;
    public static final int fin_sdk_opacity50 = 2131361875;
    public static final int fin_sdk_progressEnd = 2131361876;
    public static final int fin_sdk_progressStart = 2131361877;
    public static final int fin_sdk_progressStart2 = 2131361878;
    public static final int fin_sdk_safeHigh = 2131361879;
    public static final int fin_sdk_safeLow = 2131361880;
    public static final int fin_sdk_safeMid = 2131361881;
    public static final int fin_sdk_titleBar = 2131361883;
    public static final int fin_sdk_txtDialogBtn = 2131361884;
    public static final int fin_sdk_txtDialogDesc = 2131361885;
    public static final int fin_sdk_txtProgress = 2131361886;
    public static final int fin_sdk_whiteItemClick = 2131361888;
    public static final int fin_sdk_box_red = 2131361946;
    public static final int fin_sdk_dialog_btn = 2131361947;
    /**
     * fin_sdk_spb_default_color is entry 0x5A, between fin_sdk_safeMid (0x59) and fin_sdk_titleBar
     * (0x5B), even though it is declared last.
     */
    public static final int fin_sdk_spb_default_color = 2131361882;
}
