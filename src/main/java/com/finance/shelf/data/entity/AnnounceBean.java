/*
 * Read-only announcement record with an id, title, link URL and two int values, showType and
 * canClose. It has only getters and declares no setters or constructor.
 */
package com.finance.shelf.data.entity;

import unnamed.BaseBean;

public class AnnounceBean extends BaseBean {

    private int annonceId;
    private String annonceTitle;
    private String annonceLinkUrl;
    private int showType;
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

    public int getCanClose() {
        return canClose;
    }
}
