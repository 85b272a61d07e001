/*
 * Banner list payload: a public list of nested banner entries, each with an id, name, image URL
 * and link URL.
 */
package com.finance.shelf.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

public class BannerListBean extends BaseBean {
    public ArrayList<BannerBean> banners;

    public static class BannerBean extends BaseBean {

        public int advertId;
        public String advertName;
        public String advertImgUrl;
        public String advertLinkUrl;
    }
}
