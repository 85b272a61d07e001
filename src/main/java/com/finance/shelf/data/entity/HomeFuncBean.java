/*
 * Home shortcut entry with id, event codes, name, icons and URL. Two entries count as equal when
 * their icon source and name match.
 */
package com.finance.shelf.data.entity;

import unnamed.BaseBean;

public class HomeFuncBean extends BaseBean {
    public String funcId;
    public String eventCode;
    public String name;
    public String iconSrc;
    public String tipIconSrc;
    public String url;
    public String eventId;

    /**
     * Only iconSrc and name are compared; funcId, url and the event fields are ignored, so entries
     * differing only there match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HomeFuncBean) {
            HomeFuncBean func = (HomeFuncBean) obj;
            return this.iconSrc.equals(func.iconSrc) && this.name.equals(func.name);
        }
        return false;
    }

    /**
     * Uses the same two fields as equals, so equal entries hash alike; null fields contribute 0,
     * so an entry with both fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        return 31 * (iconSrc == null ? 0 : iconSrc.hashCode()) + (name == null ? 0 : name.hashCode());
    }

}
