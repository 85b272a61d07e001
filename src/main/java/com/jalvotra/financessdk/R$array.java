/*
 * Holds the ids of array resources, which are type 0x08 in the resource id layout.
 */
package com.jalvotra.financessdk;

public final class R$array {
    public static final int cp_idtype = 2131230722;
    public static final int fin_sdk_colors = 2131230729;
}
