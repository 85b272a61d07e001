/*
 * Holds the ids of boolean resources, type 0x09; getBoolean on one of these ids returns the stored
 * value.
 */
package com.jalvotra.financessdk;

public final class R$bool {
    public static final int fin_sdk_spb_default_mirror_mode = 2131296258;
    public static final int fin_sdk_spb_default_progressiveStart_activated = 2131296259;
    public static final int fin_sdk_spb_default_reversed = 2131296260;
}
