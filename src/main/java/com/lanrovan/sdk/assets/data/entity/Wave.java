/*
 * Reads chart bound strings as numbers. The Float getters strip percent signs and divide by 100;
 * the Long getters parse the raw text.
 */
package com.lanrovan.sdk.assets.data.entity;

import android.text.TextUtils;
import android.util.Log;

import org.msgpack.annotation.Message;

@Message
public class Wave {
    public String high;
    public String low;
    public String middle;

    private static final String TAG = Wave.class.getSimpleName();
    public Float getMaxWave() {
        return getFloat(high);
    }

    public Long getMaxWaveLong() {
        return getLong(high);
    }

    public Float getMinWave() {
        return getFloat(low);
    }

    public Long getMinWaveLong() {
        return getLong(low);
    }

    public Float getMidWave() {
        return getFloat(middle);
    }

    public Long getMidWaveLong() {
        return getLong(middle);
    }

    private Long getLong(String str) {
        Long value = 0L;
        try {
            // No percent stripping happens here, so "12%" fails and 0 is returned after logging;
            // null text also lands in this catch.
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Log.e(TAG, "getLong " + str, e);
        }
        return value;
    }

    private Float getFloat(String str) {
        str = trim(str);
        Float value = null;
        try {
            // For "12.5%", trim leaves "12.5" and this returns 0.125; unparsable or null text
            // yields null.
            value = Float.parseFloat(str) / 100;
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "getMaxWave " + str, e);
        }
        return value;
    }

    private String trim(String str) {
        return !TextUtils.isEmpty(str) ? str.replace("%", "") : str;
    }
}
