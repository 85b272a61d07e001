package unnamed;

/** One entry of the debug console's tree: a list of entries (ListInfo) or a text (TextInfo). */
public abstract class ConsoleInfo {
    public String title;

    protected ConsoleInfo(String title) {
        this.title = title;
    }
}
