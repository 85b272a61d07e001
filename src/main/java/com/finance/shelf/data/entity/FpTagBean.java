/*
 * Style for one tag: the display text plus background, border and text colour strings, all held in
 * public fields.
 */
package com.finance.shelf.data.entity;

import unnamed.BaseBean;

public class FpTagBean extends BaseBean{
    /**
     * 标签文案
     **/
    public String text;
    /**
     * 标签背景颜色
     **/
    public String bgColor;
    /**
     * 标签边框颜色
     **/
    public String fmColor;
    /**
     * 标签文字颜色
     **/
    public String txColor;
}
