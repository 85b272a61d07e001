/*
 * Holds the ids of integer resources, type 0x0D; getInteger on one of these ids returns the stored
 * number.
 */
package com.jalvotra.financessdk;

public final class R$integer {
    public static final int fin_sdk_spb_default_sections_count = 2131558402;
    public static final int fin_sdk_spb_default_interpolator = 2131558401;
}
