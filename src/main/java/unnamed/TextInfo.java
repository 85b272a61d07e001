package unnamed;

/** A console text (shown pretty-printed when it is JSON) with an optional line above it. */
public class TextInfo extends ConsoleInfo {
    private final String text;
    private final String extendText;

    public TextInfo(String title, String text, String extendText) {
        super(title);
        this.text = text;
        this.extendText = extendText;
    }

    public String getText() {
        return text;
    }

    public String getExtendText() {
        return extendText;
    }
}
