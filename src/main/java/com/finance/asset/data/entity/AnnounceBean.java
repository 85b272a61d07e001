/*
 * Holds one home-page announcement as plain data (an id, a title, a link URL and two int flags for
 * display type and closability), read through getters only.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

/**
 * 首页公告
 */
public class AnnounceBean extends BaseBean {

    //公告id
    private int annonceId;

    //公告标题
    private String annonceTitle;

    //链接地址
    private String annonceLinkUrl;

    //显示类型
    private int showType;

    //是否可关闭
    private int canClose;

    public int getAnnonceId() {
        return annonceId;
    }

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public String getAnnonceLinkUrl() {
        return annonceLinkUrl;
    }

    public int getShowType() {
        return showType;
    }


    /**
     * Returns the closable flag as a raw int; the class does not map it to a boolean, so callers
     * decide which values mean closable.
     */
    public int getCanClose() {
        return canClose;
    }

}
