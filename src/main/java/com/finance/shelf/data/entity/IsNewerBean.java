package com.finance.shelf.data.entity;

import unnamed.BaseBean;

/**
 * Private constructor, so code outside this class uses the shared constants; Default is the same
 * instance as NEWER.
 */
public class IsNewerBean extends BaseBean {

    public static final IsNewerBean NEWER = new IsNewerBean(1);

    public static final IsNewerBean ELDER = new IsNewerBean(0);

    public static final IsNewerBean Default = NEWER;

    public int isNewer;

    private IsNewerBean(int isNewer) {
        this.isNewer = isNewer;
    }
}
