package unnamed;

/** A notice of the asset page: its text, whether it can be closed (close type 1) and its level (0 yellow, 1 blue). */
public class AnnounceViewModel {
    private final String text;
    private final int closeType;
    private final int level;

    public AnnounceViewModel(String text, int closeType, int level) {
        this.text = text;
        this.closeType = closeType;
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public int getCloseType() {
        return closeType;
    }

    public int getLevel() {
        return level;
    }
}
