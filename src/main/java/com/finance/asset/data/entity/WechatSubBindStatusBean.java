/*
 * Reports WeChat subscription binding state to the client as a bind link plus a notice text to
 * show the user.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

/**
 * 类描述：获取用户微信订阅状态
 */

public class WechatSubBindStatusBean extends BaseBean {

    private String bindLink;

    /**
     * 绑定提醒提示语
     */
    private String notice;

    public String getBindLink() {
        return bindLink;
    }

    public String getNotice() {
        return notice;
    }
}
