package com.soltabex.share;

/** A share channel, by the code pages use for it (shareType). */
public enum AuthType {
    WEIBO(1), QQ(2), QQ_SHARE(8), WEIXIN(12), WEIXIN_CIRCLE(13);

    public final int code;

    AuthType(int code) {
        this.code = code;
    }
}
