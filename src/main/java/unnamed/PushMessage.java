package unnamed;

/** A push message as the receiver parsed it: texts, the page to open, the news id and the notification style. */
public class PushMessage {
    private final String title;
    private final String description;
    private final String url;
    private final String newsId;
    private final int style;

    public PushMessage(String title, String description, String url, String newsId, int style) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.newsId = newsId;
        this.style = style;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getNewsId() {
        return newsId;
    }

    /** The notification_basic_style value: 1 all defaults, 2 sound, 3 vibrate, 4 lights, else none. */
    public int getStyle() {
        return style;
    }

    /** The line shown under the expanded text: the message's title. */
    public String getSummary() {
        return title;
    }
}
