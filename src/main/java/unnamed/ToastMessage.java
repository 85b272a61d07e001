package unnamed;

/** A message a screen shows as a toast. */
public class ToastMessage {
    public final String text;

    public ToastMessage(String text) {
        this.text = text;
    }
}
