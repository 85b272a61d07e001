package com.soltabex.share;

/**
 * What to share and where: type names the channel (1 Weibo, 2 QQ, 8 QQ zone, 12/13 WeChat
 * friend/timeline, 14 SMS), the rest is the message.
 */
public class ShareData {
    private int type;
    private String title;
    private String content;
    private String url;
    private String localImagePath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
