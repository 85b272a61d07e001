/*
 * One row of the exclusive-welfare list: an id, an int content type, a main title, a link target
 * and a left-icon source, all read-only through getters.
 */
package com.finance.asset.data.entity;

import unnamed.BaseBean;

/**
 * 类描述：福利专享列表项实体类
 */

public class WelfareBean extends BaseBean {

    private long id;

    private int contentType;

    /**
     * 主标题
     */
    private String content;

    private String contentHref;

    /**
     * 左侧图标
     */
    private String contentSrc;

    public long getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentSrc() {
        return contentSrc;
    }

    public String getContent() {
        return content;
    }

    public String getContentHref() {
        return contentHref;
    }
}
