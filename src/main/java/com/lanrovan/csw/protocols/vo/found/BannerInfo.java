package com.lanrovan.csw.protocols.vo.found;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 发现页横幅
 */
@Message
public class BannerInfo {
    @Index(0)
    @Optional
    public String bannerID;// 横幅id
    @Index(1)
    @Optional
    public String imgUrl;// 图片地址
    @Index(2)
    @Optional
    public String redirectUrl;// 跳转地址

    @Override
    public String toString() {
        return "BannerInfo{" +
                "bannerID='" + bannerID + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                '}';
    }
}
