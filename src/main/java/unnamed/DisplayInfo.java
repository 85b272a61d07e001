package unnamed;

/**
 * Status label of an account row: the text and its colour.
 */
public class DisplayInfo {
    public final String text;
    /** Same as text; the account detail header reads it under this name. */
    public final String statusText;
    public final int color;

    public DisplayInfo(String text, int color) {
        this.text = text;
        this.statusText = text;
        this.color = color;
    }
}
