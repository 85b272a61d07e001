/*
 * Holds the single animator resource ID, with type byte 0x05 and entry 0x0000.
 */
package com.jalvotra.moneymgr;

public final class R$animator {
    public static final int refresh_money = 0x7f050000;
}
