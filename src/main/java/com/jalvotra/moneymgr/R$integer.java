/*
 * Holds three integer-resource IDs with type byte 0x0d and entries 0x0000–0x0002. Each field is an
 * ID, not the integer value itself.
 */
package com.jalvotra.moneymgr;

public final class R$integer {
        public static final int default_circle_indicator_orientation = 0x7f0d0000;
        public static final int fin_sdk_spb_default_interpolator = 0x7f0d0001;
        public static final int fin_sdk_spb_default_sections_count = 0x7f0d0002;
}
