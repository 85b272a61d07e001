/*
 * Holds the ids of custom XML attributes, which are type 0x01 in the resource id layout;
 * R$styleable places them into its attribute arrays so that styled values can be read. The spb_
 * attributes fill 2130772035 (spbStyle) through 2130772050 (spb_gradients) without a gap, although
 * they are declared in a different order.
 */
package com.jalvotra.financessdk;

public final class R$attr {
    /**
     * fundMaxTextLength and the four fundPressShadow ids after it are consecutive entries 0x18 to
     * 0x1C. FundChangeShadowRaidoButton in R$styleable lists the last four of them in this same
     * order.
     */
    public static final int fundMaxTextLength = 2130771992;
    public static final int fundPressShadowColor = 2130771993;
    public static final int fundPressShadowDx = 2130771994;
    public static final int fundPressShadowDy = 2130771995;
    public static final int fundPressShadowRadius = 2130771996;
    public static final int maxTextLength = 2130771979;
    public static final int drawableWidth = 2130771977;
    public static final int drawableHeight = 2130771978;
    public static final int spb_sections_count = 2130772039;
    public static final int spb_stroke_separator_length = 2130772038;
    public static final int spb_stroke_width = 2130772037;
    public static final int spb_color = 2130772036;
    public static final int spb_colors = 2130772046;
    public static final int spb_gradients = 2130772050;
    public static final int spb_generate_background_with_colors = 2130772049;
    public static final int spb_background = 2130772048;
    public static final int spb_progressiveStart_activated = 2130772047;
    public static final int spb_mirror_mode = 2130772045;
    public static final int spb_reversed = 2130772044;
    public static final int spbStyle = 2130772035;
    public static final int spb_interpolator = 2130772043;
    public static final int spb_progressiveStop_speed = 2130772042;
    public static final int spb_progressiveStart_speed = 2130772041;
    public static final int spb_speed = 2130772040;
}
