package com.finance.shelf.data.entity;

import java.util.ArrayList;

import unnamed.BaseBean;

/**
 * Gallery payload shaped like the banner list: a public list named banners, whose nested entries
 * carry an id, name, image URL and link URL.
 */
public class GalleryListBean extends BaseBean {

    public ArrayList<GalleryBean> banners;

    public static class GalleryBean extends BaseBean {

        public int advertId;
        public String advertName;
        public String advertImgUrl;
        public String advertLinkUrl;
    }
}
