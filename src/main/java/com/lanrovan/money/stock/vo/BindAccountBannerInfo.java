/*
 * Pairs a banner image URL, which must be present, with an optional link URL. msgpack packs them
 * as a two-slot array, and a missing link leaves linkUrl null.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BindAccountBannerInfo {
    @Index(0)
    @NotNullable
    public String imageUrl;
    @Index(1)
    @Optional
    public String linkUrl;

    @Override
    public String toString() {
        return "BindAccountBannerInfo{" +
               "imageUrl='" + imageUrl + '\'' +
               ", linkUrl='" + linkUrl + '\'' +
               '}';
    }
}
