/*
 * Holds int IDs for array resources, all with type byte 0x08. The 13 fields take entries
 * 0x0000–0x000c in the same order as their names sort and as they are written. Each field is an ID
 * that has to be resolved through the resources, not the array itself.
 */
package com.jalvotra.moneymgr;

public final class R$array {
    public static final int availableCredit = 0x7f080000;
    public static final int availableDeposit = 0x7f080001;
    public static final int cp_idtype = 0x7f080002;
    public static final int explain_0 = 0x7f080003;
    public static final int explain_1 = 0x7f080004;
    public static final int explain_2 = 0x7f080005;
    public static final int explain_3 = 0x7f080006;
    public static final int explain_4 = 0x7f080007;
    public static final int explain_5 = 0x7f080008;
    public static final int fin_sdk_colors = 0x7f080009;
    public static final int problem = 0x7f08000a;
    public static final int take_photo = 0x7f08000b;
    public static final int tradeDay = 0x7f08000c;
}
