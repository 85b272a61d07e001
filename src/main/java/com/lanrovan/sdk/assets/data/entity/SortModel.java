package com.lanrovan.sdk.assets.data.entity;

import android.text.TextUtils;

import unnamed.bts;
import unnamed.buh;

/**
 * 资产搜索用
 */
public abstract class SortModel extends bts {

    /**
     * Starts empty, so getFirstLetter falls back to "#".
     */
    String pinyin = "";

    public String getFirstLetter() {
        return !TextUtils.isEmpty(pinyin) ? String.valueOf(pinyin.charAt(0)) : "#";
    }

    /**
     * Upper-cases the first character in place, e.g. "abc" becomes "Abc"; takes no argument.
     */
    public void setFirstLetter() {

        if (!buh.a((CharSequence) pinyin)) {
            pinyin = pinyin.substring(0, 1).toUpperCase()
                    + pinyin.substring(1, pinyin.length());
        }
    }
}
