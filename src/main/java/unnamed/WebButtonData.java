package unnamed;

import org.json.JSONObject;

/** A button a page puts in the web screen's bar: a picture ("image") or a text ("text"), and the page action it runs. */
public class WebButtonData {
    public enum ButtonType {
        IMAGE, TEXT
    }

    private final String text;
    private final String imageUrl;
    private final String action;

    public WebButtonData(JSONObject json) {
        text = json == null ? null : json.optString("text", null);
        imageUrl = json == null ? null : json.optString("image", null);
        action = json == null ? null : json.optString("action", null);
    }

    /** A picture when it has one, else a text (null when it has neither). */
    public ButtonType getButtonType() {
        if (!StringHelper.isEmpty(imageUrl)) {
            return ButtonType.IMAGE;
        }
        return StringHelper.isEmpty(text) ? null : ButtonType.TEXT;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }
}
