/*
 * Wraps a single advertisement for the fund position page; AdData carries an image URL and a link
 * URL, and the whole AdData can be replaced through setData.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

public class FundPositionAdBean extends BaseBean {

    private AdData data;

    public AdData getData() {
        return data;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    public static class AdData{
        private String imageUrl;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
