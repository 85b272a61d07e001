package unnamed;

/** The answer to a page's alert, confirm or prompt. */
public interface JsDialogCallback {
    void confirmWithText(String text);

    void confirm();

    void cancel();
}
