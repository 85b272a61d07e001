/*
 * Describes which XML attributes each custom view family reads. Each int[] lists attribute ids,
 * and each Name_attr int is that attribute's position in its array, used with
 * obtainStyledAttributes and the TypedArray getters. Ids below 0x7F000000 are framework
 * attributes, and the rest come from R$attr. Each array is kept in ascending id order, as
 * obtainStyledAttributes expects. Adding an attribute therefore means re-sorting the array and
 * renumbering the index constants that follow the new entry.
 */
package com.jalvotra.financessdk;

public final class R$styleable {
    /**
     * FundButton_android_shadowColor is 5, and FundButton[5] is 16843105.
     * FundChangeShadowRaidoButton holds that same id at index 0 under the same attribute name. A
     * TypedArray must be read with the index constants of the array it was obtained from.
     */
    public static final int FundButton_android_shadowColor = 5;
    public static final int FundButton_android_shadowDy = 7;
    public static final int FundButton_android_shadowDx = 6;
    public static final int FundButton_android_shadowRadius = 8;
    /**
     * The four framework shadow ids fill indexes 0 to 3, and the four fundPressShadow attributes
     * fill 4 to 7. The constants below are declared from 7 down to 0, but each one matches its
     * slot.
     */
    public static final int[] FundChangeShadowRaidoButton = {16843105, 16843106, 16843107, 16843108, R$attr.fundPressShadowColor, R$attr.fundPressShadowDx, R$attr.fundPressShadowDy, R$attr.fundPressShadowRadius};
    public static final int FundChangeShadowRaidoButton_fundPressShadowRadius = 7;
    public static final int FundChangeShadowRaidoButton_fundPressShadowDy = 6;
    public static final int FundChangeShadowRaidoButton_fundPressShadowDx = 5;
    public static final int FundChangeShadowRaidoButton_fundPressShadowColor = 4;
    public static final int FundChangeShadowRaidoButton_android_shadowRadius = 3;
    public static final int FundChangeShadowRaidoButton_android_shadowDy = 2;
    public static final int FundChangeShadowRaidoButton_android_shadowDx = 1;
    public static final int FundChangeShadowRaidoButton_android_shadowColor = 0;
    /**
     * These five FundButton indexes, the four shadow indexes declared above and drawablePadding
     * below together cover slots 0 to 9 once each. Slot 10 is fundMaxTextLength.
     */
    public static final int FundButton_android_textColor = 1;
    public static final int FundButton_android_textSize = 0;
    public static final int FundButton_android_text = 4;
    public static final int FundButton_android_gravity = 2;
    public static final int FundButton_android_button = 3;
    /**
     * The 16 entries are in the same order as their R$attr ids, 2130772035 to 2130772050, so each
     * index equals the attr id minus 2130772035. For example, spb_gradients, 2130772050, gives 15,
     * which matches SmoothProgressBar_spb_gradients.
     */
    public static final int[] SmoothProgressBar = {R$attr.spbStyle, R$attr.spb_color, R$attr.spb_stroke_width, R$attr.spb_stroke_separator_length, R$attr.spb_sections_count, R$attr.spb_speed, R$attr.spb_progressiveStart_speed, R$attr.spb_progressiveStop_speed, R$attr.spb_interpolator, R$attr.spb_reversed, R$attr.spb_mirror_mode, R$attr.spb_colors, R$attr.spb_progressiveStart_activated, R$attr.spb_background, R$attr.spb_generate_background_with_colors, R$attr.spb_gradients};
    public static final int SmoothProgressBar_spbStyle = 0;
    public static final int SmoothProgressBar_spb_progressiveStop_speed = 7;
    public static final int SmoothProgressBar_spb_progressiveStart_speed = 6;
    public static final int SmoothProgressBar_spb_reversed = 9;
    public static final int SmoothProgressBar_spb_interpolator = 8;
    public static final int SmoothProgressBar_spb_stroke_separator_length = 3;
    public static final int SmoothProgressBar_spb_speed = 5;
    public static final int SmoothProgressBar_spb_gradients = 15;
    public static final int SmoothProgressBar_spb_generate_background_with_colors = 14;
    public static final int SmoothProgressBar_spb_background = 13;
    public static final int SmoothProgressBar_spb_mirror_mode = 10;
    public static final int SmoothProgressBar_spb_stroke_width = 2;
    public static final int SmoothProgressBar_spb_sections_count = 4;
    public static final int SmoothProgressBar_spb_progressiveStart_activated = 12;
    public static final int SmoothProgressBar_spb_colors = 11;
    public static final int SmoothProgressBar_spb_color = 1;
    /**
     * Ten ascending framework ids come first, then drawableWidth, drawableHeight and maxTextLength
     * (2130771977 to 2130771979) at indexes 10 to 12.
     */
    public static final int[] Button = {16842901, 16842904, 16842927, 16843015, 16843087, 16843105, 16843106, 16843107, 16843108, 16843121, R$attr.drawableWidth, R$attr.drawableHeight, R$attr.maxTextLength};
    public static final int Button_maxTextLength = 12;
    public static final int Button_drawableWidth = 10;
    public static final int Button_drawableHeight = 11;
    public static final int Button_android_textSize = 0;
    public static final int Button_android_textColor = 1;
    public static final int Button_android_text = 4;
    public static final int Button_android_gravity = 2;
    public static final int Button_android_drawablePadding = 9;
    public static final int Button_android_button = 3;
    public static final int Button_android_shadowRadius = 8;
    public static final int Button_android_shadowDy = 7;
    public static final int Button_android_shadowDx = 6;
    public static final int Button_android_shadowColor = 5;
    /**
     * The first ten ids are the same as in Button, so indexes 0 to 9 mean the same attribute in
     * both arrays. Index 10 differs: drawableWidth in Button, fundMaxTextLength here.
     */
    public static final int[] FundButton = {16842901, 16842904, 16842927, 16843015, 16843087, 16843105, 16843106, 16843107, 16843108, 16843121, R$attr.fundMaxTextLength};
    public static final int FundButton_fundMaxTextLength = 10;
    public static final int FundButton_android_drawablePadding = 9;
}
