package unnamed;

/**
 * What the total is made of, for the info dialog.
 */
public class AssetInfoViewModel {
    public final String title;
    public final String text;

    public AssetInfoViewModel(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
