package com.lanrovan.csw.protocols.results;

import com.lanrovan.csw.protocols.vo.found.BannerInfo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Data of the discover page.
 */
@Message
public class GetFoundDataResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public List<BannerInfo> bannerInfos; // banners

    @Index(2)
    @Optional
    public Long lastUpdateTime; // last update time

    @Override
    public String toString() {
        return "GetFoundDataResult{" +
                "status=" + status +
                ", bannerInfos=" + bannerInfos +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
