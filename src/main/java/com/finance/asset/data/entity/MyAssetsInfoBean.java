/*
 * Holds the top info area of the my-assets page as a list of entries, where each InfoIconBean
 * pairs a display name string with a value string.
 */
package com.finance.asset.data.entity;

import java.util.List;

import unnamed.BaseBean;

/*
 * 我的理财的顶部介绍信息
 */
public class MyAssetsInfoBean extends BaseBean {

    private List<InfoIconBean> infoIcon;

    public List<InfoIconBean> getInfoIcon() {
        return infoIcon;
    }

    public static class InfoIconBean extends BaseBean {
        private String infoIconItemName;
        private String infoIconItemValue;

        public String getInfoIconItemName() {
            return infoIconItemName;
        }

        public String getInfoIconItemValue() {
            return infoIconItemValue;
        }
    }
}
