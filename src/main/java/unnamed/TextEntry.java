/*
 * Task result carrying a text body returned as given; the remaining constructor arguments go to
 * TaskResultHandler.
 */
package unnamed;

/**
 * 文本消息
 */
public class TextEntry extends TaskResultHandler {
    /**
     * 文本内容
     */
    private String text;

    public TextEntry(String text, long createdAt, Long accountId, boolean success, String message) {
        super(createdAt, accountId, success, message);
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
