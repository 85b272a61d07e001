/*
 * Holds the id of one raw resource, type 0x07, which openRawResource reads as an uninterpreted
 * byte stream.
 */
package com.jalvotra.financessdk;

public final class R$raw {
    public static final int shumi_sdk_dict = 2131165627;
}
