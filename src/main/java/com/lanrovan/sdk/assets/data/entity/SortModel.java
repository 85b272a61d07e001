/*
 * Base for searchable models sorted by the pinyin string that subclasses set. setFirstLetter
 * capitalizes it in place, so a later getFirstLetter yields an uppercase initial. Empty or null
 * pinyin falls under "#".
 */
package com.lanrovan.sdk.assets.data.entity;

import android.text.TextUtils;

import unnamed.BaseModel;

/**
 * 资产搜索用
 */
public abstract class SortModel extends BaseModel {

    String pinyin = "";

    public String getFirstLetter() {
        return !TextUtils.isEmpty(pinyin) ? String.valueOf(pinyin.charAt(0)) : "#";
    }

    public void setFirstLetter() {

        if (!TextUtils.isEmpty(pinyin)) {
            pinyin = pinyin.substring(0, 1).toUpperCase()
                    + pinyin.substring(1, pinyin.length());
        }
    }
}
