/*
 * Holds IDs for boolean resources with type byte 0x09 and entries 0x0000–0x0004. Each field is an
 * ID, not the true or false value itself.
 */
package com.jalvotra.moneymgr;

public final class R$bool {
        public static final int default_circle_indicator_centered = 0x7f090000;
        public static final int default_circle_indicator_snap = 0x7f090001;
        public static final int fin_sdk_spb_default_mirror_mode = 0x7f090002;
        public static final int fin_sdk_spb_default_progressiveStart_activated = 0x7f090003;
        public static final int fin_sdk_spb_default_reversed = 0x7f090004;
}
