/*
 * Holds the ids of dimension resources, type 0x0B, which rise by one in declaration order from
 * 2131427358 to 2131427364. getDimension returns the size already scaled for the device.
 */
package com.jalvotra.financessdk;

public final class R$dimen {
    public static final int fin_sdk_TextView_MinSize = 2131427358;
    public static final int fin_sdk_dividerHeight = 2131427359;
    public static final int fin_sdk_spb_default_stroke_separator_length = 2131427360;
    public static final int fin_sdk_spb_default_stroke_width = 2131427361;
    public static final int fin_sdk_txtSizeF2 = 2131427362;
    public static final int fin_sdk_txtSizeF3 = 2131427363;
    public static final int fin_sdk_txtSizeF4 = 2131427364;
}
